/*
 * Serializable bag of five strings: asuId, sid, an error message, a crawl process status and
 * uFlag, each with a plain getter and setter.
 */
package com.melmevio.entity;

import java.io.Serializable;

public class CreditReportLogin implements Serializable {
    /**
     * Pinned serialVersionUID; Java deserialization checks it, so changing it breaks reading
     * previously serialized instances.
     */
    private static final long serialVersionUID = 4010317836699539156L;
    private String asuId;
    private String sid;
    private String errorMsg;
    private String crawlProcStatus;
    /**
     * The accessors are getuFlag and setuFlag, with the lower-case u kept after get and set.
     */
    private String uFlag;



    public String getuFlag() {
        return uFlag;
    }

    public void setuFlag(String uFlag) {
        this.uFlag = uFlag;
    }

    public String getAsuId() {
        return asuId;
    }

    public void setAsuId(String asuId) {
        this.asuId = asuId;
    }

    public String getSid() {
        return sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public String getCrawlProcStatus() {
        return crawlProcStatus;
    }

    public void setCrawlProcStatus(String crawlProcStatus) {
        this.crawlProcStatus = crawlProcStatus;
    }
}
