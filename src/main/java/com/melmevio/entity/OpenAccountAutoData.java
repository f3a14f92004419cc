package com.melmevio.entity;

import java.io.Serializable;

/**
 * Serializable pair of account name and ID card number; values are stored as given, with no format
 * or null checks.
 */
public class OpenAccountAutoData  implements Serializable {
	
	/**
	 * 说明：用户姓名
	 */
	private String accountName;

	/**
	 * 说明：身份证号码
	 */
	private String idCardNumber;

	/**
	 * 说明：用户姓名
	 */
	public String getAccountName() {
		return accountName;
	}

	/**
	 * 说明：用户姓名
	 */
	public void setAccountName(String accountName) {
		this.accountName = accountName;
	}

	/**
	 * 说明：身份证号码
	 */
	public String getIdCardNumber() {
		return idCardNumber;
	}

	/**
	 * 说明：身份证号码
	 */
	public void setIdCardNumber(String idCardNumber) {
		this.idCardNumber = idCardNumber;
	}


	
	private static final long serialVersionUID = -3492253434690737905L;

}
