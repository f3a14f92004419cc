/*
 * Serializable trio of strings, sid, error message and crawl process status, the same as
 * CreditReportLogin minus asuId and uFlag.
 */
package com.melmevio.entity;

import java.io.Serializable;

public class CreditReportRegisterData implements Serializable {
    /**
     * Pinned version id; Java deserialization compares it, so changing it rejects older serialized
     * forms.
     */
    private static final long serialVersionUID = 2261628128782810671L;
    private String sid;
    private String errorMsg;
    private String crawlProcStatus;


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
