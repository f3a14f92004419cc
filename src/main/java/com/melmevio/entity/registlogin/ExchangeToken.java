package com.melmevio.entity.registlogin;

public class ExchangeToken {

	private String token;

	public String getToken() {
		return token;
	}
}
