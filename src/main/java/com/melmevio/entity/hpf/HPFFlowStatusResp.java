/*
 * Response type extending BaseRespNew whose data field is one HPFFlowStatus payload.
 */
package com.melmevio.entity.hpf;

import com.melmevio.entity.base.BaseRespNew;

public class HPFFlowStatusResp extends BaseRespNew {

	private HPFFlowStatus	data;

	public HPFFlowStatus getData() {
		return data;
	}

	public void setData(HPFFlowStatus data) {
		this.data = data;
	}

}
