/*
 * Response type extending BaseRespNew whose data field is one HPFIdCardNameInfo payload.
 */
package com.melmevio.entity.hpf;

import com.melmevio.entity.base.BaseRespNew;

public class HPFIdCardNameInfoResp extends BaseRespNew {

	private HPFIdCardNameInfo	data;

	public HPFIdCardNameInfo getData() {
		return data;
	}

	public void setData(HPFIdCardNameInfo data) {
		this.data = data;
	}
}
