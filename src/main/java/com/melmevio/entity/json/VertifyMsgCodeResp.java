/*
 * Adds a VertifyMsgCodeData payload to the BaseResp fields; the type has no import, so it resolves
 * from this same package.
 */
package com.melmevio.entity.json;

import com.melmevio.entity.base.BaseResp;

public class VertifyMsgCodeResp extends BaseResp{
	private VertifyMsgCodeData data;

	public VertifyMsgCodeData getData() {
		return data;
	}

	public void setData(VertifyMsgCodeData data) {
		this.data = data;
	}
}
