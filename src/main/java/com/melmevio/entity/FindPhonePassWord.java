package com.melmevio.entity;

/**
 * How the operator lets the user reset the service password: type 1 by SMS, otherwise by a
 * call; messageContent is the text to show.
 */
public class FindPhonePassWord {

	private int type;
	private String messageContent;

	public int getType() {
		return type;
	}

	public String getMessageContent() {
		return messageContent;
	}
}
