package com.melmevio.entity.json;

import com.melmevio.entity.BankCardListData;
import com.melmevio.entity.base.BaseRespNew;

/**
 * 
 * 说明：获取银行卡列表
 *
 */
public class BankCardListRespNew extends BaseRespNew{

	/**
	 * Card list payload; null until set, so callers check it before reading the list.
	 */
	private BankCardListData data;
	/**
	 * 说明：返回结果
	 */
	public BankCardListData getData() {
		return data;
	}

	/**
	 * 说明：返回结果
	 */
	public void setData(BankCardListData data) {
		this.data = data;
	}

	
}
