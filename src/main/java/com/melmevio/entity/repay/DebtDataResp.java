/*
 * Response wrapper around BaseResp whose data holds a DebtData with the repayment list.
 */
package com.melmevio.entity.repay;

import com.melmevio.entity.base.BaseResp;

/**
 *查询客户的所有还款 loan
 *
 */
public class DebtDataResp extends BaseResp {

	private DebtData data;

	public DebtData getData() {
		return data;
	}

	public void setData(DebtData data) {
		this.data = data;
	}
}
