package com.melmevio.event;

public class CodeRequestEvent {

	private int type;
	private String sid;
	private String accountName;

	public void setType(int type) {
		this.type = type;
	}

	public int getType() {
		return type;
	}

	public void setSid(String sid) {
		this.sid = sid;
	}

	public String getSid() {
		return sid;
	}

	public void setAccountName(String accountName) {
		this.accountName = accountName;
	}
}
