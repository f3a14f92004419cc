/*
 * Response wrapper that pairs BaseResp's fields with one DebtData payload, read through getData.
 */
package com.melmevio.entity.json;

import com.melmevio.entity.DebtData;
import com.melmevio.entity.base.BaseResp;

public class DebtDataResp extends BaseResp {

	private DebtData data;

	public DebtData getData() {
		return data;
	}

	public void setData(DebtData data) {
		this.data = data;
	}
}
