/*
 * Result of an ID-card check: a verify flag, a message and an authorization URL. All three start
 * as empty strings rather than null, so getters return "" until a setter replaces them, unless
 * that setter passes null. Success is the flag value "1"; the class itself never tests it.
 */
package com.melmevio.entity.hpf;

import java.io.Serializable;

public class HPFIdCardVerify implements Serializable {

	private static final long	serialVersionUID	= 114531636209902414L;
	private String				verifyFlag		= "";											// 证件验证是否成功，1：成功
	private String				verifyMsg		= "";											// 证件验证返回信息：身份证号码实名认证接口 param1 用户信息不正确 param2 身份证号码及姓名不能为空
	private String				authUrl=""; 													//自动授权地址
	public String getAuthUrl() {
		return authUrl;
	}
	public void setAuthUrl(String authUrl) {
		this.authUrl = authUrl;
	}
	public void setVerifyFlag(String verifyFlag){
		this.verifyFlag = verifyFlag;
	}
	public String getVerifyFlag(){
		return this.verifyFlag;
	}
	public void setVerifyMsg(String verifyMsg){
		this.verifyMsg = verifyMsg;
	}
	public String getVerifyMsg(){
		return this.verifyMsg;
	}

	
}
