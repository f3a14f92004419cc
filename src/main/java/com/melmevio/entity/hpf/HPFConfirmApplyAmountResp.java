/*
 * Response type extending BaseRespNew whose data field is one HPFConfirmApplyAmount payload,
 * returned as stored.
 */
package com.melmevio.entity.hpf;

import com.melmevio.entity.base.BaseRespNew;

public class HPFConfirmApplyAmountResp extends BaseRespNew {

	private HPFConfirmApplyAmount	data;

	public HPFConfirmApplyAmount getData() {
		return data;
	}

	public void setData(HPFConfirmApplyAmount data) {
		this.data = data;
	}
	

}
