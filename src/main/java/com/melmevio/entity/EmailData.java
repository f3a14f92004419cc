package com.melmevio.entity;

/**
 * Payload of EmailDataResp: the contract e-mail address already on file, if any.
 */
public class EmailData {
    private String email;

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }
}
