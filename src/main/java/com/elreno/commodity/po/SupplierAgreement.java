/*
 * Row object for the supplier_agreement table; both response BOs declare these sixteen fields with
 * the same names and types, so a property copy fills them. The producer_id and org_id columns that
 * the tests insert have no field here.
 */
package com.elreno.commodity.po;

import java.io.Serializable;
import java.util.Date;

import lombok.Data;

/**
 * 供应商协议 (table supplier_agreement)
 */
@Data
public class SupplierAgreement implements Serializable {

    private Long agreementId;

    private String agreementName;

    private Integer agreementType;

    private String entAgreementCode;

    private String plaAgreementCode;

    private Long supplierId;

    private String producerName;

    private String isDispatch;

    private Date signTime;

    private Long vendorId;

    private String vendorName;

    private String agrLocation;

    private Long unitAccountId;

    private String unitAccountName;

    private Long vendorDepartmentId;

    private String vendorDepartmentName;
}
