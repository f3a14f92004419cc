/*
 * Response type extending BaseRespNew whose data field is one HPFGetHotCity payload.
 */
package com.melmevio.entity.hpf;

import com.melmevio.entity.base.BaseRespNew;

public class HPFGetHotCityResp extends BaseRespNew {

	private HPFGetHotCity	data;

	public HPFGetHotCity getData() {
		return data;
	}

	public void setData(HPFGetHotCity data) {
		this.data = data;
	}

}
