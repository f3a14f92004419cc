/*
 * Response wrapper that extends BaseResp; its data field carries one GetBankCity payload and is
 * null until set.
 */
package com.melmevio.entity.json;

import com.melmevio.entity.GetBankCity;
import com.melmevio.entity.base.BaseResp;

public class GetBankCityResp extends BaseResp{

	private GetBankCity data;

	public GetBankCity getData() {
		return data;
	}

	public void setData(GetBankCity data) {
		this.data = data;
	}
	
}
