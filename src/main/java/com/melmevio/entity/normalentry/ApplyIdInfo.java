/*
 * Serializable holder of one applyId string whose accessors are named getLoanInfo and setLoanInfo,
 * so accessor-based mapping sees loanInfo.
 */
package com.melmevio.entity.normalentry;

import java.io.Serializable;

/**
 * <p/>
 * Description: 申请返回
 */
public class ApplyIdInfo implements Serializable {
    private String applyId;
    public String getLoanInfo() {
        return applyId;
    }

    public void setLoanInfo(String loanInfo) {
        this.applyId = loanInfo;
    }
}
