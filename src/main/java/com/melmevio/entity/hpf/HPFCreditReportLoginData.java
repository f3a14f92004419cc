/*
 * Holds the result of a credit-report login: crawl status, session id, error text and verification
 * code. All four are plain strings with getters and setters and no checks. Callers read the "0"
 * success code and the six-zero SMS marker from these strings.
 */
package com.melmevio.entity.hpf;

import java.io.Serializable;

public class HPFCreditReportLoginData implements Serializable{

	private String crawlProcStatus;		//变量解释：征信登录状态	String		0标识爬取成功，其它值标识爬取失败	
	private String sid;					//变量解释：session Id	String		
	private String errorMsg;			//变量解释：错误信息	String		有错误信息的时候必须返回
	private String verifyCode;			//变量解释：征信验证码	String		征信验证码:征信需要短信验证码时，返回6个0，其它情况随机产生
	public String getCrawlProcStatus() {
		return crawlProcStatus;
	}
	public void setCrawlProcStatus(String crawlProcStatus) {
		this.crawlProcStatus = crawlProcStatus;
	}
	public String getSid() {
		return sid;
	}
	public void setSid(String sid) {
		this.sid = sid;
	}
	public String getErrorMsg() {
		return errorMsg;
	}
	public void setErrorMsg(String errorMsg) {
		this.errorMsg = errorMsg;
	}
	public String getVerifyCode() {
		return verifyCode;
	}
	public void setVerifyCode(String verifyCode) {
		this.verifyCode = verifyCode;
	}
}
