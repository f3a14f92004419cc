/*
 * Response type extending BaseRespNew whose data field is one HPFGetSelectedRateInfo payload,
 * returned as stored.
 */
package com.melmevio.entity.hpf;

import com.melmevio.entity.base.BaseRespNew;

public class HPFGetSelectedRateInfoResp extends BaseRespNew {

	private HPFGetSelectedRateInfo	data;

	public HPFGetSelectedRateInfo getData() {
		return data;
	}

	public void setData(HPFGetSelectedRateInfo data) {
		this.data = data;
	}

}
