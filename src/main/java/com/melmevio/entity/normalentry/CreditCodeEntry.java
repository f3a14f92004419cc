package com.melmevio.entity.normalentry;

public class CreditCodeEntry {

	private String imageCodeByte;
	private String sid;

	public String getImageCodeByte() {
		return imageCodeByte;
	}

	public String getSid() {
		return sid;
	}
}
