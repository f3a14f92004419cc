package com.melmevio.event;

public class SesameVerifyEvent {

	private int status;
	private String code;
	private String message;

	public void setStatus(int status) {
		this.status = status;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public void setMessage(String message) {
		this.message = message;
	}
}
