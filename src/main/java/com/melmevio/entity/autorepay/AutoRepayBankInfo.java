package com.melmevio.entity.autorepay;

import java.io.Serializable;

public class AutoRepayBankInfo implements Serializable {

	private int dataStatus;
	private String bankCardOwner;
	private String bankName;
	private String bankAccount;
	private String bankId;
	private String mobile;
	private String subBankName;
	private String provinceCode;
	private String cityCode;

	public int getDataStatus() {
		return dataStatus;
	}

	public String getBankCardOwner() {
		return bankCardOwner;
	}

	public String getBankName() {
		return bankName;
	}

	public String getBankAccount() {
		return bankAccount;
	}

	public String getBankId() {
		return bankId;
	}

	public String getMobile() {
		return mobile;
	}

	public String getSubBankName() {
		return subBankName;
	}

	public String getProvinceCode() {
		return provinceCode;
	}

	public String getCityCode() {
		return cityCode;
	}
}
