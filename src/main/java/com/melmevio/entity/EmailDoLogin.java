/*
 * Serializable login result: two int fields, uFlag and loginStatus, and two strings, appEmailKey
 * and asuId.
 */
package com.melmevio.entity;

import java.io.Serializable;

public class EmailDoLogin implements Serializable {
    /**
     * Pinned version id; Java deserialization rejects streams written with a different value.
     */
    private static final long serialVersionUID = 3413065303417578755L;
    /**
     * An int here, while CreditReportLogin keeps its uFlag as a String; the accessors keep the
     * lower-case u.
     */
    private int uFlag;
    private String appEmailKey;
    private String asuId;
    private int loginStatus;

    public int getuFlag() {
        return uFlag;
    }

    public void setuFlag(int uFlag) {
        this.uFlag = uFlag;
    }

    public String getAsuId() {
        return asuId;
    }

    public void setAsuId(String asuId) {
        this.asuId = asuId;
    }

    public int getLoginStatus() {
        return loginStatus;
    }

    public void setLoginStatus(int loginStatus) {
        this.loginStatus = loginStatus;
    }

    public String getAppEmailKey() {
        return appEmailKey;
    }

    public void setAppEmailKey(String appEmailKey) {
        this.appEmailKey = appEmailKey;
    }
}
