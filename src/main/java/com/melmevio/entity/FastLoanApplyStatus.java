/*
 * Serializable status record for an application: int codes and flags, snake_case strings for
 * progress, money, id and dates, a reset flag, two messages, a child status and a separate
 * apply_status, all read and written without checks.
 */
package com.melmevio.entity;

import java.io.Serializable;

public class FastLoanApplyStatus implements Serializable {
	/**
	 * Pinned version id; Java deserialization rejects serialized data written with another value.
	 */
	private static final long serialVersionUID = 4277957859938324717L;
	/**
	 * The int fields default to 0 until their setters run, so 0 cannot be told apart from unset
	 * here.
	 */
	private int statusCode;
	private int statusFlag;
	private int applySource;
	private int applyStatus;
	/**
	 * Snake_case names stand as they are, and accessor names follow them, as in
	 * getFinancing_progress.
	 */
	private String financing_progress;
	private String financing_money;
	private String apply_id;
	private String apply_date;
	private String loan_date;
	/**
	 * canReset is a String, not a boolean, so callers compare its text themselves.
	 */
	private String canReset;
	private String nextApplyMsg;
	private String applyStatusMsg;
	/**
	 * childStatus, applyStatus and apply_status are three separate ints; setting one never updates
	 * another.
	 */
	private  int childStatus;
	/**
	 * Status of the apply at the partner (statusFlag 2/3), apart from applyStatus.
	 */
	private int apply_status;
	
	public void setChildStatus(int childStatus) {
		this.childStatus = childStatus;
	}
	public String getApplyStatusMsg() {
		return applyStatusMsg;
	}
	public void setApplyStatusMsg(String applyStatusMsg) {
		this.applyStatusMsg = applyStatusMsg;
	}
	public int getChildStatus() {
		return childStatus;
	}
	/**
	 * Reads apply_status, not applyStatus; the names differ only by underscore and casing, so pick
	 * the accessor carefully.
	 */
	public int getApply_status() {
		return apply_status;
	}
	public int getStatusFlag() {
		return statusFlag;
	}
	public void setStatusFlag(int statusFlag) {
		this.statusFlag = statusFlag;
	}
	public int getApplySource() {
		return applySource;
	}
	public void setApplySource(int applySource) {
		this.applySource = applySource;
	}
	public int getStatusCode() {
		return statusCode;
	}
	public void setStatusCode(int statusCode) {
		this.statusCode = statusCode;
	}
	public int getApplyStatus() {
		return applyStatus;
	}
	public void setApplyStatus(int applyStatus) {
		this.applyStatus = applyStatus;
	}
	public String getFinancing_progress() {
		return financing_progress;
	}
	public void setFinancing_progress(String financing_progress) {
		this.financing_progress = financing_progress;
	}
	public String getFinancing_money() {
		return financing_money;
	}
	public void setFinancing_money(String financing_money) {
		this.financing_money = financing_money;
	}
	public String getApply_id() {
		return apply_id;
	}
	public void setApply_id(String apply_id) {
		this.apply_id = apply_id;
	}
	public String getApply_date() {
		return apply_date;
	}
	public void setApply_date(String apply_date) {
		this.apply_date = apply_date;
	}
	public String getLoan_date() {
		return loan_date;
	}
	public void setLoan_date(String loan_date) {
		this.loan_date = loan_date;
	}
	public String getCanReset() {
		return canReset;
	}
	public void setCanReset(String canReset) {
		this.canReset = canReset;
	}
	public String getNextApplyMsg() {
		return nextApplyMsg;
	}
	public void setNextApplyMsg(String nextApplyMsg) {
		this.nextApplyMsg = nextApplyMsg;
	}
	

}
