/*
 * Keeps four lists of picture paths for an application: ID card front, ID card back, bank
 * statements and credit report. Each list starts empty rather than null, so callers can add to it
 * at once, but a setter can replace it with null.
 */
package com.melmevio.entity;

import java.util.ArrayList;

/**
 * 上传图片列表
 * 
 * 
 */
public class LoanPicture {
	private ArrayList<String> identity_card_head_path_list = new ArrayList<String>();    //身份证头部照片
	private ArrayList<String> identity_card_back_path_list = new ArrayList<String>();    //身份证背部照片
	private ArrayList<String> bank_water_path_list = new ArrayList<String>();            //银行流水照片
	private ArrayList<String> credit_report_path_list = new ArrayList<String>();         //信用报告照片
	/**
	 * Getter and setter names drop the "_path" in the field name. Bean-style mapping therefore
	 * uses bank_water_list and not bank_water_path_list. It returns the live list, so adding to it
	 * changes this object.
	 */
	public ArrayList<String> getBank_water_list() {
		return bank_water_path_list;
	}
	public ArrayList<String> getCredit_report_list() {
		return credit_report_path_list;
	}
	public ArrayList<String> getIdentity_card_back_list() {
		return identity_card_back_path_list;
	}
	public ArrayList<String> getIdentity_card_head_list() {
		return identity_card_head_path_list;
	}
	public void setBank_water_list(ArrayList<String> bank_water_path_list) {
		this.bank_water_path_list = bank_water_path_list;
	}
	public void setCredit_report_list(ArrayList<String> credit_report_path_list) {
		this.credit_report_path_list = credit_report_path_list;
	}
	public void setIdentity_card_back_list(ArrayList<String> identity_card_back_path_list) {
		this.identity_card_back_path_list = identity_card_back_path_list;
	}
	public void setIdentity_card_head_list(
			ArrayList<String> identity_card_head_path_list) {
		this.identity_card_head_path_list = identity_card_head_path_list;
	}

}
