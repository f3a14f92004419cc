package com.melmevio.entity;

//"borrowPeriod": "3",
//"borrowRate": "0.13",
//"keep_fee": "0.000000",
//"loanType": "2",
//"month_fee": "0.013000",
//"once_fee": "3.270000"
public class FastApplyFee{

	/**
	 * Every value is kept as the String the server sends, e.g. month_fee "0.013000"; parse it
	 * before computing. Field names match the JSON keys in the sample above, underscores included.
	 */
	private String borrowPeriod;
	//分期期限（个月）/ 借款期限（天），
	
	private String borrowRate;
	//分期利率/借款利率
	
	private String keep_fee;
	//保管费比例
	
	private String loanType;
	//借款类型 0：常规；2：快速
	
	private String month_fee;
	//月利率/服务费率
	
	private String once_fee;
	//一次性手续费率（包含），可为空
	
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
	 * @return the loanType
	 */
	public String getLoanType() {
		return loanType;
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
		// May be empty or absent, as the field note says, so check it before parsing.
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
	 * @param loanType the loanType to set
	 */
	public void setLoanType(String loanType) {
		this.loanType = loanType;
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
