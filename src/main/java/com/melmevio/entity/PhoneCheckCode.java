package com.melmevio.entity;

public class PhoneCheckCode {

	private String checkCode;
	private int error;
	private String extra;
	private int flag;
	private String sendContent;
	private String sendTo;
	private String sid;
	private String taskId;
	private int type;

	public String getCheckCode() {
		return checkCode;
	}

	public int getError() {
		return error;
	}

	public String getExtra() {
		return extra;
	}

	public int getFlag() {
		return flag;
	}

	public String getSendContent() {
		return sendContent;
	}

	public String getSendTo() {
		return sendTo;
	}

	public String getSid() {
		return sid;
	}

	public String getTaskId() {
		return taskId;
	}

	public int getType() {
		return type;
	}
}
