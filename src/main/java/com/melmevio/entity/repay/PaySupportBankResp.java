/*
 * Response wrapper extending BaseResp that delivers a single PaySupportBankData in its data field.
 */
package com.melmevio.entity.repay;

import com.melmevio.entity.base.BaseResp;

/**
 * 获取银联支持的银行卡和银行信息的返回
 */
public class PaySupportBankResp extends BaseResp {
	
	private PaySupportBankData data;

	public PaySupportBankData getData() {
		return data;
	}

	public void setData(PaySupportBankData data) {
		this.data = data;
	}
	
}
