package com.ohaotian.plugin.base.exception;

/**
 * Stand-in for the outside framework's business exception: a message with a response code.
 */
public class BusinessException extends RuntimeException {

    private final String msgCode;

    public BusinessException(String msgCode, String message) {
        super(message);
        this.msgCode = msgCode;
    }

    public String getMsgCode() {
        return msgCode;
    }
}
