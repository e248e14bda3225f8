package com.elreno.user.userInfo.busi.bo;

import java.io.Serializable;

import lombok.Data;

/**
 * Stand-in for the user centre's response BO: "0000" and the user's unit, or another code.
 */
@Data
public class SelectUserInfoByUserIdAndCompIdRspBO implements Serializable {

    private String respCode;

    private Long compId;
}
