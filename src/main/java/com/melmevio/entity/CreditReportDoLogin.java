package com.melmevio.entity;

import java.io.Serializable;

/**
 * Serializable with no explicit serialVersionUID, so the runtime derives one from the class shape.
 */
public class CreditReportDoLogin implements Serializable {

    /**
     * 
     * 说明：asuId
     */
    private String asuId;
    
    /**
     * 
     * 说明：用户名
     */
    private String loginName;

    public String getAsuId() {
        return asuId;
    }

    public void setAsuId(String asuId) {
        this.asuId = asuId;
    }

    public String getLoginName() {
        return loginName;
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }

}
