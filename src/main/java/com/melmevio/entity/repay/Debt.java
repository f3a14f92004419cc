/*
 * Serializable record of one repayment period: planned and actual principal, interest, fee,
 * penalty and deposit amounts as strings, plus period number, status codes, overdue days and time
 * range. The total, penalty and deposit getters substitute "0" for null, while the other string
 * getters return what is stored, and no value is validated or converted.
 */
package com.melmevio.entity.repay;

import java.io.Serializable;

/**
 * 还款信息数据代理实体
 */
public class Debt implements Serializable {
	
	/**
	 * Changing this value makes instances serialized with the current value fail to deserialize
	 * with an InvalidClassException.
	 */
	private static final long serialVersionUID = 367769944514940503L;
	private String plan_pay_principal;		//计划还本金
	private String actual_pay_principal;	//实际还本金
	private String plan_pay_interest;		//计划还利息
	private String actual_pay_interest;		//实际还利息
	private String plan_pay_manage;			//计划还管理费
	private String actual_pay_manage;		//实际还管理费
	private String plan_id; //期ID
	private String borrow_user_id; //用户ID
	private int period_num; //还第几期
	private int actual_pay_status; //期还款情况(还款状态) 1、正常还款  2、提前结清还款  3、代垫款还款  4、逾期未还款 5、逾期已还款 	
	/**
	 * Int fields default to 0, so an unset is_overdue reads as not overdue and an unset
	 * actual_pay_status matches none of the listed codes.
	 */
	private int is_overdue; //当前期是否逾期，1 逾期 0 未逾期
	private int overdue_days; //逾期天数
	private String period_start_time; //期还款开始时间
	private String period_end_time;  //期还款结束时间
	private String plan_pay_amt; //计划还款额
	private String plan_pay_penalty;  //计划还款罚息
	private String deposit_will_amt;  //代垫款可还
	private String actual_pay_amt; //实际还款额
	private String actual_pay_penalty;  //实际产生罚息
	private String deposit_done_amt;  //代垫款已还
	private String abatement_advance_penalty_amt;  //减免提前罚息
	private int is_current;//是否是当前期
	private String year;
	
