/*
 * Response type extending BaseRespNew whose data field is one HPFCheckEmail payload.
 */
package com.melmevio.entity.hpf;

import com.melmevio.entity.base.BaseRespNew;

public class HPFCheckEmailResp extends BaseRespNew {

	private HPFCheckEmail data;

	public HPFCheckEmail getData() {
		return data;
	}

	public void setData(HPFCheckEmail data) {
		this.data = data;
	}

}
