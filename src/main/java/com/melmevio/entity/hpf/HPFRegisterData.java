package com.melmevio.entity.hpf;

public class HPFRegisterData {

	private String accountName;
	private String crawlProcStatus;
	private String errorMsg;
	private String idCard;
	private String sid;
	private String verifyCode;

	public String getAccountName() {
		return accountName;
	}

	public String getCrawlProcStatus() {
		return crawlProcStatus;
	}

	public String getErrorMsg() {
		return errorMsg;
	}

	public String getIdCard() {
		return idCard;
	}

	public String getSid() {
		return sid;
	}

	public String getVerifyCode() {
		return verifyCode;
	}
}
