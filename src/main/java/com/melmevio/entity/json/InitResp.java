/*
 * Response wrapper that extends BaseResp and carries an Init payload in its data field.
 */
package com.melmevio.entity.json;

import com.melmevio.entity.Init;
import com.melmevio.entity.base.BaseResp;

public class InitResp extends BaseResp {

	private Init data;

	public Init getData() {
		return data;
	}

	public void setData(Init data) {
		this.data = data;
	}
}
