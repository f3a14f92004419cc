package com.melmevio.entity.cash;

import com.melmevio.entity.base.BaseRespNew;

public class CashVerifyCodeResp extends BaseRespNew{

	/**
	 * Payload on top of BaseRespNew fields; written through setDate, read through getData.
	 */
	private CashVerifyCode data;

	public CashVerifyCode getData() {
		return data;
	}

	public void setDate(CashVerifyCode data) {
		this.data = data;
	}
	
	
	
}
