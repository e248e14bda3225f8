/*
 * Contract for returning one page of agreements that have rows in the SKU price table, each row
 * carrying the agreement's details and its SKU count.
 */
package com.elreno.commodity.busi;

import com.elreno.commodity.busi.bo.supply.QryHasSkuAgrsByManageUserReqBO;
import com.elreno.commodity.busi.bo.supply.QryHasSkuAgrsByManageUserRspBO;
import com.ohaotian.plugin.base.bo.RspPageBO;

/**
 * @description：分页查询管理员所属供应商下存在SKU的协议
 */
public interface QryHasSkuAgrsByManageUserService {

    RspPageBO<QryHasSkuAgrsByManageUserRspBO> qryHasSkuAgrsByManageUser(QryHasSkuAgrsByManageUserReqBO qryHasSkuAgrsByManageUserReqBO);
}
