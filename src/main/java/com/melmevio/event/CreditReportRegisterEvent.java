package com.melmevio.event;

import com.melmevio.entity.hpf.HPFRegisterData;

public class CreditReportRegisterEvent {

	public static final String TYPE_ACCOUNT_INFO = "accountInfo";
	public static final String TYPE_CAPTCHA = "captcha";
	public static final String TYPE_REGISTER = "register";
	public static final String TYPE_STEP1_SUBMIT = "step1Submit";
	public static final String TYPE_STEP2_SUBMIT = "step2Submit";

	private String type;
	private int status;
	private String message;
	private HPFRegisterData registerData;

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public HPFRegisterData getRegisterData() {
		return registerData;
	}

	public void setRegisterData(HPFRegisterData registerData) {
		this.registerData = registerData;
	}
}
