package com.elreno.user.userInfo.busi.bo;

import java.io.Serializable;

import lombok.Data;

/**
 * Stand-in for the user centre's response BO: the user's organisation.
 */
@Data
public class SelectUserInfoByUserIdRspBO implements Serializable {

    private Long orgId;
}
