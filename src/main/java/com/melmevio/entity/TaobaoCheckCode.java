package com.melmevio.entity;

/**
 * Payload of TaobaoCheckCodeResp: where the Taobao login stands after a code (as TaobaoDoLogin).
 */
public class TaobaoCheckCode {
    /** Session of the Taobao login. */
    private String sid;
    /** 0: logged in, the check runs; 1: an SMS code is needed; 2: an image code is needed. */
    private int type;
    /** The image code (Base64) for type 2, the phone the SMS went to for type 1. */
    private String checkCode;

    public String getSid() {
        return sid;
    }

    public int getType() {
        return type;
    }

    public String getCheckCode() {
        return checkCode;
    }
}
