package com.melmevio.event;

import com.melmevio.entity.hpf.HPFCreditReportLoginData;

public class LoginEvent {

	public static final String TYPE_CAPTCHA = "captcha";
	public static final String TYPE_LOGIN = "login";

	private String type;
	private int code;
	private String message;
	private HPFCreditReportLoginData data;

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public int getCode() {
		return code;
	}

	public void setCode(int code) {
		this.code = code;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public HPFCreditReportLoginData getData() {
		return data;
	}

	public void setData(HPFCreditReportLoginData data) {
		this.data = data;
	}
}
