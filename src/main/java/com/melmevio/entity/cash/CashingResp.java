package com.melmevio.entity.cash;

import com.melmevio.entity.base.BaseRespNew;

public class CashingResp extends BaseRespNew {

	/**
	 * Payload carried on top of the common BaseRespNew fields; null until set.
	 */
	private CashingData data;

	public CashingData getData() {
		return data;
	}

	public void setData(CashingData data) {
		this.data = data;
	}

	
}
