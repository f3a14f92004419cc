package com.melmevio.entity.normalentry;

public class UserNameCardInfo {

	private String accountName;
	private String idCard;

	public UserNameCardInfo() {
	}

	public UserNameCardInfo(String accountName, String idCard) {
		this.accountName = accountName;
		this.idCard = idCard;
	}

	public String getAccountName() {
		return accountName;
	}

	public String getIdCard() {
		return idCard;
	}
}
