package com.melmevio.entity.registlogin;

public class RegistVerifyCode {

	private String verifyId;

	public String getVerifyId() {
		return verifyId;
	}
}
