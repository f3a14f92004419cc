package com.melmevio.entity.autorepay;

public class CheckBankAccount {

	private String bankCode;
	private String bankId;
	private String bankName;

	public String getBankCode() {
		return bankCode;
	}

	public String getBankId() {
		return bankId;
	}

	public String getBankName() {
		return bankName;
	}
}
