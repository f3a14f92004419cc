/*
 * Describes one fee tier: a risk level with its name, and the fee items that go with it, such as
 * the monthly, one-time, fund-management and overdue fees. Every fee and rate is kept as a String,
 * so any arithmetic must parse it first. The class itself only stores values.
 */
package com.melmevio.entity;

import java.io.Serializable;

public class LoanFee implements Serializable {

	/**
	 * A fixed serial version keeps serialized tiers compatible while the fields stay unchanged.
	 */
	private static final long serialVersionUID = -623254293577147995L;
	/**
	 * This is a primitive int, so an unset risk level reads as 0 rather than null.
	 */
	private int riskLevel;
	private String riskLevelName;
	private String monthCost;//费用介绍
	private String monthCostName;//每月综合费率
	private String loanType;//还款方式类型
	/**
	 * Period and rate are plain text, and no format or unit is enforced here.
	 */
	private String borrowPeriod;
	private String borrowRate;
	/**
	 * The underscore field names carry through to the accessor names, such as getMonth_fee and
	 * setOnce_fee.
	 */
	private String month_fee;//每月服务费
	private String once_fee;//一次性服务费
	private String keep_fee;//资金管理费
	private String default_fee;//逾期管理费

	public String getLoanType() {
		return loanType;
	}

	public void setLoanType(String loanType) {
		this.loanType = loanType;
	}

	public int getRiskLevel() {
		return riskLevel;
	}

	public void setRiskLevel(int riskLevel) {
		this.riskLevel = riskLevel;
	}

	public String getRiskLevelName() {
		return riskLevelName;
	}

	public void setRiskLevelName(String riskLevelName) {
		this.riskLevelName = riskLevelName;
	}

	public String getMonthCost() {
		return monthCost;
	}

	public void setMonthCost(String monthCost) {
		this.monthCost = monthCost;
	}

	public String getMonthCostName() {
		return monthCostName;
	}

	public void setMonthCostName(String monthCostName) {
		this.monthCostName = monthCostName;
	}

	public String getBorrowPeriod() {
		return borrowPeriod;
	}

	public void setBorrowPeriod(String borrowPeriod) {
		this.borrowPeriod = borrowPeriod;
	}

	public String getBorrowRate() {
		return borrowRate;
	}

	public void setBorrowRate(String borrowRate) {
		this.borrowRate = borrowRate;
	}

	public String getMonth_fee() {
		return month_fee;
	}

	public void setMonth_fee(String month_fee) {
		this.month_fee = month_fee;
	}

	public String getOnce_fee() {
		return once_fee;
	}

	public void setOnce_fee(String once_fee) {
		this.once_fee = once_fee;
	}

	public String getKeep_fee() {
		return keep_fee;
	}

	public void setKeep_fee(String keep_fee) {
		this.keep_fee = keep_fee;
	}

	public String getDefault_fee() {
		return default_fee;
	}

	public void setDefault_fee(String default_fee) {
		this.default_fee = default_fee;
	}

}
