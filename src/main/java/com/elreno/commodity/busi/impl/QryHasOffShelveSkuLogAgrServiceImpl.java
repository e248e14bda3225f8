/*
 * Builds one page of agreements that appear in the off-shelf SKU log, each with its off-shelf SKU
 * count, for the requesting user. The user service first supplies the org id, and the supplier id
 * comes either from the request or from a company lookup. Agreements matching the supplier, user
 * and org are then narrowed to those with log entries and fetched again as a page. resolveRsp
 * turns each row into a response object, and inside the try any failure is rethrown as one generic
 * business error.
 */
package com.elreno.commodity.busi.impl;

import com.elreno.commodity.busi.QryHasOffShelveSkuLogAgrService;
import com.elreno.commodity.busi.bo.supply.QryHasOffShelveSkuLogAgrReqBO;
import com.elreno.commodity.busi.bo.supply.QryHasOffShelveSkuLogAgrRspBO;
import com.elreno.commodity.dao.SkuOffShelveLogMapper;
import com.elreno.commodity.dao.SupplierAgreementMapper;
import com.elreno.commodity.po.SupplierAgreement;
import com.elreno.user.userInfo.busi.SelectUserInfoByUserIdAndCompIdBusiService;
import com.elreno.user.userInfo.busi.SelectUserInfoByUserIdBusiService;
import com.elreno.user.userInfo.busi.bo.SelectUserInfoByUserIdAndCompIdReqBO;
import com.elreno.user.userInfo.busi.bo.SelectUserInfoByUserIdAndCompIdRspBO;
import com.elreno.user.userInfo.busi.bo.SelectUserInfoByUserIdReqBO;
import com.elreno.user.userInfo.busi.bo.SelectUserInfoByUserIdRspBO;
import com.ohaotian.plugin.base.bo.RspPageBO;
import com.ohaotian.plugin.base.exception.BusinessException;
import com.ohaotian.plugin.db.Page;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Lists a user's agreements that have entries in the off-shelf SKU log, with one off-shelf
 * count per agreement.
 *
 * @describe ：查询包含下架商品记录协议列表业务服务实现类
 */
public class QryHasOffShelveSkuLogAgrServiceImpl implements QryHasOffShelveSkuLogAgrService {

    private static final Logger logger = LoggerFactory.getLogger(QryHasOffShelveSkuLogAgrServiceImpl.class);
    /**
     * Read once when the instance is created, so a later change to the log level does not switch
     * the debug input log on or off for this object.
     */
    private final boolean isDebugEnabled = logger.isDebugEnabled();

    /**
     * Answers the company lookup in getUserSupplierId when the request is not flagged with
     * isprofess "0".
     */
    private SelectUserInfoByUserIdAndCompIdBusiService selectUserInfoByUserIdAndCompIdBusiService;

    /**
     * Used twice per call: once for the full agreement set and once for the paged, filtered query.
     */
    private SupplierAgreementMapper supplierAgreementMapper;

    /**
     * Filters agreement ids down to those with log entries, and gives the per-agreement off-shelf
     * counts in resolveRsp.
     */
    private SkuOffShelveLogMapper skuOffShelveLogMapper;

    private SelectUserInfoByUserIdBusiService selectUserInfoByUserIdBusiService;

    /**
     * The four setters are the only way the collaborators are assigned, so all must be called
     * before the query method runs.
     */
    public void setSelectUserInfoByUserIdAndCompIdBusiService(SelectUserInfoByUserIdAndCompIdBusiService selectUserInfoByUserIdAndCompIdBusiService) {
        this.selectUserInfoByUserIdAndCompIdBusiService = selectUserInfoByUserIdAndCompIdBusiService;
    }

    public void setSupplierAgreementMapper(SupplierAgreementMapper supplierAgreementMapper) {
        this.supplierAgreementMapper = supplierAgreementMapper;
    }

    public void setSkuOffShelveLogMapper(SkuOffShelveLogMapper skuOffShelveLogMapper) {
        this.skuOffShelveLogMapper = skuOffShelveLogMapper;
    }

    public void setSelectUserInfoByUserIdBusiService(SelectUserInfoByUserIdBusiService selectUserInfoByUserIdBusiService) {
        this.selectUserInfoByUserIdBusiService = selectUserInfoByUserIdBusiService;
    }

