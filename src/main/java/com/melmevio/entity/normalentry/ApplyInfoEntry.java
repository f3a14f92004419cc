/*
 * Wraps a single ApplyInfo under loanInfo, which is null until setLoanInfo stores one.
 */
package com.melmevio.entity.normalentry;

public class ApplyInfoEntry {
    private ApplyInfo loanInfo;

    public ApplyInfo getLoanInfo() {
        return loanInfo;
    }

    public void setLoanInfo(ApplyInfo loanInfo) {
        this.loanInfo = loanInfo;
    }
}
