/*
 * Serializable bank payment-limit record holding the issuer, limits and icon as strings; the isPay
 * flag is read through both isPay() and getIsPay(), which return the same field, and written with
 * setIsPay.
 */
package com.melmevio.entity.repay;

import java.io.Serializable;

public class BankLimitData implements Serializable {

	private static final long serialVersionUID = -1222886880038588760L;
	private boolean isPay;// 是否可以支付
	private String issuer;// 发卡行名称
	private String payLimit;// 支付限额
	private String dayPay;// 日支付限额
	
	private String icon;

	public boolean isPay() {
		return isPay;
	}

	public void setIsPay(boolean isPay) {
		this.isPay = isPay;
	}

	/**
	 * Returns the same field as isPay(), so callers using either getter naming style see one
	 * value.
	 */
	public boolean getIsPay() {
		return isPay;
	}

	public String getIssuer() {
		return issuer;
	}

	public void setIssuer(String issuer) {
		this.issuer = issuer;
	}

	public String getPayLimit() {
		return payLimit;
	}

	public void setPayLimit(String payLimit) {
		this.payLimit = payLimit;
	}

	public String getDayPay() {
		return dayPay;
	}

	public void setDayPay(String dayPay) {
		this.dayPay = dayPay;
	}

	public String getIcon() {
		return icon;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}
}
