/*
 * Bundles the status view of one loan application into a serializable bean: identifiers, a status
 * message, deadlines, amounts and fees, a LoanFee object and the original ApplicationState. Each
 * field is read and written only through its matching getter and setter. Nothing is computed,
 * validated or cross-checked inside the class.
 */
package com.melmevio.entity.status;

import com.melmevio.entity.LoanFee;

import java.io.Serializable;

public class BothApplyStatus implements Serializable{

	private String applyId;
	private String applyStatusMsg;
	private String applySource;
	/**
	 * Deadlines are kept as text; no date format is checked or parsed here.
	 */
	private String confirmAuditDeadline;
	/**
	 * Primitive, so it reads 0 until set, whereas every other field reads null.
	 */
	private int confirmLong;
	/**
	 * Java serialization of this object succeeds only if a non-null fee is itself serializable.
	 */
	private LoanFee fee;
	private String gradeRank;
	private String monthPay;
	/**
	 * The only field typed as ApplicationState; a detail code string can be turned into it with
	 * ApplicationState.getApplicationStateByStateDetail, which gives null for unknown codes.
	 */
	private ApplicationState origState;
	private String productCode;
	private String submitSupplementDeadline;
	/**
	 * Money, period and progress values stay as strings, so this class does no arithmetic or
	 * rounding and accepts any text, including an empty string.
	 */
	private String amountInHand;
	private String period;
	private String amountContract;
	private String repaymentAmount;
	private String bidAmt;
	private String bidProgress;
	private String totalInterest;
	private String earlyStageServiceFee;
	private String totalFee;
	/**
	 * No relation between totalPay, totalFee and totalInterest is enforced; each is set on its
	 * own.
	 */
	private String totalPay;

	public String getApplyId() {
		return applyId;
	}

	public void setApplyId(String applyId) {
		this.applyId = applyId;
	}

	public String getApplyStatusMsg() {
		return applyStatusMsg;
	}

	public void setApplyStatusMsg(String applyStatusMsg) {
		this.applyStatusMsg = applyStatusMsg;
	}

	public String getApplySource() {
		return applySource;
	}

	public void setApplySource(String applySource) {
		this.applySource = applySource;
	}

	public String getConfirmAuditDeadline() {
		return confirmAuditDeadline;
	}

	public void setConfirmAuditDeadline(String confirmAuditDeadline) {
		this.confirmAuditDeadline = confirmAuditDeadline;
	}

	public int getConfirmLong() {
		return confirmLong;
	}

	public void setConfirmLong(int confirmLong) {
		this.confirmLong = confirmLong;
	}

	public LoanFee getFee() {
		return fee;
	}

	public void setFee(LoanFee fee) {
		this.fee = fee;
	}

	public String getGradeRank() {
		return gradeRank;
	}

	public void setGradeRank(String gradeRank) {
		this.gradeRank = gradeRank;
	}

	public String getMonthPay() {
		return monthPay;
	}

	public void setMonthPay(String monthPay) {
		this.monthPay = monthPay;
	}

	public ApplicationState getOrigState() {
		return origState;
	}

	public void setOrigState(ApplicationState origState) {
		this.origState = origState;
	}

	public String getProductCode() {
		return productCode;
	}

	public void setProductCode(String productCode) {
		this.productCode = productCode;
	}

	public String getSubmitSupplementDeadline() {
		return submitSupplementDeadline;
	}

	public void setSubmitSupplementDeadline(String submitSupplementDeadline) {
		this.submitSupplementDeadline = submitSupplementDeadline;
	}

	public String getAmountInHand() {
		return amountInHand;
	}

	public void setAmountInHand(String amountInHand) {
		this.amountInHand = amountInHand;
	}

	public String getPeriod() {
		return period;
	}

	public void setPeriod(String period) {
		this.period = period;
	}

	public String getAmountContract() {
		return amountContract;
	}

	public void setAmountContract(String amountContract) {
		this.amountContract = amountContract;
	}

	public String getRepaymentAmount() {
		return repaymentAmount;
	}

	public void setRepaymentAmount(String repaymentAmount) {
		this.repaymentAmount = repaymentAmount;
	}

	public String getBidAmt() {
		return bidAmt;
	}

	public void setBidAmt(String bidAmt) {
		this.bidAmt = bidAmt;
	}

	public String getBidProgress() {
		return bidProgress;
	}

	public void setBidProgress(String bidProgress) {
		this.bidProgress = bidProgress;
	}

	public String getEarlyStageServiceFee() {
		return earlyStageServiceFee;
	}

	public void setEarlyStageServiceFee(String earlyStageServiceFee) {
		this.earlyStageServiceFee = earlyStageServiceFee;
	}

	public String getTotalFee() {
		return totalFee;
	}

	public void setTotalFee(String totalFee) {
		this.totalFee = totalFee;
	}

	public String getTotalInterest() {
		return totalInterest;
	}

	public void setTotalInterest(String totalInterest) {
		this.totalInterest = totalInterest;
	}

	public String getTotalPay() {
		return totalPay;
	}

	public void setTotalPay(String totalPay) {
		this.totalPay = totalPay;
	}
}
