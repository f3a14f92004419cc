/*
 * Serializable holder for the values of a first-trial query result: sixteen instance properties,
 * each with a getter and setter that read or assign the field directly, with no validation,
 * conversion or defaulting. Every property except applyAmountList is a String, so amounts, rates,
 * fees, terms and identifiers are kept as text, and any numeric parsing or range checking is left
 * to the caller.
 */
package com.melmevio.entity.hpf;

import java.io.Serializable;
import java.util.List;

/**
 * 查询初审结果 data
 * */
public class HPFQueryFirstTrialResult implements Serializable {

    /**
     * Pinned value: Java serialization rejects a stream whose recorded ID differs from this one,
     * so changing this number makes previously serialized instances unreadable.
     */
    private static final long serialVersionUID = 4895373105616810913L;
    /**
     * Each property starts as null, and each getter returns null until its setter has run.
     */
    private String accountName;
    private String applyRate;
    private String applyAmount;
    /**
     * This is the only field that is not a String; it holds whatever List reference was set, so it
     * may be null or empty.
     */
    private List<String> applyAmountList;
    private String applyTerm;
    private String contractAmount;
    private String priorFee;
    private String installmentFee;
    private String totalFee;
    private String interest;
    private String allAmount;
    private String monthlyAmount;
    private String transportValid;
    private String creditLevel;
    private String applyId;
    private String transportId;

    public String getAccountName() {
        return accountName;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public String getApplyRate() {
        return applyRate;
    }

    public void setApplyRate(String applyRate) {
        this.applyRate = applyRate;
    }

    public String getApplyAmount() {
        return applyAmount;
    }

    public void setApplyAmount(String applyAmount) {
        this.applyAmount = applyAmount;
    }

    public List<String> getApplyAmountList() {
        return applyAmountList;
    }

    /**
     * Stores the caller's list reference as given, so any later change the caller makes to that
     * list is visible through getApplyAmountList.
     */
    public void setApplyAmountList(List<String> applyAmountList) {
        this.applyAmountList = applyAmountList;
    }

    public String getApplyTerm() {
        return applyTerm;
    }

    public void setApplyTerm(String applyTerm) {
        this.applyTerm = applyTerm;
    }

    public String getContractAmount() {
        return contractAmount;
    }

    public void setContractAmount(String contractAmount) {
        this.contractAmount = contractAmount;
    }

    public String getPriorFee() {
        return priorFee;
    }

    public void setPriorFee(String priorFee) {
        this.priorFee = priorFee;
    }

    public String getInstallmentFee() {
        return installmentFee;
    }

    public void setInstallmentFee(String installmentFee) {
        this.installmentFee = installmentFee;
    }

    public String getTotalFee() {
        return totalFee;
    }

    public void setTotalFee(String totalFee) {
        this.totalFee = totalFee;
    }

    public String getInterest() {
        return interest;
    }

    public void setInterest(String interest) {
        this.interest = interest;
    }

    public String getAllAmount() {
        return allAmount;
    }

    public void setAllAmount(String allAmount) {
        this.allAmount = allAmount;
    }

    public String getMonthlyAmount() {
        return monthlyAmount;
    }

    public void setMonthlyAmount(String monthlyAmount) {
        this.monthlyAmount = monthlyAmount;
    }

    public String getTransportValid() {
        return transportValid;
    }

    public void setTransportValid(String transportValid) {
        this.transportValid = transportValid;
    }

    public String getCreditLevel() {
        return creditLevel;
    }

    public void setCreditLevel(String creditLevel) {
        this.creditLevel = creditLevel;
    }

    public String getApplyId() {
        return applyId;
    }

    public void setApplyId(String applyId) {
        this.applyId = applyId;
    }

    public String getTransportId() {
        return transportId;
    }

    public void setTransportId(String transportId) {
        this.transportId = transportId;
    }
}
