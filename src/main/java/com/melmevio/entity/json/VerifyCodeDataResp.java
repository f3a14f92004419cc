/*
 * Response wrapper that extends BaseResp; its data field holds one VerifyCodeData payload and is
 * null until setData runs.
 */
package com.melmevio.entity.json;

import com.melmevio.entity.VerifyCodeData;
import com.melmevio.entity.base.BaseResp;

public class VerifyCodeDataResp extends BaseResp {

	private VerifyCodeData data;

	public VerifyCodeData getData() {
		return data;
	}

	public void setData(VerifyCodeData data) {
		this.data = data;
	}
}
