/*
 * Response type extending BaseRespNew whose data field is one HPFCenters payload.
 */
package com.melmevio.entity.hpf;

import com.melmevio.entity.base.BaseRespNew;

public class HPFCentersResp extends BaseRespNew {

	private HPFCenters	data;

	public HPFCenters getData() {
		return data;
	}

	public void setData(HPFCenters data) {
		this.data = data;
	}
}
