package com.melmevio.event;

public class AutoRepayEvent2 {

	private int status;
	private String bankCardNo;
	private String bankName;
	private String bankCode;
	private String province;
	private String city;
	private String branchName;
	private String mobile;
	private String userName;
	private String idCardNo;

	public void setStatus(int status) {
		this.status = status;
	}

	public void setBankCardNo(String bankCardNo) {
		this.bankCardNo = bankCardNo;
	}

	public void setBankName(String bankName) {
		this.bankName = bankName;
	}

	public void setBankCode(String bankCode) {
		this.bankCode = bankCode;
	}

	public void setProvince(String province) {
		this.province = province;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public void setBranchName(String branchName) {
		this.branchName = branchName;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public void setIdCardNo(String idCardNo) {
		this.idCardNo = idCardNo;
	}

	public int getStatus() {
		return status;
	}
}
