package com.melmevio.entity.normalentry;

public class CreditNameInfo {

	private String creditUserName;
	private String idCardNo;

	public String getCreditUserName() {
		return creditUserName;
	}

	public String getIdCardNo() {
		return idCardNo;
	}
}
