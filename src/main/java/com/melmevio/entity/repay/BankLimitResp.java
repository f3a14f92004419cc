/*
 * Response wrapper extending BaseResp, not BaseRespNew, whose data carries one BankLimitData
 * record.
 */
package com.melmevio.entity.repay;

import com.melmevio.entity.base.BaseResp;

public class BankLimitResp extends BaseResp {

	private BankLimitData data;

	public BankLimitData getData() {
		return data;
	}

	public void setData(BankLimitData data) {
		this.data = data;
	}
}
