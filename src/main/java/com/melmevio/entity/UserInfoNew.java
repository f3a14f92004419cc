package com.melmevio.entity;

public class UserInfoNew {

	private int flowStatus;
	private String accountName;
	private String idCard;
	private int idCardValidationState;
	private String idCardVerifyNum;
	private int limitStyle;
	private String userName;

	public int getFlowStatus() {
		return flowStatus;
	}

	public String getAccountName() {
		return accountName;
	}

	public String getIdCard() {
		return idCard;
	}

	public int getIdCardValidationState() {
		return idCardValidationState;
	}

	public String getIdCardVerifyNum() {
		return idCardVerifyNum;
	}

	public int getLimitStyle() {
		return limitStyle;
	}

	public String getUserName() {
		return userName;
	}
}
