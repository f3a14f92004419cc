package com.melmevio.entity;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * FileName: PartnershipMainData.java 
 * Description : 合伙人主页的详细内容展示
 */

public class PartnershipMainData implements Serializable {
	private static final long serialVersionUID = 2660796193826430933L;

	/**
	 * Earnings are held as a String, unlike the int and BigDecimal fields below, so no arithmetic
	 * is done on them here.
	 */
	private String amount;  //收益

	/**
	 * Unclaimed earnings are an int, so fractional amounts cannot be held.
	 */
	private int unclaimed;  //未领取的收益

	private int applys;  //待审核的申请数量

	private int successFriends;  //成功添加的朋友

	/**
	 * BigDecimal keeps the balance exact to its decimal digits; null until set.
	 */
	private BigDecimal balance;  //推广卡券的余额

	private int available;//可用额度

	private int added;//已添加银行卡数量

	/**
	 * 说明：收益
	 * @return
	 */
	public String getAmount() {
		return amount;
	}

	/**
	 * 说明：收益
	 * @param amount
	 */
	public void setAmount(String amount) {
		this.amount = amount;
	}

	public int getUnclaimed() {
		return unclaimed;
	}

	public void setUnclaimed(int unclaimed) {
		this.unclaimed = unclaimed;
	}

	public int getApplys() {
		return applys;
	}

	public void setApplys(int applys) {
		this.applys = applys;
	}

	public int getSuccessFriends() {
		return successFriends;
	}

	public void setSuccessFriends(int successFriends) {
		this.successFriends = successFriends;
	}

	public BigDecimal getBalance() {
		return balance;
	}

	public void setBalance(BigDecimal balance) {
		this.balance = balance;
	}

	
	

    /**
     * 说明：可用额度
     */
    public int getAvailable() {
        return available;
    }

    public void setAvailable(int available) {
        this.available = available;
    }

    /**
     * 说明：已添加银行卡数量
     */
    public int getAdded() {
        return added;
    }

    public void setAdded(int added) {
        this.added = added;
    }

}
