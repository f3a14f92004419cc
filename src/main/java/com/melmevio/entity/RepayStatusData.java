package com.melmevio.entity;

/**
 * Payload of RepayStatusResp: repayStatus 1 repaid, 2 still processing, 0 failed; repayMessage is the
 * server's text for the result.
 */
public class RepayStatusData {
    private int repayStatus;
    private String repayMessage;

    public int getRepayStatus() {
        return repayStatus;
    }

    public String getRepayMessage() {
        return repayMessage;
    }
}
