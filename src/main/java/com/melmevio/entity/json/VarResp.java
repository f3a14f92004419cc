/*
 * Response wrapper that extends BaseResp and carries one Var payload as data.
 */
package com.melmevio.entity.json;

import com.melmevio.entity.Var;
import com.melmevio.entity.base.BaseResp;

public class VarResp extends BaseResp {

	private Var data;

	public Var getData() {
		return data;
	}

	public void setData(Var data) {
		this.data = data;
	}
}
