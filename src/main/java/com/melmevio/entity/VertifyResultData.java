/*
 * Holds the outcome of a verification call as a plain serializable bean: a passport id, an error
 * code with a message text, and two boolean flags. Each value is read and written through its own
 * accessor pair with no checks, and the strings stay null until set.
 */
package com.melmevio.entity;

import java.io.Serializable;

public class VertifyResultData implements Serializable {
    /**
     * Fixed serialization id; changing it stops instances serialized earlier from loading back.
     */
    private static final long serialVersionUID = -3734889455619104185L;
    private String passportId;
    private String errorCode;
    private boolean isOpenPhoneLogin;
    private String msgInfo;
    private boolean certifyUser;

    public static long getSerialVersionUID() {
        return serialVersionUID;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public boolean isOpenPhoneLogin() {
        return isOpenPhoneLogin;
    }

    /**
     * Pairs with the getter isOpenPhoneLogin above; both read and write the same boolean field.
     */
    public void setIsOpenPhoneLogin(boolean isOpenPhoneLogin) {
        this.isOpenPhoneLogin = isOpenPhoneLogin;
    }

    public String getMsgInfo() {
        return msgInfo;
    }

    public void setMsgInfo(String msgInfo) {
        this.msgInfo = msgInfo;
    }

    public boolean isCertifyUser() {
        return certifyUser;
    }

    public void setCertifyUser(boolean certifyUser) {
        this.certifyUser = certifyUser;
    }

    public String getPassportId() {
        return passportId;
    }

    public void setPassportId(String passportId) {
        this.passportId = passportId;
    }
}
