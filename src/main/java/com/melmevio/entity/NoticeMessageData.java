/*
 * Holds one page of system messages plus isLast. isLast is a String holding 0 or 1 for whether
 * this page is the last, so compare it as text.
 */
package com.melmevio.entity;

import java.util.ArrayList;

public class NoticeMessageData {
	private String isLast;// 是否是最后0-false1-true
	private ArrayList<MessageEntry> sysMessageList;

	public ArrayList<MessageEntry> getSysMessageList() {
		return sysMessageList;
	}

	public void setSysMessageList(ArrayList<MessageEntry> sysMessageList) {
		this.sysMessageList = sysMessageList;
	}

	public String getIsLast() {
		return isLast;
	}

	public void setIsLast(String isLast) {
		this.isLast = isLast;
	}

}
