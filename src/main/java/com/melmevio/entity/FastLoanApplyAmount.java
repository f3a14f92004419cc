/*
 * Serializable set of twelve string values for cost, risk level, amounts, term, fees and interest,
 * each with a plain getter and setter and no derived values.
 */
package com.melmevio.entity;

import java.io.Serializable;

public class FastLoanApplyAmount implements Serializable {
	/**
	 * Pinned version id, also exposed through the static getSerialVersionUID below.
	 */
	private static final long serialVersionUID = -930591388875956393L;
	private String monthCost;
	private String riskLevelName;
	private String monthCostName;
	/**
	 * Every amount is a String stored as given, so "1,200.00" and "1200" are kept as distinct
	 * values.
	 */
	private String monthlyAmount;//月还款
	private String applyAmount;
	private String applyTerm;
	private String contractAmount;//到账金额
	private String priorFee;//前置费率 
	private String installmentFee;//分期利息
	private String totalFee;//手续费
	private String interest;
	private String allAmount;
	
	public String getMonthCost() {
		return monthCost;
	}
	public void setMonthCost(String monthCost) {
		this.monthCost = monthCost;
	}
	
	/**
	 * contractAmount and applyAmount are separate fields; nothing here computes one from the other
	 * or from priorFee.
	 */
	public String getContractAmount() {
		return contractAmount;
	}
	public void setContractAmount(String contractAmount) {
		this.contractAmount = contractAmount;
	}
	
	/**
	 * Static, so it needs no instance and returns the same pinned constant for every caller.
	 */
	public static long getSerialVersionUID() {
		return serialVersionUID;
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

	
}
