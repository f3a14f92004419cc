/*
 * Wraps one BothApplyStatus as the data payload of a BaseRespNew response.
 */
package com.melmevio.entity.status;

import com.melmevio.entity.base.BaseRespNew;

public class BothApplyStatusResp extends BaseRespNew {
	private BothApplyStatus data;

	public BothApplyStatus getData() {
		return data;
	}

	public void setData(BothApplyStatus data) {
		this.data = data;
	}
}
