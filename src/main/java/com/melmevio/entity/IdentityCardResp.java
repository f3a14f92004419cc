/*
 * Extends BaseResp with one IdentityCard payload, read and replaced through getData and setData.
 */
package com.melmevio.entity;

import com.melmevio.entity.base.BaseResp;

/**身份证信息返回结果
 */
public class IdentityCardResp extends BaseResp {
	private IdentityCard data;

	public IdentityCard getData() {
		return data;
	}

	public void setData(IdentityCard data) {
		this.data = data;
	}
}
