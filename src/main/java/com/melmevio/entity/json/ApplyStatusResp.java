/*
 * Response wrapper that extends BaseResp with one ApplyStatus payload, which is null until setData
 * is called.
 */
package com.melmevio.entity.json;

import com.melmevio.entity.ApplyStatus;
import com.melmevio.entity.base.BaseResp;

public class ApplyStatusResp extends BaseResp {

	private ApplyStatus data;

	public ApplyStatus getData() {
		return data;
	}

	public void setData(ApplyStatus data) {
		this.data = data;
	}
}
