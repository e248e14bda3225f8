/*
 * Integration tests of the off-shelf service against the module's Spring context and database;
 * each test clears its id range, inserts rows through AgrTestData, and then compares a one-line
 * summary of the returned page.
 */
package com.elreno.commodity.busi.impl;

import static com.elreno.commodity.busi.impl.AgrTestData.agreement;
import static com.elreno.commodity.busi.impl.AgrTestData.skus;
import static com.elreno.commodity.busi.impl.AgrTestData.user;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.elreno.commodity.busi.QryHasOffShelveSkuLogAgrService;
import com.elreno.commodity.busi.bo.supply.QryHasOffShelveSkuLogAgrReqBO;
import com.elreno.commodity.busi.bo.supply.QryHasOffShelveSkuLogAgrRspBO;
import com.ohaotian.plugin.base.bo.RspPageBO;
import com.ohaotian.plugin.base.exception.BusinessException;

import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class QryHasOffShelveSkuLogAgrServiceImplTest {

    private static final String LOG = "sku_off_shelve_log";

    private final QryHasOffShelveSkuLogAgrService service = AgrTestData.CONTEXT.getBean(QryHasOffShelveSkuLogAgrService.class);

    @BeforeEach
    void clear() {
        // This class uses ids 1000 to 1999 and the manage-user test uses 2000 to 2999, so each
        // class's deletes leave the other class's rows in place.
        AgrTestData.clear(1000, 1999);
    }

    /** Calls the service and gives the page as "[agreementId:offShelveSkuNum, ...] recordsTotal/total". */
    private String query(Long userId, String isprofess, Long companyId, int pageNo, int pageSize) {
        QryHasOffShelveSkuLogAgrReqBO reqBO = new QryHasOffShelveSkuLogAgrReqBO();
        reqBO.setUserId(userId);
        reqBO.setIsprofess(isprofess);
        reqBO.setCompanyId(companyId);
        reqBO.setPageNo(pageNo);
        reqBO.setPageSize(pageSize);
        RspPageBO<QryHasOffShelveSkuLogAgrRspBO> page = service.qryHasOffShelveSkuLogAgr(reqBO);
        // Rows come back null for an unknown user, so the helper prints null here; calling
        // stream() on null would throw.
        List<String> rows = page.getRows() == null ? null
                : page.getRows().stream().map(row -> row.getAgreementId() + ":" + row.getOffShelveSkuNum()).toList();
        // recordsTotal is the number of matching agreements and total is the number of pages: 3
        // agreements at 2 per page give 3/2.
        return rows + " " + page.getRecordsTotal() + "/" + page.getTotal();
    }

    @Test
    void pagesTheUnitsAgreementsWithOffShelfLogAndCountsDistinctSkus() {
        user(1001, 11, 101);
        for (long agreementId = 1101; agreementId <= 1104; agreementId++) {
            agreement(agreementId, 101, 1001, 11);
        }
        // SKU 1 is logged twice, so agreement 1101 must count 2 distinct SKUs, not 3 rows.
        skus(LOG, 1101, 101, 1, 1, 2);
        skus(LOG, 1102, 101, 3);
        skus(LOG, 1103, 101, 4, 5, 6);
        // Agreement 1105 has producer 1002 rather than user 1001, and 1104 has no log rows, so
        // neither may appear in the page.
        agreement(1105, 101, 1002, 11);
        skus(LOG, 1105, 101, 7);

        assertEquals("[1101:2, 1102:1] 3/2", query(1001L, "1", null, 1, 2));
        // Page 2 holds only the third matching agreement, and the totals are the same as on page
        // 1.
        assertEquals("[1103:3] 3/2", query(1001L, "1", null, 2, 2));
    }

    @Test
    void notProfessionalUserTakesTheRequestsCompany() {
        user(1011, 11, 101);
        agreement(1111, 102, 1011, 11);
        skus(LOG, 1111, 102, 1);
        agreement(1112, 101, 1011, 11);
        skus(LOG, 1112, 101, 1);

        // With isprofess "0" the supplier is companyId 102, not the user's company 101, so 1112 is
        // left out.
        assertEquals("[1111:1] 1/1", query(1011L, "0", 102L, 1, 10));
    }

    @Test
    void missingUserIdFailsAndUnknownUserGetsAnEmptyPage() {
        BusinessException e = assertThrows(BusinessException.class, () -> query(null, "1", null, 1, 10));
        assertEquals("RSP_CODE_PARA_NOT_NULL", e.getMsgCode());

        // Unknown user 1999 gets an empty page with null rows and no exception, unlike the
        // manage-user service.
        assertEquals("null 0/0", query(1999L, "1", null, 1, 10));
    }
}
