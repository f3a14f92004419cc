/*
 * Holds the loan terms for a chosen rate: the applied daily rate, amount and term, plus the
 * contract amount, fees and the monthly and total figures. Every value is a string, stored as
 * given and returned unchanged. The class never parses, computes or cross-checks them, so any
 * relation between fees, monthly payment and total holds only if the sender keeps it. Callers must
 * parse each string themselves before doing arithmetic.
 */
package com.melmevio.entity.hpf;

import java.io.Serializable;

public class HPFGetSelectedRateInfo implements Serializable {

	private static final long	serialVersionUID	= -697727138875858303L;

	// 申请日利率
	private String				applyRate;

	// 申请额度
	private String applyAmount;

	// 借款周期
	private String applyTerm;

	private String	contractAmount;						// 合同金额
	private String	priorFee;							// 申请利息
	private String	installmentFee;						// 服务费，总
	private String	totalFee;							// 还款支付
	private String	interest;							// 用户月还款额
	private String	monthlyAmount;						// 每月支付
	/**
	 * Unlike the other fields, allAmount carries no label; like them it is a raw string the class
	 * never reads.
	 */
	private String allAmount;


	/**
	 * 申请日利率
	 */
	public String getApplyRate() {
		return applyRate;
	}

	/**
	 * 申请日利率
	 */
	public void setApplyRate(String applyRate) {
		this.applyRate = applyRate;
	}

	/**
	 * 申请额度
	 */
	public String getApplyAmount() {
		return applyAmount;
	}

	/**
	 * 申请额度
	 */
	public void setApplyAmount(String applyAmount) {
		this.applyAmount = applyAmount;
	}

	/**
	 * 借款周期
	 */
	public String getApplyTerm() {
		return applyTerm;
	}

	/**
	 * 借款周期
	 */
	public void setApplyTerm(String applyTerm) {
		this.applyTerm = applyTerm;
	}

	/**
	 * 合同金额
	 */
	public String getContractAmount() {
		return contractAmount;
	}

	/**
	 * 合同金额
	 */
	public void setContractAmount(String contractAmount) {
		this.contractAmount = contractAmount;
	}

	/**
	 * 申请利息
	 */
	public String getPriorFee() {
		return priorFee;
	}

	/**
	 * 申请利息
	 */
	public void setPriorFee(String priorFee) {
		this.priorFee = priorFee;
	}

	/**
	 * 服务费，总
	 */
	public String getInstallmentFee() {
		return installmentFee;
	}

	/**
	 * 服务费，总
	 */
	public void setInstallmentFee(String installmentFee) {
		this.installmentFee = installmentFee;
	}

	/**
	 * 还款支付
	 */
	public String getTotalFee() {
		return totalFee;
	}

	/**
	 * 还款支付
	 */
	public void setTotalFee(String totalFee) {
		this.totalFee = totalFee;
	}

	/**
	 * 用户月还款额
	 */
	public String getInterest() {
		return interest;
	}

	/**
	 * 用户月还款额
	 */
	public void setInterest(String interest) {
		this.interest = interest;
	}

	/**
	 * 每月支付
	 */
	public String getMonthlyAmount() {
		return monthlyAmount;
	}

	/**
	 * 每月支付
	 */
	public void setMonthlyAmount(String monthlyAmount) {
		this.monthlyAmount = monthlyAmount;
	}

	public String getAllAmount() {
		return allAmount;
	}

	public void setAllAmount(String allAmount) {
		this.allAmount = allAmount;
	}

}
