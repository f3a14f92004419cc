package com.melmevio.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable holder for the bank cards already added; the list is null until set.
 */
public class BankCardListData  implements Serializable {

	/**
	 * 说明：已添加银行卡
	 */
	private List<BankCardBean> addedBankList;

	/**
	 * 说明：已添加银行卡
	 */
	public List<BankCardBean> getAddedBankList() {
		return addedBankList;
	}

	/**
	 * 说明：已添加银行卡
	 */
	public void setAddedBankList(List<BankCardBean> addedBankList) {
		this.addedBankList = addedBankList;
	}

	private static final long serialVersionUID = 1277102818417267568L;

	
	
}
