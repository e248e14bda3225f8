/*
 * Lists, one page at a time, the agreements of one supplier that have SKU price records, with each
 * agreement's supply SKU count. The flow runs like this. The user's organisation ID is looked up
 * and written back onto the request. The supplier ID is then taken from the request or from a
 * user-to-company lookup. All agreements for that supplier, user and organisation are loaded and
 * their IDs narrowed by the SKU price mapper. Only the narrowed IDs go to the paged query, and
 * each resulting row is mapped with its SKU count. The four collaborators arrive through setters
 * and must all be set before the query method runs.
 */
package com.elreno.commodity.busi.impl;

import com.elreno.commodity.busi.QryHasSkuAgrsByManageUserService;
import com.elreno.commodity.busi.bo.supply.QryHasSkuAgrsByManageUserReqBO;
import com.elreno.commodity.busi.bo.supply.QryHasSkuAgrsByManageUserRspBO;
import com.elreno.commodity.dao.SkuPriceMapper;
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
 * @description：分页查询管理员所属供应商下存在SKU的协议
 */
public class QryHasSkuAgrsByManageUserServiceImpl implements QryHasSkuAgrsByManageUserService {

    private static final Logger logger = LoggerFactory.getLogger(QryHasSkuAgrsByManageUserServiceImpl.class);

    /**
     * Read once when the instance is built, so later changes to the log level do not affect this
     * instance.
     */
    private final boolean isDebugEnabled = logger.isDebugEnabled();

    /**
     * Gives the company ID of a user in the professional branch, where isprofess is not "0".
     */
    private SelectUserInfoByUserIdAndCompIdBusiService selectUserInfoByUserIdAndCompIdBusiService;

    private SupplierAgreementMapper supplierAgreementMapper;

    private SkuPriceMapper skuPriceMapper;

    private SelectUserInfoByUserIdBusiService selectUserInfoByUserIdBusiService;

    public void setSelectUserInfoByUserIdAndCompIdBusiService(SelectUserInfoByUserIdAndCompIdBusiService selectUserInfoByUserIdAndCompIdBusiService) {
        this.selectUserInfoByUserIdAndCompIdBusiService = selectUserInfoByUserIdAndCompIdBusiService;
    }

    public void setSupplierAgreementMapper(SupplierAgreementMapper supplierAgreementMapper) {
        this.supplierAgreementMapper = supplierAgreementMapper;
    }

    public void setSkuPriceMapper(SkuPriceMapper skuPriceMapper) {
        this.skuPriceMapper = skuPriceMapper;
    }

    public void setSelectUserInfoByUserIdBusiService(SelectUserInfoByUserIdBusiService selectUserInfoByUserIdBusiService) {
        this.selectUserInfoByUserIdBusiService = selectUserInfoByUserIdBusiService;
    }

