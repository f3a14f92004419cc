package com.melmevio.event;

public class PaySupportBankEvent {

	private int status;
	private String code;
	private String message;
	private String payBankString;

	public void setStatus(int status) {
		this.status = status;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public void setPayBankString(String payBankString) {
		this.payBankString = payBankString;
	}

	public int getStatus() {
		return status;
	}

	public String getMessage() {
		return message;
	}

	public String getPayBankString() {
		return payBankString;
	}
}
