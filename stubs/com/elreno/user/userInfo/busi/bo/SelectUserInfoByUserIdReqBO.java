package com.elreno.user.userInfo.busi.bo;

import java.io.Serializable;

import lombok.Data;

/**
 * Stand-in for the user centre's request BO.
 */
@Data
public class SelectUserInfoByUserIdReqBO implements Serializable {

    private Long userId;
}
