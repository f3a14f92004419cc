package com.melmevio.entity;

/**
 * Payload of TaobaoDoLoginResp: the flow status of FastLoanBase and where the login stands.
 */
public class TaobaoDoLogin extends FastLoanBase {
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
