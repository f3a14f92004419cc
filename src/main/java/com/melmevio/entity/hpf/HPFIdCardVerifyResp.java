/*
 * Response type extending BaseRespNew whose data field is one HPFIdCardVerify payload.
 */
package com.melmevio.entity.hpf;

import com.melmevio.entity.base.BaseRespNew;

public class HPFIdCardVerifyResp extends BaseRespNew {

	private HPFIdCardVerify data;

	public HPFIdCardVerify getData() {
		return data;
	}

	public void setData(HPFIdCardVerify data) {
		this.data = data;
	}
}
