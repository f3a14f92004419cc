/*
 * Holds a string band flag whose accepted values are not checked here.
 */
package com.melmevio.entity.registlogin;

public class MobileBandInfo {
	private String isBanded;

	public String getIsBanded() {
		return isBanded;
	}
	
	public void setIsBanded(String isBanded) {
		this.isBanded = isBanded;
	}
}
