package com.melmevio.event;

import com.melmevio.entity.normalentry.UserNameCardInfo;

public class AuthEvent {

	private int type;
	private UserNameCardInfo authInfo;
	private String code;
	private String message;

	public AuthEvent(int type, UserNameCardInfo authInfo) {
		this.type = type;
		this.authInfo = authInfo;
	}

	public AuthEvent(int type, String code, String message) {
		this.type = type;
		this.code = code;
		this.message = message;
	}

	public int getType() {
		return type;
	}

	public UserNameCardInfo getAuthInfo() {
		return authInfo;
	}
}
