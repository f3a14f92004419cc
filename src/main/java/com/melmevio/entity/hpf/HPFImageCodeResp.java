/*
 * Response type extending BaseRespNew whose data field is one HPFImageCode payload.
 */
package com.melmevio.entity.hpf;

import com.melmevio.entity.base.BaseRespNew;

public class HPFImageCodeResp extends BaseRespNew {

	private HPFImageCode	data;

	public HPFImageCode getData() {
		return data;
	}

	public void setData(HPFImageCode data) {
		this.data = data;
	}

}
