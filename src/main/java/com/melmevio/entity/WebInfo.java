package com.melmevio.entity;

public class WebInfo {

	private int type;
	private String url;

	public int getType() {
		return type;
	}

	public String getUrl() {
		return url;
	}
}
