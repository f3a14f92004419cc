/*
 * Response wrapper that carries a MobileBandInfo payload in data beside the BaseRespNew fields.
 */
package com.melmevio.entity.registlogin;

import com.melmevio.entity.base.BaseRespNew;

public class MobileBandInfoResp extends BaseRespNew {
	private MobileBandInfo data;

	public MobileBandInfo getData() {
		return data;
	}
	
	public void setData(MobileBandInfo data) {
		this.data = data;
	}
}
