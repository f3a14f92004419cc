package com.melmevio.entity;

import java.io.Serializable;

public class BankBean implements Serializable {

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
