package com.melmevio.entity;

public class CreditReportCheckCode {

	private String sid;
	private String verifyCode;

	public String getSid() {
		return sid;
	}

	public String getVerifyCode() {
		return verifyCode;
	}
}
