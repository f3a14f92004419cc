package com.melmevio.entity;

public class UnionPayBankEntry {

	private String bankName;
	private int bankIcon;

	public UnionPayBankEntry() {
	}

	public UnionPayBankEntry(String bankName, int bankIcon) {
		this.bankName = bankName;
		this.bankIcon = bankIcon;
	}

	public String getBankName() {
		return bankName;
	}
}
