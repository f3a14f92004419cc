package com.melmevio.entity;

/**
 * Payload of EmailLoginStatusResp: where the mailbox login and the bill reading stand (0 logging
 * in, 1 logged in and reading the bills, 2 image code needed, 3 independent password needed, 4 login
 * refused, 5 bills read, 6 bills unusable), the image code (Base64) for 2 and the text for 3, 4, 6.
 */
public class EmailLoginStatus {
    private int status;
    private String imageCode;
    private String msg;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getImageCode() {
        return imageCode;
    }

    public void setImageCode(String imageCode) {
        this.imageCode = imageCode;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
