/*
 * MyBatis mapper over the SKU price table, with the same two query shapes and parameters as the
 * off-shelf log mapper.
 */
package com.elreno.commodity.dao;

import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Param;

/**
 * 协议商品价格 mapper (SkuPriceMapper.xml)
 */
public interface SkuPriceMapper {

    List<Long> selectByAgrIds(@Param("agreementIds") List<Long> agreementIds, @Param("supplierId") Long supplierId);

    Map<String, Long> qrySkuNumsByAgrId(@Param("agreementId") Long agreementId, @Param("supplierId") Long supplierId);
}
