/*
 * Holds one user bank card as four strings: account number, opening bank, the branch's city and
 * the card id. The getters and setters store and return values unchanged.
 */
package com.melmevio.entity;

/**
 * 用户银行卡信息
 * 
 * 
 */
public class LoanBankCard {
	private String bankAccountNo; // 银行账号
	private String bankDetailName; // 开卡行
	private String bankCity; // 开卡网点所在城市
	/**
	 * All four start null; nothing here checks the account number's format or length.
	 */
	private String userBankId; // 用户银行卡id
	public String getBankAccountNo() {
		return bankAccountNo;
	}
	public String getBankCity() {
		return bankCity;
	}
	public String getBankDetailName() {
		return bankDetailName;
	}
	public String getUserBankId() {
		return userBankId;
	}
	public void setBankAccountNo(String bankAccountNo) {
		this.bankAccountNo = bankAccountNo;
	}
	public void setBankCity(String bankCity) {
		this.bankCity = bankCity;
	}
	public void setBankDetailName(String bankDetailName) {
		this.bankDetailName = bankDetailName;
	}
	public void setUserBankId(String userBankId) {
		this.userBankId = userBankId;
	}
	
	
}
