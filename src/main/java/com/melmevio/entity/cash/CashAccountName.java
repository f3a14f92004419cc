package com.melmevio.entity.cash;

public class CashAccountName {

	private String accountName;

	public String getAccountName() {
		return accountName;
	}
}
