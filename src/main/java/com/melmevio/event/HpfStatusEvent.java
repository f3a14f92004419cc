package com.melmevio.event;

public class HpfStatusEvent {

	private int type;
	private String message;

	public void setType(int type) {
		this.type = type;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public int getType() {
		return type;
	}

	public String getMessage() {
		return message;
	}
}
