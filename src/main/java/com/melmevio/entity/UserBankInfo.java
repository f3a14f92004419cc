package com.melmevio.entity;

public class UserBankInfo {

	private String bank_id;
	private String bankName;
	private String cardNo;
	private String icon;
	private String limit;
	private String phoneNumber;

	public String getBank_id() {
		return bank_id;
	}

	public String getBankName() {
		return bankName;
	}

	public String getCardNo() {
		return cardNo;
	}

	public String getIcon() {
		return icon;
	}

	public String getLimit() {
		return limit;
	}

	public String getPhoneNumber() {
		return phoneNumber;
	}
}
