/*
 * Integration tests of the manage-user service, built on the same pattern as the off-shelf test
 * but with ids 2000 to 2999 and the sku_price table.
 */
package com.elreno.commodity.busi.impl;

import static com.elreno.commodity.busi.impl.AgrTestData.agreement;
import static com.elreno.commodity.busi.impl.AgrTestData.skus;
import static com.elreno.commodity.busi.impl.AgrTestData.user;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.elreno.commodity.busi.QryHasSkuAgrsByManageUserService;
import com.elreno.commodity.busi.bo.supply.QryHasSkuAgrsByManageUserReqBO;
import com.elreno.commodity.busi.bo.supply.QryHasSkuAgrsByManageUserRspBO;
import com.ohaotian.plugin.base.bo.RspPageBO;
import com.ohaotian.plugin.base.exception.BusinessException;

import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class QryHasSkuAgrsByManageUserServiceImplTest {

    private static final String PRICE = "sku_price";

    private final QryHasSkuAgrsByManageUserService service = AgrTestData.CONTEXT.getBean(QryHasSkuAgrsByManageUserService.class);

    @BeforeEach
    void clear() {
        AgrTestData.clear(2000, 2999);
    }

    /** Calls the service and gives the page as "[agreementId:supplySkuNum, ...] recordsTotal/total". */
    private String query(Long userId, String isprofess, Long companyId, int pageNo, int pageSize) {
        QryHasSkuAgrsByManageUserReqBO reqBO = new QryHasSkuAgrsByManageUserReqBO();
        reqBO.setUserId(userId);
        reqBO.setIsprofess(isprofess);
        reqBO.setCompanyId(companyId);
        reqBO.setPageNo(pageNo);
        reqBO.setPageSize(pageSize);
        RspPageBO<QryHasSkuAgrsByManageUserRspBO> page = service.qryHasSkuAgrsByManageUser(reqBO);
        // Rows are not checked for null: the only no-match case tested, user 2999, throws before
        // any page comes back.
        List<String> rows = page.getRows().stream().map(row -> row.getAgreementId() + ":" + row.getSupplySkuNum()).toList();
        return rows + " " + page.getRecordsTotal() + "/" + page.getTotal();
    }

    @Test
    void pagesTheSuppliersAgreementsWithSkusAndCountsThem() {
        user(2001, 21, 201);
        agreement(2101, 201, 2001, 21);
        skus(PRICE, 2101, 201, 1, 2, 3);
        agreement(2102, 201, 2001, 21);
        skus(PRICE, 2102, 201, 4);
        // Agreement 2103 has no price rows, so only 2101 and 2102 match: two records, which make
        // two pages of one.
        agreement(2103, 201, 2001, 21);

        // The three price rows on 2101 give supplySkuNum 3.
        assertEquals("[2101:3] 2/2", query(2001L, "1", null, 1, 1));
        assertEquals("[2102:1] 2/2", query(2001L, "1", null, 2, 1));
    }

    @Test
    void notProfessionalUserTakesTheRequestsCompany() {
        user(2011, 21, 201);
        agreement(2111, 202, 2011, 21);
        skus(PRICE, 2111, 202, 1);
        agreement(2112, 201, 2011, 21);
        skus(PRICE, 2112, 201, 1);

        // isprofess "0" takes companyId 202, so 2112, which is under supplier 201, is left out.
        assertEquals("[2111:1] 1/1", query(2011L, "0", 202L, 1, 10));
    }

    @Test
    void missingUserIdAndUserWithoutUnitFail() {
        // A null user and user 2999, who has no user_info row, both fail with the same code,
        // whereas the off-shelf service returns an empty page for an unknown user.
        for (Long userId : new Long[]{null, 2999L}) {
            BusinessException e = assertThrows(BusinessException.class, () -> query(userId, "1", null, 1, 10));
            assertEquals("RSP_CODE_PARA_NOT_NULL", e.getMsgCode());
        }
    }
}
