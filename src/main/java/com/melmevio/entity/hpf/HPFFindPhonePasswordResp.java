/*
 * Response type extending BaseRespNew whose data field is one HPFFindPhonePassword payload,
 * returned as stored.
 */
package com.melmevio.entity.hpf;

import com.melmevio.entity.base.BaseRespNew;

public class HPFFindPhonePasswordResp extends BaseRespNew {

	private HPFFindPhonePassword	data;

	public HPFFindPhonePassword getData() {
		return data;
	}

	public void setData(HPFFindPhonePassword data) {
		this.data = data;
	}

	

}
