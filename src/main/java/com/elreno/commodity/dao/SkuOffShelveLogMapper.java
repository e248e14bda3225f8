/*
 * MyBatis mapper over the off-shelf log table; both queries take a supplierId, and the count query
 * returns its single row as a map keyed by column name.
 */
package com.elreno.commodity.dao;

import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Param;

/**
 * 下架商品记录 mapper (SkuOffShelveLogMapper.xml)
 */
public interface SkuOffShelveLogMapper {

    List<Long> selectByAgrIds(@Param("agreementIds") List<Long> agreementIds, @Param("supplierId") Long supplierId);

    Map<String, Long> qrySkuNumsByAgrId(@Param("agreementId") Long agreementId, @Param("supplierId") Long supplierId);
}
