package com.melmevio.entity;

import java.io.Serializable;

public class StopServiceSingleProductEntity implements Serializable {

	private String msgContent;
	private int status;

	public String getMsgContent() {
		return msgContent;
	}

	public int getStatus() {
		return status;
	}
}
