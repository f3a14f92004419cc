package com.melmevio.entity;

public class MessageEntry {

	private String createTime;
	private String id;
	private String messageStatus;
	private String messageTitle;
	private String messageContent;
	private String messageUrl;

	public String getCreateTime() {
		return createTime;
	}

	public String getId() {
		return id;
	}

	public String getMessageStatus() {
		return messageStatus;
	}

	public String getMessageTitle() {
		return messageTitle;
	}

	public String getMessageContent() {
		return messageContent;
	}

	public String getMessageUrl() {
		return messageUrl;
	}
}
