/*
 * Serializable repayment summary holding a list of Debt periods, description texts, a
 * repay-permission flag, totals, the account remainder and repay details. The list field is
 * reachable through two accessor pairs that share one reference, and only remain has an
 * initializer.
 */
package com.melmevio.entity.repay;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 还款信息数据代理实体
 */
public class DebtData implements Serializable {
	
	private static final long serialVersionUID = 2964421179525560249L;
	private String descCode;			//描述code
	private String descContent;		//描述文案
	private ArrayList<Debt> list; //loan 列表
	/**
	 * Defaults to 0 when unset, which is neither 1 nor 2.
	 */
	private int canRepay;	//允许还款:1:允许， 2：不允许
	private String totalRepayment;
	/**
	 * Stays "0.00" when no value is assigned, but setRemain(null) replaces it with null.
	 */
	private String remain = "0.00";			//账户余额

	public String getDescCode() {
		return descCode;
	}
	public void setDescCode(String descCode) {
		this.descCode = descCode;
	}
	public String getDescContent() {
		return descContent;
	}
	public void setDescContent(String descContent) {
		this.descContent = descContent;
	}
	public ArrayList<Debt> getList() {
		return list;
	}
	public void setList(ArrayList<Debt> list) {
		this.list = list;
	}
	public int getCanRepay() {
		return canRepay;
	}
	public void setCanRepay(int canRepay) {
		this.canRepay = canRepay;
	}
	public String getTotalRepayment() {
		return totalRepayment;
	}
	public void setTotalRepayment(String totalRepayment) {
		this.totalRepayment = totalRepayment;
	}
	public String getRemain() {
		return remain;
	}
	public void setRemain(String remain) {
		this.remain = remain;
	}
	
	/**
	 * Alias of getList: returns the same ArrayList reference, not a copy, so changes made through
	 * either name are seen by both.
	 */
	public ArrayList<Debt> getDebt_list() {
		return list;
	}
	/**
	 * Writes the same field as setList; whichever setter runs last decides the list.
	 */
	public void setDebt_list(ArrayList<Debt> list) {
		this.list = list;
	}
	private int repayType; //支付方式
	//1、普通交易，钱直接转入银行卡中, 2、快捷交易，用户曾经绑卡成功和银行卡签约过
	
	private String repayDate; //还款日期 
	//“实时” 表示实时到账
	//格式“明日”表示　明日到账
	//格式 yyyyMMdd
	
	private String repayAmt; //本次应还金额
	
	private String leftTotalPayAmt; //剩余欠还总金额
	
	public int getRepayType() {
		return repayType;
	}
	public void setRepayType(int repayType) {
		this.repayType = repayType;
	}
	
	public String getRepayDate() {
		return repayDate;
	}
	public void setRepayDate(String repayDate) {
		this.repayDate = repayDate;
	}
	
	public String getRepayAmt() {
		return repayAmt;
	}
	public void setRepayAmt(String repayAmt) {
		this.repayAmt = repayAmt;
	}
	public String getLeftTotalPayAmt() {
		return leftTotalPayAmt;
	}
	public void setLeftTotalPayAmt(String leftTotalPayAmt) {
		this.leftTotalPayAmt = leftTotalPayAmt;
	}
}
