package com.elreno.user.userInfo.busi.impl;

import com.elreno.user.userInfo.busi.SelectUserInfoByUserIdAndCompIdBusiService;
import com.elreno.user.userInfo.busi.SelectUserInfoByUserIdBusiService;
import com.elreno.user.userInfo.busi.bo.SelectUserInfoByUserIdAndCompIdReqBO;
import com.elreno.user.userInfo.busi.bo.SelectUserInfoByUserIdAndCompIdRspBO;
import com.elreno.user.userInfo.busi.bo.SelectUserInfoByUserIdReqBO;
import com.elreno.user.userInfo.busi.bo.SelectUserInfoByUserIdRspBO;

import java.util.List;
import java.util.Map;

import javax.sql.DataSource;

import org.springframework.jdbc.core.JdbcTemplate;

/**
 * Stand-in for the user centre, another module of the system: it reads the user_info table
 * (stubs/user_info.sql) through the project's DataSource.
 */
public class UserInfoBusiServiceStub implements SelectUserInfoByUserIdBusiService, SelectUserInfoByUserIdAndCompIdBusiService {

    private JdbcTemplate jdbcTemplate;

    public void setDataSource(DataSource dataSource) {
        this.jdbcTemplate = new JdbcTemplate(dataSource);
    }

    @Override
    public SelectUserInfoByUserIdRspBO selectUserInfoByUserId(SelectUserInfoByUserIdReqBO reqBO) {
        SelectUserInfoByUserIdRspBO rspBO = new SelectUserInfoByUserIdRspBO();
        Map<String, Object> user = findUser(reqBO.getUserId());
        if (user != null) {
            rspBO.setOrgId((Long) user.get("org_id"));
        }
        return rspBO;
    }

    @Override
    public SelectUserInfoByUserIdAndCompIdRspBO selectUserInfoByUserIdAndCompId(SelectUserInfoByUserIdAndCompIdReqBO reqBO) {
        SelectUserInfoByUserIdAndCompIdRspBO rspBO = new SelectUserInfoByUserIdAndCompIdRspBO();
        Map<String, Object> user = findUser(reqBO.getUserId());
        if (user == null) {
            rspBO.setRespCode("8888");
        } else {
            rspBO.setRespCode("0000");
            rspBO.setCompId((Long) user.get("comp_id"));
        }
        return rspBO;
    }

    private Map<String, Object> findUser(Long userId) {
        List<Map<String, Object>> users = jdbcTemplate.queryForList("select org_id, comp_id from user_info where user_id = ?", userId);
        return users.isEmpty() ? null : users.get(0);
    }
}
