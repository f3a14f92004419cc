/*
 * A response type extending BaseRespNew that carries one SesameVerify object in data.
 */
package com.melmevio.entity;

import com.melmevio.entity.base.BaseRespNew;

public class SesameVerifyResp extends BaseRespNew{
	private SesameVerify data;

	public SesameVerify getData() {
		return data;
	}

	public void setData(SesameVerify data) {
		this.data = data;
	}
	
}
