/*
 * A response type extending BaseResp that carries a single NewPwdData payload in data.
 */
package com.melmevio.entity;

import com.melmevio.entity.base.BaseResp;
import com.melmevio.entity.json.NewPwdData;

public class NewPwdResp extends BaseResp{
	private NewPwdData data;

	public NewPwdData getData() {
		return data;
	}

	public void setData(NewPwdData data) {
		this.data = data;
	}
	
}
