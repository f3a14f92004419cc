package com.melmevio.entity.normalentry;

public class CreditInfoEntry {

	private String amount;
	private String creditIdentitySeccode;
	private String imageCode;
	private String passWord;
	private String period;
	private String sid;
	private String userName;

	public String getAmount() {
		return amount;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}

	public String getCreditIdentitySeccode() {
		return creditIdentitySeccode;
	}

	public void setCreditIdentitySeccode(String creditIdentitySeccode) {
		this.creditIdentitySeccode = creditIdentitySeccode;
	}

	public String getImageCode() {
		return imageCode;
	}

	public void setImageCode(String imageCode) {
		this.imageCode = imageCode;
	}

	public String getPassWord() {
		return passWord;
	}

	public void setPassWord(String passWord) {
		this.passWord = passWord;
	}

	public String getPeriod() {
		return period;
	}

	public void setPeriod(String period) {
		this.period = period;
	}

	public String getSid() {
		return sid;
	}

	public void setSid(String sid) {
		this.sid = sid;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}
}
