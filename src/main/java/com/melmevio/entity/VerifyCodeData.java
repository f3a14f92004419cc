package com.melmevio.entity;

public class VerifyCodeData {

	private String desc;
	private String errorCode;
	private String orderNo;

	public String getDesc() {
		return desc;
	}

	public String getErrorCode() {
		return errorCode;
	}

	public String getOrderNo() {
		return orderNo;
	}
}
