package com.melmevio.entity;

public class CreditReportSubmitIdCode {

	private String sid;

	public String getSid() {
		return sid;
	}
}
