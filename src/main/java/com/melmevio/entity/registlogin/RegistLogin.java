package com.melmevio.entity.registlogin;

/**
 * 注册、登录成功后返回的登录令牌和用户标识
 */
public class RegistLogin {

	private String token;

	private String expiredToken;

	private String uid;

	private String ucode;

	public String getToken() {
		return token;
	}

	public String getExpiredToken() {
		return expiredToken;
	}

	public String getUid() {
		return uid;
	}

	public String getUcode() {
		return ucode;
	}
}
