/*
 * Says whether the user has past repayment bank cards, with hasHistory as 0 or 1, and holds those
 * cards as UserBankInfo entries. The list stays null until it is set.
 */
package com.melmevio.entity;

import java.util.ArrayList;

public class UserHistoryBankData {

	private int hasHistory;// 是否有历史还款银行0-无1-有

	private ArrayList<UserBankInfo> payBankList;// 历史还款银行卡列表

	public int getHasHistory() {
		return hasHistory;
	}

	public void setHasHistory(int hasHistory) {
		this.hasHistory = hasHistory;
	}

	public ArrayList<UserBankInfo> getPayBankList() {
		return payBankList;
	}

	public void setPayBankList(ArrayList<UserBankInfo> payBankList) {
		this.payBankList = payBankList;
	}

}
