/*
 * Response type extending BaseRespNew whose data field is one HPFFinalSubmit payload.
 */
package com.melmevio.entity.hpf;

import com.melmevio.entity.base.BaseRespNew;

public class HPFFinalSubmitResp extends BaseRespNew {

	private HPFFinalSubmit	data;

	public HPFFinalSubmit getData() {
		return data;
	}

	public void setData(HPFFinalSubmit data) {
		this.data = data;
	}
}
