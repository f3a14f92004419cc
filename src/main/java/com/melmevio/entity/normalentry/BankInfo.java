package com.melmevio.entity.normalentry;

public class BankInfo {

	private String accountBankCity;
	private String accountBankName;
	private String accountBankProvince;
	private String address;
	private String bankCardNum;
	private String bankId;
	private String bankIdDesc;
	private String cardNo;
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

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getBankCardNum() {
		return bankCardNum;
	}

	public void setBankCardNum(String bankCardNum) {
		this.bankCardNum = bankCardNum;
	}

	public String getBankId() {
		return bankId;
	}

	public void setBankId(String bankId) {
		this.bankId = bankId;
	}

	public String getBankIdDesc() {
		return bankIdDesc;
	}

	public void setBankIdDesc(String bankIdDesc) {
		this.bankIdDesc = bankIdDesc;
	}

	public String getCardNo() {
		return cardNo;
	}

	public void setCardNo(String cardNo) {
		this.cardNo = cardNo;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}
}