    @Override
    public RspPageBO<QryHasOffShelveSkuLogAgrRspBO> qryHasOffShelveSkuLogAgr(QryHasOffShelveSkuLogAgrReqBO qryHasOffShelveSkuLogAgrReqBO) {
        if (isDebugEnabled) {
            logger.debug("查询包含下架商品记录协议列表业务服务入参：" + qryHasOffShelveSkuLogAgrReqBO.toString());
        }
        // This check sits outside the try block, so a missing userId reaches the caller with its
        // own parameter error code rather than the generic service error.
        if (null == qryHasOffShelveSkuLogAgrReqBO.getUserId()) {
            throw new BusinessException("RSP_CODE_PARA_NOT_NULL", "用户ID[userId]不能为空");
        }

        SelectUserInfoByUserIdReqBO reqBO = new SelectUserInfoByUserIdReqBO();
        reqBO.setUserId(qryHasOffShelveSkuLogAgrReqBO.getUserId());
        SelectUserInfoByUserIdRspBO rspBO = selectUserInfoByUserIdBusiService.selectUserInfoByUserId(reqBO);
        // The org id from the user lookup overwrites any orgId the caller sent, and both agreement
        // queries below read it back from the request.
        qryHasOffShelveSkuLogAgrReqBO.setOrgId(rspBO.getOrgId());

        Long supplierId = null;
        try {
            // Only the exact string "0" takes companyId straight from the request; null or any
            // other value asks the user service, which may give null when its response code is not
            // "0000".
            if ("0".equals(qryHasOffShelveSkuLogAgrReqBO.getIsprofess())) {
                supplierId = qryHasOffShelveSkuLogAgrReqBO.getCompanyId();
            } else {
                supplierId = getUserSupplierId(qryHasOffShelveSkuLogAgrReqBO.getUserId());
            }

            // 首先根据协议所属供应商id和用户id查询该专业公司的所有协议集合(批量)
            List<SupplierAgreement> allSupplierAgreement = supplierAgreementMapper.qryAgrByProducerIdAndSupplierIdAndOrgId(supplierId, qryHasOffShelveSkuLogAgrReqBO.getUserId(), qryHasOffShelveSkuLogAgrReqBO.getOrgId());
            // Built from the request's page number and size and handed only to the paged query, so
            // totals come from it only when that query runs.
            Page<QryHasOffShelveSkuLogAgrReqBO> page = new Page<>(qryHasOffShelveSkuLogAgrReqBO.getPageNo(), qryHasOffShelveSkuLogAgrReqBO.getPageSize());
            RspPageBO<QryHasOffShelveSkuLogAgrRspBO> rspPageBO = new RspPageBO<>();
            //如果该专业公司下协议为空则直接返回空数据
            if (!allSupplierAgreement.isEmpty()) {

                List<Long> agreementIds = new ArrayList<>();
                for (SupplierAgreement supplierAgreement : allSupplierAgreement) {
                    agreementIds.add(supplierAgreement.getAgreementId());
                }
                //sql_no.2 查询协议集合下有无下架商品记录
                if (!agreementIds.isEmpty()) {
                    // The first agreement's own supplier id is preferred for the log lookup; the
                    // resolved supplierId is used only when that first element is null.
                    if (null != allSupplierAgreement.get(0)) {
                        // The log lookup replaces the id list with only those agreements that have
                        // off-shelf entries, e.g. five agreement ids in may yield two.
                        agreementIds = skuOffShelveLogMapper.selectByAgrIds(agreementIds, allSupplierAgreement.get(0).getSupplierId());
                    } else {
                        agreementIds = skuOffShelveLogMapper.selectByAgrIds(agreementIds, supplierId);
                    }
                    if (!agreementIds.isEmpty()) {
                        //sql_no.3  通过查询条件组合查找
                        List<SupplierAgreement> supplierAgreements = supplierAgreementMapper.qryHasOffShelveSkuAgrs(page, qryHasOffShelveSkuLogAgrReqBO, agreementIds, supplierId, qryHasOffShelveSkuLogAgrReqBO.getOrgId());
                        rspPageBO.setRows(resolveRsp(supplierAgreements));
                    }
                }
            }
            rspPageBO.setRecordsTotal(page.getTotalCount());
            rspPageBO.setTotal(page.getTotalPages());
            rspPageBO.setPageNo(qryHasOffShelveSkuLogAgrReqBO.getPageNo());
            return rspPageBO;
        } catch (Exception e) {
            logger.error("查询包含下架商品记录协议列表业务服务失败" + e);
            throw new BusinessException("RSP_CODE_BUSI_SERVICE_ERROR", "查询包含下架商品记录协议列表业务服务失败");
        }
    }

