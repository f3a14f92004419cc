package com.melmevio.entity;

/**
 * Bank in GetBankInfo.bankInfoList (fast loan bank list).
 */
public class BankInfo {

	private String bankCode;
	private String bankName;

	public String getBankCode() {
		return bankCode;
	}

	public String getBankName() {
		return bankName;
	}
}
