/*
 * Sums up the current repayment: the amount and date to repay, the remaining and left-total
 * amounts as strings, a repay type, and the list of Debt periods behind it. remain starts at
 * "0.00"; every other field starts null or 0.
 */
package com.melmevio.entity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 当期总记录
 */
public class DebtData implements Serializable {

	/** 正常 */
	public static final int TYPE_NORMAL = 0;
	/** 罚金 */
	public static final int TYPE_PENALTY = 1;

	private static final long serialVersionUID = 2964421179525560249L;

	private String repayAmt;
	private String repayDate;
	/**
	 * The only field with a default, so a fresh object reports "0.00" before any setter runs.
	 */
	private String remain = "0.00";
	private String leftTotalPayAmt;

	/**
	 * Nothing limits it to the two constants; a new instance holds 0, which reads as TYPE_NORMAL.
	 */
	private int repayType;
	private ArrayList<Debt> list;

	/**
	 * Returns the stored list itself, so changes made through it alter this object. It is null
	 * until setDebt_list runs, and the accessor name differs from the field name.
	 */
	public ArrayList<Debt> getDebt_list() {
		return list;
	}

	public String getLeftTotalPayAmt() {
		return leftTotalPayAmt;
	}

	public String getRemain() {
		return remain;
	}

	public String getRepayAmt() {
		return repayAmt;
	}

	public String getRepayDate() {
		return repayDate;
	}

	/**
	 * @return 1|惩罚 {@value #TYPE_PENALTY} 0|正常 {@value #TYPE_NORMAL} <br>
	 */
	public int getRepayType() {
		return repayType;
	}

	public void setDebt_list(ArrayList<Debt> list) {
		this.list = list;
	}

	public void setLeftTotalPayAmt(String leftTotalPayAmt) {
		this.leftTotalPayAmt = leftTotalPayAmt;
	}

	public void setRemain(String remain) {
		this.remain = remain;
	}

	public void setRepayAmt(String repayAmt) {
		this.repayAmt = repayAmt;
	}

	public void setRepayDate(String repayDate) {
		this.repayDate = repayDate;
	}

	public void setRepayType(int repayType) {
		this.repayType = repayType;
	}

}
