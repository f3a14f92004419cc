/*
 * Holds one page of personal messages with an isLast String flag of 0 or 1. It has the same shape
 * as NoticeMessageData, but for the per-user list.
 */
package com.melmevio.entity;

import java.util.ArrayList;

public class PersonalMessageData {

	private ArrayList<MessageEntry> perMessageList;// 列表消息
	private String isLast;// 是否是最后0-false1-true

	public ArrayList<MessageEntry> getPerMessageList() {
		return perMessageList;
	}

	public void setPerMessageList(ArrayList<MessageEntry> perMessageList) {
		this.perMessageList = perMessageList;
	}

	public String getIsLast() {
		return isLast;
	}

	public void setIsLast(String isLast) {
		this.isLast = isLast;
	}

}
