/*
 * Serializable snapshot of a limit decision: flow status and message, account name, period, term,
 * an int style, a limit value, an int status and a refusal reason.
 */
package com.melmevio.entity;

import java.io.Serializable;

public class EmailLimit implements Serializable {
    /**
     * Pinned version id; altering it breaks deserialization of instances written before the
     * change.
     */
    private static final long serialVersionUID = 4380402761606591194L;
    /**
     * Initialized to UserFlowStatus.NONE instead of the int default, so an unset instance reports
     * NONE.
     */
    private int flowStatus = UserFlowStatus.NONE; // 流程状态
    private String accountName;
    /**
     * Period and term are both strings; this class does no parsing or checking of them.
     */
    private String limitPeriod;
    private String applyTerm;
    /**
     * limitStyle and status have no initializer and read 0 until their setters run.
     */
    private int limitStyle;
    /**
     * Stored as a String, so any numeric formatting or parsing happens outside this class.
     */
    private String limitValue;//月还款
    private int status;
    private String refuseMsg; //拒绝理由
    private String flowStatusMsg;//reason


    public String getAccountName() {
        return accountName;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public String getLimitPeriod() {
        return limitPeriod;
    }

    public void setLimitPeriod(String limitPeriod) {
        this.limitPeriod = limitPeriod;
    }

    public int getLimitStyle() {
        return limitStyle;
    }

    public void setLimitStyle(int limitStyle) {
        this.limitStyle = limitStyle;
    }

    public int getFlowStatus() {
        return flowStatus;
    }

    public void setFlowStatus(int flowStatus) {
        this.flowStatus = flowStatus;
    }

    public void setFlowStatusMsg(String flowStatusMsg) {
        this.flowStatusMsg = flowStatusMsg;
    }

    public String getFlowStatusMsg() {
        return flowStatusMsg;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getLimitValue() {
        return limitValue;
    }

    public void setLimitValue(String limitValue) {
        this.limitValue = limitValue;
    }

    public String getApplyTerm() {
        return applyTerm;
    }

    public void setApplyTerm(String applyTerm) {
        this.applyTerm = applyTerm;
    }

    public String getRefuseMsg() {
        return refuseMsg;
    }

    public void setRefuseMsg(String refuseMsg) {
        this.refuseMsg = refuseMsg;
    }
}
