package com.elreno.commodity.busi.impl;

import javax.sql.DataSource;

import org.springframework.context.support.ClassPathXmlApplicationContext;
import org.springframework.jdbc.core.JdbcTemplate;

/**
 * Starts the module's context once and lays the rows that a test needs.
 */
final class AgrTestData {

    static final ClassPathXmlApplicationContext CONTEXT = new ClassPathXmlApplicationContext("applicationContext.xml");

    private static final JdbcTemplate JDBC = new JdbcTemplate(CONTEXT.getBean(DataSource.class));

    private AgrTestData() {
    }

    /** Removes the users and agreements whose ids lie between from and to. */
    static void clear(long from, long to) {
        JDBC.update("delete from user_info where user_id between ? and ?", from, to);
        for (String table : new String[]{"supplier_agreement", "sku_off_shelve_log", "sku_price"}) {
            JDBC.update("delete from " + table + " where agreement_id between ? and ?", from, to);
        }
    }

    static void user(long userId, long orgId, long compId) {
        JDBC.update("insert into user_info (user_id, org_id, comp_id) values (?, ?, ?)", userId, orgId, compId);
    }

    static void agreement(long agreementId, long supplierId, long producerId, long orgId) {
        JDBC.update("insert into supplier_agreement (agreement_id, supplier_id, producer_id, org_id) values (?, ?, ?, ?)",
                agreementId, supplierId, producerId, orgId);
    }

    /** One row in table (sku_off_shelve_log or sku_price) for each SKU id. */
    static void skus(String table, long agreementId, long supplierId, long... skuIds) {
        for (long skuId : skuIds) {
            JDBC.update("insert into " + table + " (sku_id, agreement_id, supplier_id) values (?, ?, ?)", skuId, agreementId, supplierId);
        }
    }
}
