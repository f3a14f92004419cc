/*
 * Holds the names shown for a user: the real name, the nickname, and whether the user is verified.
 * isValidated is a String holding true or false rather than a boolean, so test it by text
 * comparison.
 */
package com.melmevio.entity;

public class ShowName {
	private String isValidated; // 是否已认证true是false否
	private String realName; // 真实姓名
	private String webNickName; // 昵称

	public String getIsValidated() {
		return isValidated;
	}

	public void setIsValidated(String isValidated) {
		this.isValidated = isValidated;
	}

	public String getRealName() {
		return realName;
	}

	public void setRealName(String realName) {
		this.realName = realName;
	}

	public String getWebNickName() {
		return webNickName;
	}

	public void setWebNickName(String webNickName) {
		this.webNickName = webNickName;
	}

}
