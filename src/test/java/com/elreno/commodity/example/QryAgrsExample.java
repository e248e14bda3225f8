/*
 * Command-line caller that builds one off-shelf request from six arguments and sends it, or a
 * property copy of it, to the service named by the first argument, then prints the page or the
 * exception's code and message.
 */
package com.elreno.commodity.example;

import com.elreno.commodity.busi.QryHasOffShelveSkuLogAgrService;
import com.elreno.commodity.busi.QryHasSkuAgrsByManageUserService;
import com.elreno.commodity.busi.bo.supply.QryHasOffShelveSkuLogAgrReqBO;
import com.elreno.commodity.busi.bo.supply.QryHasSkuAgrsByManageUserReqBO;
import com.ohaotian.plugin.base.exception.BusinessException;

import org.springframework.beans.BeanUtils;
import org.springframework.context.support.ClassPathXmlApplicationContext;

/**
 * Example caller: loads the module's context and calls one service.
 * Arguments: offShelve|manageUser userId isprofess companyId|- pageNo pageSize
 */
public class QryAgrsExample {

    public static void main(String[] args) {
        QryHasOffShelveSkuLogAgrReqBO reqBO = new QryHasOffShelveSkuLogAgrReqBO();
        reqBO.setUserId(Long.valueOf(args[1]));
        reqBO.setIsprofess(args[2]);
        // A "-" leaves companyId null; any other value must parse as a long, or main fails with
        // NumberFormatException before the context starts.
        reqBO.setCompanyId("-".equals(args[3]) ? null : Long.valueOf(args[3]));
        reqBO.setPageNo(Integer.parseInt(args[4]));
        reqBO.setPageSize(Integer.parseInt(args[5]));
        // Try-with-resources closes the Spring context after the call, whether the call succeeds
        // or throws.
        try (ClassPathXmlApplicationContext context = new ClassPathXmlApplicationContext("applicationContext.xml")) {
            // Any first argument other than "offShelve" selects the manage-user service.
            if ("offShelve".equals(args[0])) {
                System.out.println(context.getBean(QryHasOffShelveSkuLogAgrService.class).qryHasOffShelveSkuLogAgr(reqBO));
            } else {
                QryHasSkuAgrsByManageUserReqBO manageUserReqBO = new QryHasSkuAgrsByManageUserReqBO();
                // Both request types declare the same six fields by name and type, so this copy
                // carries the whole request.
                BeanUtils.copyProperties(reqBO, manageUserReqBO);
                System.out.println(context.getBean(QryHasSkuAgrsByManageUserService.class).qryHasSkuAgrsByManageUser(manageUserReqBO));
            }
        } catch (BusinessException e) {
            // Only BusinessException is caught here; any other failure ends the program with a
            // stack trace.
            System.out.println(e.getMsgCode() + ": " + e.getMessage());
        }
    }
}
