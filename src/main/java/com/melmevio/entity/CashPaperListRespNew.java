package com.melmevio.entity;

import com.melmevio.entity.base.BaseRespNew;

/**
 * 
 * 说明：卡券列表返回
 *
 */
public class CashPaperListRespNew extends BaseRespNew {
	/**
	 * Payload carried on top of the common BaseRespNew fields; null until set.
	 */
	private CashPaperListData data;

	public CashPaperListData getData() {
		return data;
	}

	public void setData(CashPaperListData data) {
		this.data = data;
	}

}
