package com.melmevio.entity;

// "borrowPeriod": "? ", //分期期限（个月）/ 借款期限（天）
//"borrowRate": "? ", //分期利率/借款利率
//"keep_fee": "? ", //保管费比例
//"month_fee": "? ", //月利率/服务费率
//"once_fee": "? " //一次性手续费率（包含），可为空
public class NormalApplyFeeItem {

	/**
	 * Same fields as FastApplyFee but without loanType. Values stay as the Strings sent, so rates
	 * need parsing before use.
	 */
	private String borrowPeriod;
	private String borrowRate;
	private String keep_fee;
	private String month_fee;
	private String once_fee;
	
	/**
	 * @return the borrowPeriod
	 */
	public String getBorrowPeriod() {
		return borrowPeriod;
	}
	
	/**
	 * @return the borrowRate
	 */
	public String getBorrowRate() {
		return borrowRate;
	}
	
	/**
	 * @return the keep_fee
	 */
	public String getKeep_fee() {
		return keep_fee;
	}
	
	/**
	 * @return the month_fee
	 */
	public String getMonth_fee() {
		return month_fee;
	}
	
	/**
	 * @return the once_fee
	 */
	public String getOnce_fee() {
		// once_fee may be empty or absent, as the sample notes say, so check it before parsing.
		return once_fee;
	}
	
	/**
	 * @param borrowPeriod the borrowPeriod to set
	 */
	public void setBorrowPeriod(String borrowPeriod) {
		this.borrowPeriod = borrowPeriod;
	}
	
	/**
	 * @param borrowRate the borrowRate to set
	 */
	public void setBorrowRate(String borrowRate) {
		this.borrowRate = borrowRate;
	}
	
	/**
	 * @param keep_fee the keep_fee to set
	 */
	public void setKeep_fee(String keep_fee) {
		this.keep_fee = keep_fee;
	}
	
	/**
	 * @param month_fee the month_fee to set
	 */
	public void setMonth_fee(String month_fee) {
		this.month_fee = month_fee;
	}
	
	/**
	 * @param once_fee the once_fee to set
	 */
	public void setOnce_fee(String once_fee) {
		this.once_fee = once_fee;
	}
}
