package com.melmevio.entity;

public class MessageEntry {

	private String createTime;
	private String id;
	private String messageStatus;

	public String getCreateTime() {
		return createTime;
	}

	public String getId() {
		return id;
	}

	public String getMessageStatus() {
		return messageStatus;
	}
}
