/*
 * Serializable bundle of a flow status with its message plus fourteen string fields for cost, risk
 * level, transport validity, amounts, rate, term, fees, interest and a total, each behind a plain
 * getter and setter with no checks.
 */
package com.melmevio.entity;

import java.io.Serializable;

/**
 * Compared with FastLoanApplyAmount, this adds applyRate, transportValid and the two flow status
 * fields; the other strings share names with it.
 */
public class FastLimitConfirm implements Serializable {
	/**
	 * Pinned version id; Java deserialization rejects serialized data carrying a different value.
	 */
	private static final long serialVersionUID = 8893904345483601343L;
	/**
	 * Amounts, rates and fees are Strings, so nothing here parses, rounds or checks them;
	 * "1000.00" stays exactly as given.
	 */
	private String monthCost;
	private String transportValid;
	/**
	 * Starts at UserFlowStatus.NONE rather than the int default, so a never-set instance reports
	 * NONE.
	 */
	private int flowStatus = UserFlowStatus.NONE;
	private String riskLevelName;
	private String monthCostName;
	private String monthlyAmount;
	private String applyRate;
	private String applyAmount;
	private String applyTerm;
	private String contractAmount;
	private String priorFee;
	private String installmentFee;
	private String totalFee;
	private String interest;
	/**
	 * No field is derived from another; allAmount is not computed from applyAmount plus fees, it
	 * only holds what setAllAmount stored.
	 */
	private String allAmount;
	private String flowStatusMsg;//reason

	public int getFlowStatus() {
		return flowStatus;
	}
	public void setFlowStatus(int flowStatus) {
		this.flowStatus = flowStatus;
	}
	/**
	 * Nothing ties the message to flowStatus; setting one leaves the other unchanged.
	 */
	public void setFlowStatusMsg(String flowStatusMsg) {
		this.flowStatusMsg = flowStatusMsg;
	}
	public String getFlowStatusMsg() {
		return flowStatusMsg;
	}
	public String getMonthCost() {
		return monthCost;
	}
	public void setMonthCost(String monthCost) {
		this.monthCost = monthCost;
	}
	public String getTransportValid() {
		return transportValid;
	}
	public void setTransportValid(String transportValid) {
		this.transportValid = transportValid;
	}
	public String getRiskLevelName() {
		return riskLevelName;
	}
	public void setRiskLevelName(String riskLevelName) {
		this.riskLevelName = riskLevelName;
	}
	public String getMonthCostName() {
		return monthCostName;
	}
	public void setMonthCostName(String monthCostName) {
		this.monthCostName = monthCostName;
	}
	public String getMonthlyAmount() {
		return monthlyAmount;
	}
	public void setMonthlyAmount(String monthlyAmount) {
		this.monthlyAmount = monthlyAmount;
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
	
	
	
}
