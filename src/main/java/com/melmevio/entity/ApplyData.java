/*
 * Groups the five parts of one loan application into one object: the request details (LoanInfo),
 * bank card (LoanBankCard), contacts (LoanContact), uploaded pictures (LoanPicture) and a
 * LoanUser. Each field is null until its setter runs, and the getters return the stored objects
 * themselves, not copies.
 */
package com.melmevio.entity;

public class ApplyData {
	private LoanInfo apply_info;
	private LoanBankCard card_info;
	private LoanContact contact_info;
	private LoanPicture picture_info;
	private LoanUser user_info;
	public LoanInfo getApply_info() {
		return apply_info;
	}
	public LoanBankCard getCard_info() {
		return card_info;
	}
	public LoanContact getContact_info() {
		return contact_info;
	}
	public LoanPicture getPicture_info() {
		return picture_info;
	}
	public LoanUser getUser_info() {
		return user_info;
	}
	public void setApply_info(LoanInfo apply_info) {
		this.apply_info = apply_info;
	}
	public void setCard_info(LoanBankCard card_info) {
		this.card_info = card_info;
	}
	public void setContact_info(LoanContact contact_info) {
		this.contact_info = contact_info;
	}
	public void setPicture_info(LoanPicture picture_info) {
		this.picture_info = picture_info;
	}
	public void setUser_info(LoanUser user_info) {
		this.user_info = user_info;
	}
	
}