	/**
	 * Unlike the total, penalty and deposit getters further down, the principal, interest and fee
	 * getters return null when the value was never set.
	 */
	public String getPlan_pay_principal() {
		return plan_pay_principal;
	}
	public void setPlan_pay_principal(String plan_pay_principal) {
		this.plan_pay_principal = plan_pay_principal;
	}
	public String getActual_pay_principal() {
		return actual_pay_principal;
	}
	public void setActual_pay_principal(String actual_pay_principal) {
		this.actual_pay_principal = actual_pay_principal;
	}
	public String getPlan_pay_interest() {
		return plan_pay_interest;
	}
	public void setPlan_pay_interest(String plan_pay_interest) {
		this.plan_pay_interest = plan_pay_interest;
	}
	public String getActual_pay_interest() {
		return actual_pay_interest;
	}
	public void setActual_pay_interest(String actual_pay_interest) {
		this.actual_pay_interest = actual_pay_interest;
	}
	public String getPlan_pay_manage() {
		return plan_pay_manage;
	}
	public void setPlan_pay_manage(String plan_pay_manage) {
		this.plan_pay_manage = plan_pay_manage;
	}
	public String getActual_pay_manage() {
		return actual_pay_manage;
	}
	public void setActual_pay_manage(String actual_pay_manage) {
		this.actual_pay_manage = actual_pay_manage;
	}
	public String getPlan_id() {
		return plan_id;
	}
	public void setPlan_id(String plan_id) {
		this.plan_id = plan_id;
	}
	public String getBorrow_user_id() {
		return borrow_user_id;
	}
	public void setBorrow_user_id(String borrow_user_id) {
		this.borrow_user_id = borrow_user_id;
	}
	public int getPeriod_num() {
		return period_num;
	}
	public void setPeriod_num(int period_num) {
		this.period_num = period_num;
	}
	public int getActual_pay_status() {
		return actual_pay_status;
	}
	public void setActual_pay_status(int actual_pay_status) {
		this.actual_pay_status = actual_pay_status;
	}
	public int getIs_overdue() {
		return is_overdue;
	}
	public void setIs_overdue(int is_overdue) {
		this.is_overdue = is_overdue;
	}
	public int getOverdue_days() {
		return overdue_days;
	}
	public void setOverdue_days(int overdue_days) {
		this.overdue_days = overdue_days;
	}
	public String getPeriod_start_time() {
		return period_start_time;
	}
	public void setPeriod_start_time(String period_start_time) {
		this.period_start_time = period_start_time;
	}
	public String getPeriod_end_time() {
		return period_end_time;
	}
	public void setPeriod_end_time(String period_end_time) {
		this.period_end_time = period_end_time;
	}
	/**
	 * Returns the stored string, or "0" when it is null; e.g. a period whose data omits
	 * plan_pay_amt reads as "0", so callers get numeric text instead of null. An empty string is
	 * returned unchanged.
	 */
	public String getPlan_pay_amt() {
		return plan_pay_amt != null ? plan_pay_amt : "0";
	}
	public void setPlan_pay_amt(String plan_pay_amt) {
		this.plan_pay_amt = plan_pay_amt;
	}
	/**
	 * Same null-to-"0" substitution as getPlan_pay_amt; the field itself still holds null.
	 */
	public String getPlan_pay_penalty() {
		return plan_pay_penalty != null ? plan_pay_penalty : "0";
	}
	public void setPlan_pay_penalty(String plan_pay_penalty) {
		this.plan_pay_penalty = plan_pay_penalty;
	}
	public String getDeposit_will_amt() {
		return deposit_will_amt != null ? deposit_will_amt : "0";
	}
	public void setDeposit_will_amt(String deposit_will_amt) {
		this.deposit_will_amt = deposit_will_amt;
	}
	/**
	 * Null becomes "0"; a stored value such as "120.50" is returned as is, without formatting or
	 * parsing.
	 */
	public String getActual_pay_amt() {
		return actual_pay_amt != null ? actual_pay_amt : "0";
	}
	public void setActual_pay_amt(String actual_pay_amt) {
		this.actual_pay_amt = actual_pay_amt;
	}
	public String getActual_pay_penalty() {
		return actual_pay_penalty != null ? actual_pay_penalty : "0";
	}
	public void setActual_pay_penalty(String actual_pay_penalty) {
		this.actual_pay_penalty = actual_pay_penalty;
	}
	/**
	 * Defaults to "0" when null, like the other penalty and deposit getters.
	 */
	public String getDeposit_done_amt() {
		return deposit_done_amt != null ? deposit_done_amt : "0";
	}
	public void setDeposit_done_amt(String deposit_done_amt) {
		this.deposit_done_amt = deposit_done_amt;
	}
	/**
	 * No default here: an unset abatement amount comes back as null, so callers must check it
	 * before use.
	 */
	public String getAbatement_advance_penalty_amt() {
		return abatement_advance_penalty_amt;
	}
	public void setAbatement_advance_penalty_amt(String abatement_advance_penalty_amt) {
		this.abatement_advance_penalty_amt = abatement_advance_penalty_amt;
	}
	public int getIs_current() {
		return is_current;
	}
	public void setIs_current(int is_current) {
		this.is_current = is_current;
	}
	
	public String getYear() {
		return year;
	}
	public void setYear(String year) {
		this.year = year;
	}
	/**
	 * Delegates to Object.hashCode, so two Debt objects with identical fields usually hash
	 * differently; with equals not overridden, hash-based collections treat each instance as
	 * distinct.
	 */
	@Override
	public int hashCode() {
		return super.hashCode();
	}
}
