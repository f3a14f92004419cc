package com.melmevio.event;

public class SupplementInfoEvent {

	private int type;
	private String infoType;
	private String message;

	public int getType() {
		return type;
	}

	public String getInfoType() {
		return infoType;
	}

	public String getMessage() {
		return message;
	}

	public void setType(int type) {
		this.type = type;
	}

	public void setInfoType(String infoType) {
		this.infoType = infoType;
	}

	public void setMessage(String message) {
		this.message = message;
	}
}
