/*
 * Response type extending BaseRespNew whose data field is one HPFGetEmail payload.
 */
package com.melmevio.entity.hpf;

import com.melmevio.entity.base.BaseRespNew;

public class HPFGetEmailResp extends BaseRespNew {

	private HPFGetEmail	data;

	public HPFGetEmail getData() {
		return data;
	}

	public void setData(HPFGetEmail data) {
		this.data = data;
	}

}
