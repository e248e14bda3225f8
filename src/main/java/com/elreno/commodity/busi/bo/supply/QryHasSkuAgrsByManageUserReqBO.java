/*
 * Request for the manage-user page; its fields match the off-shelf request by name and type, so
 * the example fills it by copying properties.
 */
package com.elreno.commodity.busi.bo.supply;

import java.io.Serializable;

import lombok.Data;

/**
 * 分页查询管理员所属供应商下存在SKU的协议入参
 */
@Data
public class QryHasSkuAgrsByManageUserReqBO implements Serializable {

    private Long userId;

    private Long orgId;

    private Long companyId;

    private String isprofess;

    private int pageNo;

    private int pageSize;
}
