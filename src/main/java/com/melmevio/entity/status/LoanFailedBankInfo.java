package com.melmevio.entity.status;

import java.io.Serializable;

public class LoanFailedBankInfo implements Serializable {

	private String accountBankCity;
	private String accountBankName;
	private String accountBankProvince;
	private String applyId;
	private String bankAccountNo;
	private String bankCode;
	private String bankId;
	private String bankName;
	private String userId;
	private String userName;

	public String getAccountBankCity() {
		return accountBankCity;
	}

	public void setAccountBankCity(String accountBankCity) {
		this.accountBankCity = accountBankCity;
	}

	public String getAccountBankName() {
		return accountBankName;
	}

	public void setAccountBankName(String accountBankName) {
		this.accountBankName = accountBankName;
	}

	public String getAccountBankProvince() {
		return accountBankProvince;
	}

	public void setAccountBankProvince(String accountBankProvince) {
		this.accountBankProvince = accountBankProvince;
	}

	public String getApplyId() {
		return applyId;
	}

	public void setApplyId(String applyId) {
		this.applyId = applyId;
	}

	public String getBankAccountNo() {
		return bankAccountNo;
	}

	public void setBankAccountNo(String bankAccountNo) {
		this.bankAccountNo = bankAccountNo;
	}

	public String getBankCode() {
		return bankCode;
	}

	public String getBankId() {
		return bankId;
	}

	public void setBankId(String bankId) {
		this.bankId = bankId;
	}

	public String getBankName() {
		return bankName;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}
}
