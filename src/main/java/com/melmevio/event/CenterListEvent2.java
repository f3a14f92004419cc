package com.melmevio.event;

public class CenterListEvent2 {

	private int resultCode;
	private String message;

	public int getResultCode() {
		return resultCode;
	}

	public String getMessage() {
		return message;
	}

	public void setResultCode(int resultCode) {
		this.resultCode = resultCode;
	}

	public void setMessage(String message) {
		this.message = message;
	}
}
