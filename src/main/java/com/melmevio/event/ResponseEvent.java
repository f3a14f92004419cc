package com.melmevio.event;

public class ResponseEvent {

	private int status;
	private String tag;
	private String code;
	private String message;

	public int getStatus() {
		return status;
	}

	public String getTag() {
		return tag;
	}

	public String getCode() {
		return code;
	}

	public String getMessage() {
		return message;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public void setTag(String tag) {
		this.tag = tag;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public void setMessage(String message) {
		this.message = message;
	}
}
