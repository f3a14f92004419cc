/*
 * Holds the loan request itself: the monthly amount accepted, the amount to borrow, the purpose
 * and the borrower's mobile as strings, plus a LoanFee object.
 */
package com.melmevio.entity;

/**
 * 借款申请信息
 * 
 * 
 */
public class LoanInfo {
	/**
	 * Amounts are strings, so no rounding, parsing or range check happens here.
	 */
	private String acceptMonthlyAmt;
	private String borrowAmt;
	private String borrowPurpose;
	private String borrowerMobile;
	/**
	 * Stored by reference and null until setFee runs.
	 */
	private LoanFee fee;
	public String getAcceptMonthlyAmt() {
		return acceptMonthlyAmt;
	}
	public String getBorrowAmt() {
		return borrowAmt;
	}
	public String getBorrowPurpose() {
		return borrowPurpose;
	}
	public String getBorrowerMobile() {
		return borrowerMobile;
	}
	public LoanFee getFee() {
		return fee;
	}
	public void setAcceptMonthlyAmt(String acceptMonthlyAmt) {
		this.acceptMonthlyAmt = acceptMonthlyAmt;
	}
	public void setBorrowAmt(String borrowAmt) {
		this.borrowAmt = borrowAmt;
	}
	public void setBorrowPurpose(String borrowPurpose) {
		this.borrowPurpose = borrowPurpose;
	}
	public void setBorrowerMobile(String borrowerMobile) {
		this.borrowerMobile = borrowerMobile;
	}
	public void setFee(LoanFee fee) {
		this.fee = fee;
	}
	
}
