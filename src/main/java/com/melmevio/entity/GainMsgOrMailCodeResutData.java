package com.melmevio.entity;

/**
 * Payload of GainMsgOrMailCodeResp.
 */
public class GainMsgOrMailCodeResutData {

    private String batchNo;// 批次号，校验验证码和重置密码时带上

    public String getBatchNo() {
        return batchNo;
    }
}
