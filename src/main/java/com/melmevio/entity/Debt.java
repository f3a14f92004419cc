/*
 * One period of a repayment plan: its number, its year and date bounds, the planned and paid
 * amounts and penalties, its overdue state and its deposit amounts. The getters for the six plan,
 * actual and deposit amounts return "0" when unset, so callers can parse them as numbers without
 * null checks. The other strings can still come back null. Instances are Serializable and are
 * collected in DebtData's list.
 */
package com.melmevio.entity;

import java.io.Serializable;

public class Debt implements Serializable {

	/**
	 * Fixed value that keeps earlier serialized instances readable while the fields stay
	 * compatible; an incompatible field change should come with a new value.
	 */
	private static final long serialVersionUID = 367769944514940503L;
	/** 是否本期 */
	private boolean is_current;

	/** 借款用户id */
	private String borrow_user_id;

	/** 总共应还金额 */
	private String plan_pay_amt;

	/** 实际支付的罚金 */
	private String actual_pay_penalty;

	/** 计划支付的罚金 */
	private String plan_pay_penalty;

	/** 还款计划id */
	private String plan_id;
	/** 逾期天数 */
	private int overdue_days;
	/** 期次 */
	private int period_num;
	/** 还款总额状态 */
	private int actual_pay_status;

	/** 应收提现金额 */
	private String deposit_will_amt;

	/** 已还总金额 */
	private String actual_pay_amt;

	/** 是否逾期 */
	private int is_overdue;

	/** 减免滞纳金 */
	private String abatement_advance_penalty_amt;

	/**
	 * Paired with deposit_will_amt, and like it falls back to "0" through its getter.
	 */
	private String deposit_done_amt;

	/**
	 * Period bounds are raw strings; nothing here parses them or checks that the start comes
	 * before the end.
	 */
	private String period_end_time;

	private String period_start_time;

	private String year;

	public String getAbatement_advance_penalty_amt() {
		// Unlike the other amount getters, this one has no "0" fallback and returns null when
		// unset.
		return abatement_advance_penalty_amt;
	}

	public String getActual_pay_amt() {
		// A null amount becomes the string "0", not "0.00". DebtData.remain starts as "0.00", so
		// display code can meet both forms.
		return actual_pay_amt != null ? actual_pay_amt : "0";
	}

	public String getActual_pay_penalty() {
		return actual_pay_penalty != null ? actual_pay_penalty : "0";
	}

	public int getActual_pay_status() {
		return actual_pay_status;
	}

	public String getBorrow_user_id() {
		return borrow_user_id;
	}

	public String getDeposit_done_amt() {
		return deposit_done_amt != null ? deposit_done_amt : "0";
	}

	public String getDeposit_will_amt() {
		return deposit_will_amt != null ? deposit_will_amt : "0";
	}

	/**
	 * Overdue state is an int flag, while the current-period flag is a boolean, so callers compare
	 * this one against a number.
	 */
	public int getIs_overdue() {
		return is_overdue;
	}

	public int getOverdue_days() {
		return overdue_days;
	}

	public String getPeriod_end_time() {
		return period_end_time;
	}

	public int getPeriod_num() {
		return period_num;
	}

	public String getPeriod_start_time() {
		return period_start_time;
	}

	public String getPlan_id() {
		return plan_id;
	}

	public String getPlan_pay_amt() {
		return plan_pay_amt != null ? plan_pay_amt : "0";
	}

	public String getPlan_pay_penalty() {
		return plan_pay_penalty != null ? plan_pay_penalty : "0";
	}

	public String getYear() {
		return year;
	}

	@Override
	public int hashCode() {
		// Delegates to Object's identity hash, and equals is not overridden, so two Debt objects
		// with the same plan_id stay distinct in a HashSet or as map keys.
		return super.hashCode();
	}

	/**
	 * The getter is named isCurrent but the setter is setIs_current. Bean-style tools therefore
	 * see a readable property "current" and a writable property "is_current".
	 */
	public boolean isCurrent() {
		return is_current;
	}

	public void setAbatement_advance_penalty_amt(
			String abatement_advance_penalty_amt) {
		this.abatement_advance_penalty_amt = abatement_advance_penalty_amt;
	}

	public void setActual_pay_amt(String actual_pay_amt) {
		this.actual_pay_amt = actual_pay_amt;
	}

	public void setActual_pay_penalty(String actual_pay_penalty) {
		this.actual_pay_penalty = actual_pay_penalty;
	}

	public void setActual_pay_status(int actual_pay_status) {
		this.actual_pay_status = actual_pay_status;
	}

	public void setBorrow_user_id(String borrow_user_id) {
		this.borrow_user_id = borrow_user_id;
	}

	public void setDeposit_done_amt(String deposit_done_amt) {
		this.deposit_done_amt = deposit_done_amt;
	}

	public void setDeposit_will_amt(String deposit_will_amt) {
		this.deposit_will_amt = deposit_will_amt;
	}

	public void setIs_current(boolean is_current) {
		this.is_current = is_current;
	}

	public void setIs_overdue(int is_overdue) {
		this.is_overdue = is_overdue;
	}

	public void setOverdue_days(int overdue_days) {
		this.overdue_days = overdue_days;
	}

	public void setPeriod_end_time(String period_end_time) {
		this.period_end_time = period_end_time;
	}

	public void setPeriod_num(int period_num) {
		this.period_num = period_num;
	}

	public void setPeriod_start_time(String period_start_time) {
		this.period_start_time = period_start_time;
	}

	public void setPlan_id(String plan_id) {
		this.plan_id = plan_id;
	}

	public void setPlan_pay_amt(String plan_pay_amt) {
		this.plan_pay_amt = plan_pay_amt;
	}

	public void setPlan_pay_penalty(String plan_pay_penalty) {
		this.plan_pay_penalty = plan_pay_penalty;
	}

	public void setYear(String year) {
		this.year = year;
	}

}
