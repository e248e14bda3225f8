/*
 * MyBatis mapper over supplier agreements: one unpaged lookup by supplier, producer and
 * organisation ids, and two paged queries that also take a list of agreement ids and the whole
 * request.
 */
package com.elreno.commodity.dao;

import com.elreno.commodity.busi.bo.supply.QryHasOffShelveSkuLogAgrReqBO;
import com.elreno.commodity.busi.bo.supply.QryHasSkuAgrsByManageUserReqBO;
import com.elreno.commodity.po.SupplierAgreement;
import com.ohaotian.plugin.db.Page;

import java.util.List;

import org.apache.ibatis.annotations.Param;

/**
 * 供应商协议 mapper (SupplierAgreementMapper.xml)
 */
public interface SupplierAgreementMapper {

    List<SupplierAgreement> qryAgrByProducerIdAndSupplierIdAndOrgId(@Param("supplierId") Long supplierId, @Param("producerId") Long producerId, @Param("orgId") Long orgId);

    List<SupplierAgreement> qryHasOffShelveSkuAgrs(@Param("page") Page<QryHasOffShelveSkuLogAgrReqBO> page, @Param("reqBO") QryHasOffShelveSkuLogAgrReqBO reqBO, @Param("agreementIds") List<Long> agreementIds, @Param("supplierId") Long supplierId, @Param("orgId") Long orgId);

    /**
     * The XML reads these parameters as page, agreementIds, reqBO, supplierId and orgId, so
     * renaming one here needs the same change in SupplierAgreementMapper.xml.
     */
    List<SupplierAgreement> qryHasSkuAgrs(@Param("page") Page<QryHasSkuAgrsByManageUserReqBO> page, @Param("agreementIds") List<Long> agreementIds, @Param("reqBO") QryHasSkuAgrsByManageUserReqBO reqBO, @Param("supplierId") Long supplierId, @Param("orgId") Long orgId);
}