    @Override
    public RspPageBO<QryHasSkuAgrsByManageUserRspBO> qryHasSkuAgrsByManageUser(QryHasSkuAgrsByManageUserReqBO qryHasSkuAgrsByManageUserReqBO) {
        if (isDebugEnabled) {
            logger.debug("查询有记录的协议列表业务服务入参：" + qryHasSkuAgrsByManageUserReqBO.toString());
        }
        if (null == qryHasSkuAgrsByManageUserReqBO.getUserId()) {
            throw new BusinessException("RSP_CODE_PARA_NOT_NULL", "用户ID[userId]不能为空");
        }
        /**根据用户ID查询用户信息，获取机构ID**/
        SelectUserInfoByUserIdReqBO reqBO = new SelectUserInfoByUserIdReqBO();
        reqBO.setUserId(qryHasSkuAgrsByManageUserReqBO.getUserId());
        SelectUserInfoByUserIdRspBO rspBO = selectUserInfoByUserIdBusiService.selectUserInfoByUserId(reqBO);
        // This mutates the caller's request object. It must happen before the agreement queries
        // below, which read orgId back from the request; the whole request is also passed to the
        // paged query.
        qryHasSkuAgrsByManageUserReqBO.setOrgId(rspBO.getOrgId());
        /**通过userId查询供应商ID**/
        Long supplierId = null;
        //普通用户查询时supplierId直接取入参
        if ("0".equals(qryHasSkuAgrsByManageUserReqBO.getIsprofess())) {
            // Only the exact string "0" takes companyId from the request as given. Any other
            // value, including null, goes through the company lookup. For example, isprofess "1"
            // calls getUserSupplierId.
            supplierId = qryHasSkuAgrsByManageUserReqBO.getCompanyId();
        } else {
            // Runs outside the try block below, so its own BusinessException reaches the caller
            // unchanged.
            supplierId = getUserSupplierId(qryHasSkuAgrsByManageUserReqBO.getUserId());
        }
        if (null == supplierId) {
            // Thrown outside the try block, so the caller sees this code rather than the generic
            // service error.
            throw new BusinessException("RSP_CODE_PARA_NOT_NULL", "用户ID[" + qryHasSkuAgrsByManageUserReqBO.getUserId() + "]没有对应的专业机构");
        }
        // Any exception inside, including the BusinessException thrown by resolveRsp, is logged
        // and replaced by RSP_CODE_BUSI_SERVICE_ERROR, so the inner error code is not passed on.
        try {
            //查询供应商下所有有效协议
            List<SupplierAgreement> allSupplierAgreement = supplierAgreementMapper.qryAgrByProducerIdAndSupplierIdAndOrgId(supplierId, qryHasSkuAgrsByManageUserReqBO.getUserId(), qryHasSkuAgrsByManageUserReqBO.getOrgId());
            // The totals read after the branches come from this page object. If no agreement
            // passes the filters, the paged query never receives it, and rows stay unset.
            Page<QryHasSkuAgrsByManageUserReqBO> page = new Page<>(qryHasSkuAgrsByManageUserReqBO.getPageNo(), qryHasSkuAgrsByManageUserReqBO.getPageSize());
            //分页返回
            RspPageBO<QryHasSkuAgrsByManageUserRspBO> rspPageBO = new RspPageBO<>();
            if (!allSupplierAgreement.isEmpty()) {
                //得到所有有效协议id
                List<Long> agreementIds = new ArrayList<>();
                for (SupplierAgreement supplierAgreement : allSupplierAgreement) {
                    agreementIds.add(supplierAgreement.getAgreementId());
                }
                //有效协议下且有sku的协议id
                if (!agreementIds.isEmpty()){
                    // The list is replaced by the IDs the SKU price mapper returns. It filters by
                    // the supplier ID of the first loaded agreement, not by the supplierId
                    // resolved above.
                    agreementIds = skuPriceMapper.selectByAgrIds(agreementIds,allSupplierAgreement.get(0).getSupplierId());
                    if (!agreementIds.isEmpty()){
                        // The paged query gets the page, the narrowed IDs, the full request, the
                        // supplier ID and the organisation ID. Its rows are then mapped one by one
                        // in resolveRsp.
                        List<SupplierAgreement> supplierAgreements = supplierAgreementMapper.qryHasSkuAgrs(page, agreementIds, qryHasSkuAgrsByManageUserReqBO, supplierId,qryHasSkuAgrsByManageUserReqBO.getOrgId());
                        rspPageBO.setRows(resolveRsp(supplierAgreements));
                    }
                }
            }
            rspPageBO.setRecordsTotal(page.getTotalCount());
            rspPageBO.setTotal(page.getTotalPages());
            // The page number is echoed from the request instead of being read from the page
            // object.
            rspPageBO.setPageNo(qryHasSkuAgrsByManageUserReqBO.getPageNo());
            return rspPageBO;
        } catch (Exception e) {
            logger.error("查询有记录的协议列表业务服务失败" + e);
            throw new BusinessException("RSP_CODE_BUSI_SERVICE_ERROR", "查询有记录的协议列表业务服务失败");
        }
    }

    /***
     * @description 根据用户获取提供SPU机构的ID
     * @return java.lang.Long
     */
    private Long getUserSupplierId(Long userId) {
        try {
            SelectUserInfoByUserIdAndCompIdReqBO selectUserInfoAndCompIdReqBO = new SelectUserInfoByUserIdAndCompIdReqBO();
            selectUserInfoAndCompIdReqBO.setUserId(userId);
            SelectUserInfoByUserIdAndCompIdRspBO selectUserInfoByUserIdAndCompIdRspBO = selectUserInfoByUserIdAndCompIdBusiService.selectUserInfoByUserIdAndCompId(selectUserInfoAndCompIdReqBO);
            // Only "0000" counts as success. Any other response code yields null, which the caller
            // turns into the missing professional organisation error.
            if (!"0000".equals(selectUserInfoByUserIdAndCompIdRspBO.getRespCode())) {
                return null;
            }
            return selectUserInfoByUserIdAndCompIdRspBO.getCompId();

        } catch (Exception e) {
            logger.error("查询启用协议业务服务根据用户查铺货单位信息失败" + e);
            // Any failure of the lookup call, such as a thrown exception, becomes
            // RSP_CODE_CALL_THIRD_SERVICE.
            throw new BusinessException("RSP_CODE_CALL_THIRD_SERVICE", "根据用户查铺货单位信息失败");
        }
    }

