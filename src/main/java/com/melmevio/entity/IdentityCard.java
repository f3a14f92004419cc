/*
 * Holds three string values, host plus two sides, with plain getters and setters; IdentityCardResp
 * carries one as its data payload.
 */
package com.melmevio.entity;

public class IdentityCard {
	
	private String host;
	private String xSide;
	private String ySide;
	
	public String getHost() {
		return host;
	}
	public String getxSide() {
		return xSide;
	}
	public String getySide() {
		return ySide;
	}
	public void setHost(String host) {
		this.host = host;
	}
	public void setxSide(String xSide) {
		this.xSide = xSide;
	}
	public void setySide(String ySide) {
		this.ySide = ySide;
	}
	
	
	

}
