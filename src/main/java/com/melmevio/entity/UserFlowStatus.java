/*
 * Defines the numeric stage codes of a user's application flow and also holds one user's current
 * state. That state covers the status code and message, term, amount, date period, account name,
 * limit style and stop flag. Finished and failed codes usually come as consecutive pairs, such as
 * 3 and 4 for the credit report or 20 and 21 for the credit limit. The codes are not contiguous,
 * so compare against the named constants rather than numeric ranges.
 */
package com.melmevio.entity;

import java.io.Serializable;

public class UserFlowStatus implements Serializable {

	private static final long serialVersionUID = -1782568217809033993L;
	/**
	 * A sentinel far below BEGIN (0) that serves as the default for flowStatus, so an unset status
	 * never equals any stage code.
	 */
	public static final int NONE = -9999999;
	// 0.开始
	public static final int BEGIN = 0;
	// 征信
	public static final int CREDIT_REPORT_FINISHED = 3;
	public static final int CREDIT_REPORT_FAILED = 4;
	// 银行卡验证
	public static final int BANK_INFO_FINISHED = 6;
	public static final int BANK_INFO_FAILED = 7;

	public static final int BILL_PARSE_FINISHED = 10;
	// 额度
	// 20.额度计算 21.额度计算失败
	public static final int CREDIT_LIMIT_FINISHED = 20;
	public static final int CREDIT_LIMIT_FAILED = 21;

	// 额度计算方式
	private int limitStyle;

	// 保存额度
	public static final int SAVE_CREDIT_LIMIT_FINISHED = 30;

	// 40,50,60分别表示三方认证
	public static final int IDENTIFI_VERIFY_FINISHED = 40;
	public static final int IDENTIFI_VERIFY_FAILED = 41;
	public static final int TAOBAO_VERIFY_FINISHED = 50;
	public static final int TAOBAO_VERIFY_FAILED = 51;
	public static final int PHONE_VERIFY_FINISHED = 60;
	public static final int PHONE_VERIFY_FAILED = 61;

	public static final int ID5_VERIFY_FAILED = 62;

	// 订单
	// 确定信息
	public static final int SUBMIT_LOAN_FINISHED = 70;
	// 接单
	public static final int ORDER_INTO_FINISHED = 90;

	public static final int APPLY_AUDIT_SUCCESS = 71;
	public static final int APPLY_AUDIT_FAILED = 72;
	public static final int APPLY_CONFIRM = 75;
	public static final int APPLY_CONFIRM_OVERDUE = 76;
	// bank_card_verify_finished
	public static final int BANK_CARD_VERIFY_FINISHED = 80;

	public static final int EMAIL_DUMPLICATE = 91;
	public static final int ORDER_INTO_FAILED = 92;
	public static final int AUTH_FAILED = 93;

	private int flowStatus = NONE;

	private String flowStatusMsg;

	private String applyTerm;

	private String datePeriod;

	private String applyAmount;

	/**
	 * 0 根据信用卡数据
	 * 1 根据征信报告
	 */
	public class AmountLimitStyle {
		public static final int STYLE_CREDIT_CARD = 0;
		public static final int STYLE_CREDIT_REPORT = 1;
	}

	public String getApplyTerm() {
		return applyTerm;
	}

	public void setApplyTerm(String applyTerm) {
		this.applyTerm = applyTerm;
	}

	public String getApplyAmount() {
		return applyAmount;
	}

	public void setApplyAmount(String applyAmount) {
		this.applyAmount = applyAmount;
	}

	/**
	 * This is a primitive int, so it reads 0 until it is set.
	 */
	private int isStopAPI;

	private String accountName;

	public String getAccountName() {
		return accountName;
	}

	public void setAccountName(String accountName) {
		this.accountName = accountName;
	}

	public int getLimitStyle() {
		return limitStyle;
	}

	public void setLimitStyle(int limitStyle) {
		this.limitStyle = limitStyle;
	}

	public int getIsStopAPI() {
		return isStopAPI;
	}

	public void setIsStopAPI(int isStopAPI) {
		this.isStopAPI = isStopAPI;
	}

	public String getDatePeriod() {
		return datePeriod;
	}

	public void setDatePeriod(String datePeriod) {
		this.datePeriod = datePeriod;
	}

	public int getFlowStatus() {
		return flowStatus;
	}

	public void setFlowStatus(int flowStatus) {
		this.flowStatus = flowStatus;
	}

	public void setFlowStatusMsg(String flowStatusMsg) {
		this.flowStatusMsg = flowStatusMsg;
	}

	public String getFlowStatusMsg() {
		return flowStatusMsg;
	}

}
