/*
 * One row of the manage-user page: the sixteen SupplierAgreement fields with the same names and
 * types, plus supplySkuNum.
 */
package com.elreno.commodity.busi.bo.supply;

import java.io.Serializable;
import java.util.Date;

import lombok.Data;

/**
 * 分页查询管理员所属供应商下存在SKU的协议出参
 */
@Data
public class QryHasSkuAgrsByManageUserRspBO implements Serializable {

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

    /**
     * Counts this agreement's SKU price rows; the tests give three rows and expect 3, and an
     * agreement with none is left out of the page.
     */
    private Long supplySkuNum;
}
