/*
 * Carries a single string flag, notUsed, that the class never parses.
 */
package com.melmevio.entity.hpf;

public class HPFCheckEmail {

	/**
	 * 是否可用
	 */
	private String notUsed;

	public String getNotUsed() {
		return notUsed;
	}

	public void setNotUsed(String notUsed) {
		this.notUsed = notUsed;
	}

}
