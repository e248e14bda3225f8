/*
 * Request for the off-shelf agreement page; in the tests isprofess "1" takes the user's company,
 * "0" the given companyId, and pages count from 1.
 */
package com.elreno.commodity.busi.bo.supply;

import java.io.Serializable;

import lombok.Data;

/**
 * 查询包含下架商品记录协议列表业务服务入参
 */
@Data
public class QryHasOffShelveSkuLogAgrReqBO implements Serializable {

    private Long userId;

    private Long orgId;

    private Long companyId;

    private String isprofess;

    private int pageNo;

    private int pageSize;
}
