/*
 * Response wrapper extending BaseResp that carries the same DebtData payload type as DebtDataResp.
 */
package com.melmevio.entity.repay;

import com.melmevio.entity.base.BaseResp;

public class RepayListResp extends BaseResp {

	private DebtData data;

	public DebtData getData() {
		return data;
	}

	public void setData(DebtData data) {
		this.data = data;
	}
}
