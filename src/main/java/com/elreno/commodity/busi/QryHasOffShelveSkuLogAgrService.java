/*
 * Contract for returning one page of agreements that have off-shelf SKU log rows, each row
 * carrying the agreement's details and its off-shelf SKU count.
 */
package com.elreno.commodity.busi;

import com.elreno.commodity.busi.bo.supply.QryHasOffShelveSkuLogAgrReqBO;
import com.elreno.commodity.busi.bo.supply.QryHasOffShelveSkuLogAgrRspBO;
import com.ohaotian.plugin.base.bo.RspPageBO;

/**
 * @describe ：查询包含下架商品记录协议列表业务服务
 */
public interface QryHasOffShelveSkuLogAgrService {

    RspPageBO<QryHasOffShelveSkuLogAgrRspBO> qryHasOffShelveSkuLogAgr(QryHasOffShelveSkuLogAgrReqBO qryHasOffShelveSkuLogAgrReqBO);
}