    //封装响应数据，附带协议下供货sku数量
    private List<QryHasSkuAgrsByManageUserRspBO> resolveRsp(List<SupplierAgreement> supplierAgreements) {
        try {
            List<QryHasSkuAgrsByManageUserRspBO> qryHasSkuAgrsByManageUserRspBOs = new ArrayList<>();
            if (supplierAgreements.isEmpty()){
                // An empty page gives null rather than an empty list, so the response's rows are
                // then null.
                return null;
            }
            for (SupplierAgreement supplierAgreement : supplierAgreements) {
                //商品总数量
                Map<String, Long> skuNumMap = skuPriceMapper.qrySkuNumsByAgrId(supplierAgreement.getAgreementId(), supplierAgreement.getSupplierId());
                QryHasSkuAgrsByManageUserRspBO qryHasSkuAgrsByManageUserRspBO = new QryHasSkuAgrsByManageUserRspBO();
                qryHasSkuAgrsByManageUserRspBO.setAgreementId(supplierAgreement.getAgreementId());
                qryHasSkuAgrsByManageUserRspBO.setAgreementName(supplierAgreement.getAgreementName());
                qryHasSkuAgrsByManageUserRspBO.setAgreementType(supplierAgreement.getAgreementType());
                qryHasSkuAgrsByManageUserRspBO.setEntAgreementCode(supplierAgreement.getEntAgreementCode());
                qryHasSkuAgrsByManageUserRspBO.setPlaAgreementCode(supplierAgreement.getPlaAgreementCode());
                qryHasSkuAgrsByManageUserRspBO.setSupplierId(supplierAgreement.getSupplierId());
                qryHasSkuAgrsByManageUserRspBO.setProducerName(supplierAgreement.getProducerName());
                qryHasSkuAgrsByManageUserRspBO.setIsDispatch(supplierAgreement.getIsDispatch());
                qryHasSkuAgrsByManageUserRspBO.setSignTime(supplierAgreement.getSignTime());
                qryHasSkuAgrsByManageUserRspBO.setVendorId(supplierAgreement.getVendorId());
                qryHasSkuAgrsByManageUserRspBO.setVendorName(supplierAgreement.getVendorName());
                qryHasSkuAgrsByManageUserRspBO.setAgrLocation(supplierAgreement.getAgrLocation());
                qryHasSkuAgrsByManageUserRspBO.setUnitAccountId(supplierAgreement.getUnitAccountId());
                qryHasSkuAgrsByManageUserRspBO.setUnitAccountName(supplierAgreement.getUnitAccountName());
                qryHasSkuAgrsByManageUserRspBO.setVendorDepartmentId(supplierAgreement.getVendorDepartmentId());
                qryHasSkuAgrsByManageUserRspBO.setVendorDepartmentName(supplierAgreement.getVendorDepartmentName());
                // The count is set only when the map has entries. A map without the SUPPLY_SKU_NUM
                // key leaves the count null.
                if (!skuNumMap.isEmpty()) {
                    qryHasSkuAgrsByManageUserRspBO.setSupplySkuNum(skuNumMap.get("SUPPLY_SKU_NUM"));
                }
                qryHasSkuAgrsByManageUserRspBOs.add(qryHasSkuAgrsByManageUserRspBO);
            }
            return qryHasSkuAgrsByManageUserRspBOs;
        } catch (Exception e) {
            logger.error("查询有记录的协议列表业务服务统计商品各状态数量-封装响应数据失败" + e);
            // The query method's catch wraps this again, so its caller receives
            // RSP_CODE_BUSI_SERVICE_ERROR instead of this code.
            throw new BusinessException("RSP_CODE_CALL_THIRD_SERVICE", "统计商品各状态数量-封装响应数据失败");
        }

    }


}