    /**
     * @param userId 用户id
     * @return 用户所属单位id，查询未成功时为null
     */
    private Long getUserSupplierId(Long userId) {
        try {
            SelectUserInfoByUserIdAndCompIdReqBO selectUserInfoAndCompIdReqBO = new SelectUserInfoByUserIdAndCompIdReqBO();
            selectUserInfoAndCompIdReqBO.setUserId(userId);

            SelectUserInfoByUserIdAndCompIdRspBO selectUserInfoByUserIdAndCompIdRspBO = selectUserInfoByUserIdAndCompIdBusiService.selectUserInfoByUserIdAndCompId(selectUserInfoAndCompIdReqBO);
            if (!"0000".equals(selectUserInfoByUserIdAndCompIdRspBO.getRespCode())) {
                return null;
            }
            return selectUserInfoByUserIdAndCompIdRspBO.getCompId();
        } catch (Exception e) {
            logger.error("查询启用协议业务服务根据用户查铺货单位信息失败" + e);
            throw new BusinessException("RSP_CODE_CALL_THIRD_SERVICE", "根据用户查铺货单位信息失败");
        }
    }


    /**
     * Makes one count query per agreement on the page, so a page of twenty rows issues twenty
     * extra queries.
     */
    private List<QryHasOffShelveSkuLogAgrRspBO> resolveRsp(List<SupplierAgreement> supplierAgreements) {
        try {

            List<QryHasOffShelveSkuLogAgrRspBO> qryHasOffShelveSkuLogAgrRspBOs = new ArrayList<>();
            // An empty page yields null rather than an empty list, so callers may see null rows.
            if (supplierAgreements.isEmpty()) {
                return null;
            }

            for (SupplierAgreement supplierAgreement : supplierAgreements) {
                //sql_no.4 根据协议id查询下架商品各状态数量
                Map<String, Long> skuNumMap = skuOffShelveLogMapper.qrySkuNumsByAgrId(supplierAgreement.getAgreementId(), supplierAgreement.getSupplierId());

                QryHasOffShelveSkuLogAgrRspBO qryHasOffShelveSkuLogAgrRspBO = new QryHasOffShelveSkuLogAgrRspBO();
                qryHasOffShelveSkuLogAgrRspBO.setAgreementId(supplierAgreement.getAgreementId());
                qryHasOffShelveSkuLogAgrRspBO.setAgreementName(supplierAgreement.getAgreementName());
                qryHasOffShelveSkuLogAgrRspBO.setAgreementType(supplierAgreement.getAgreementType());
                qryHasOffShelveSkuLogAgrRspBO.setEntAgreementCode(supplierAgreement.getEntAgreementCode());
                qryHasOffShelveSkuLogAgrRspBO.setPlaAgreementCode(supplierAgreement.getPlaAgreementCode());
                qryHasOffShelveSkuLogAgrRspBO.setSupplierId(supplierAgreement.getSupplierId());
                qryHasOffShelveSkuLogAgrRspBO.setProducerName(supplierAgreement.getProducerName());
                qryHasOffShelveSkuLogAgrRspBO.setIsDispatch(supplierAgreement.getIsDispatch());
                qryHasOffShelveSkuLogAgrRspBO.setSignTime(supplierAgreement.getSignTime());
                qryHasOffShelveSkuLogAgrRspBO.setVendorId(supplierAgreement.getVendorId());
                qryHasOffShelveSkuLogAgrRspBO.setVendorName(supplierAgreement.getVendorName());
                qryHasOffShelveSkuLogAgrRspBO.setAgrLocation(supplierAgreement.getAgrLocation());
                qryHasOffShelveSkuLogAgrRspBO.setUnitAccountId(supplierAgreement.getUnitAccountId());
                qryHasOffShelveSkuLogAgrRspBO.setUnitAccountName(supplierAgreement.getUnitAccountName());
                qryHasOffShelveSkuLogAgrRspBO.setVendorDepartmentId(supplierAgreement.getVendorDepartmentId());
                qryHasOffShelveSkuLogAgrRspBO.setVendorDepartmentName(supplierAgreement.getVendorDepartmentName());
                // Only the "OFF_SHELVE_SKU_NUM" entry is read; with an empty map the count stays
                // unset on the response object.
                if(!skuNumMap.isEmpty()){
                    qryHasOffShelveSkuLogAgrRspBO.setOffShelveSkuNum(skuNumMap.get("OFF_SHELVE_SKU_NUM"));
                }
                qryHasOffShelveSkuLogAgrRspBOs.add(qryHasOffShelveSkuLogAgrRspBO);
            }
            return qryHasOffShelveSkuLogAgrRspBOs;
        } catch (Exception e) {
            logger.error("查询包含下架商品记录协议列表业务服务统计商品各状态数量-封装响应数据失败" + e);
            throw new BusinessException("RSP_CODE_CALL_THIRD_SERVICE", "统计商品各状态数量-封装响应数据失败");
        }
    }

}
