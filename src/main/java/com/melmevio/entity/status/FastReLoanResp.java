/*
 * Holds one FastReLoan as data on top of BaseResp rather than BaseRespNew.
 */
package com.melmevio.entity.status;

import com.melmevio.entity.base.BaseResp;

/**
 * 申请快捷续贷的响应体
 */
public class FastReLoanResp extends BaseResp {
	private FastReLoan data;

	public FastReLoan getData() {
		return data;
	}

	public void setData(FastReLoan data) {
		this.data = data;
	}
}
