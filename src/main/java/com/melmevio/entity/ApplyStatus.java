/*
 * Holds the progress of one loan application as flat values: an id, dates, amount and progress
 * text as strings, plus int status codes for the application, its data, bank card, contacts, user
 * and a child step. It also holds one int for each of four picture types. Nothing here interprets
 * the codes, and each getter returns exactly what its setter stored. Ints default to 0 and strings
 * to null.
 */
package com.melmevio.entity;

/**
 * 申请进度 
 *
 */
public class ApplyStatus {
	/**
	 * Every int status starts at 0 when it is not set, so this class alone cannot tell a real 0
	 * from a missing value.
	 */
	private int application_status;
	private String applyId;
	private String apply_date;
	/**
	 * Shares its name with a picture list in LoanPicture but is held as a single int, not a list
	 * of paths; the same holds for credit_report_path_list and both identity_card fields below.
	 */
	private int bank_water_path_list;
	private int bankcard_status;
	private int child_status;
	private int contacts_status;
	private int credit_report_path_list;
	private int data_status;
	/**
	 * Money, progress and dates are kept as unparsed strings, so callers do any number or date
	 * conversion and handle null themselves.
	 */
	private String financing_money;
	private String financing_progress;
	private int identity_card_back_path_list;
	private int identity_card_head_path_list;
	private String loan_date;
	private int status;
	/**
	 * Free text kept beside the numeric status; nothing here checks that the two agree.
	 */
	private String status_description;
	private int user_status;
	public int getApplication_status() {
		return application_status;
	}
	public String getApplyId() {
		return applyId;
	}
	public String getApply_date() {
		return apply_date;
	}
	public int getBank_water_path_list() {
		return bank_water_path_list;
	}
	public int getBankcard_status() {
		return bankcard_status;
	}
	public int getChild_status() {
		return child_status;
	}
	public int getContacts_status() {
		return contacts_status;
	}
	public int getCredit_report_path_list() {
		return credit_report_path_list;
	}
	public int getData_status() {
		return data_status;
	}
	public String getFinancing_money() {
		return financing_money;
	}
	public String getFinancing_progress() {
		return financing_progress;
	}
	public int getIdentity_card_back_path_list() {
		return identity_card_back_path_list;
	}
	public int getIdentity_card_head_path_list() {
		return identity_card_head_path_list;
	}
	public String getLoan_date() {
		return loan_date;
	}
	public int getStatus() {
		return status;
	}
	public String getStatus_description() {
		return status_description;
	}
	public int getUser_status() {
		return user_status;
	}
	public void setApplication_status(int application_status) {
		this.application_status = application_status;
	}
	public void setApplyId(String applyId) {
		this.applyId = applyId;
	}
	public void setApply_date(String apply_date) {
		this.apply_date = apply_date;
	}
	public void setBank_water_path_list(int bank_water_path_list) {
		this.bank_water_path_list = bank_water_path_list;
	}
	public void setBankcard_status(int bankcard_status) {
		this.bankcard_status = bankcard_status;
	}
	public void setChild_status(int child_status) {
		this.child_status = child_status;
	}
	public void setContacts_status(int contacts_status) {
		this.contacts_status = contacts_status;
	}
	public void setCredit_report_path_list(int credit_report_path_list) {
		this.credit_report_path_list = credit_report_path_list;
	}
	public void setData_status(int data_status) {
		this.data_status = data_status;
	}

	public void setFinancing_money(String financing_money) {
		this.financing_money = financing_money;
	}
	public void setFinancing_progress(String financing_progress) {
		this.financing_progress = financing_progress;
	}
	public void setIdentity_card_back_path_list(int identity_card_back_path_list) {
		this.identity_card_back_path_list = identity_card_back_path_list;
	}
	public void setIdentity_card_head_path_list(int identity_card_head_path_list) {
		this.identity_card_head_path_list = identity_card_head_path_list;
	}
	public void setLoan_date(String loan_date) {
		this.loan_date = loan_date;
	}
	public void setStatus(int status) {
		this.status = status;
	}
	public void setStatus_description(String status_description) {
		this.status_description = status_description;
	}
	public void setUser_status(int user_status) {
		this.user_status = user_status;
	}
	
}
