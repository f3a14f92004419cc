/*
 * Response type extending BaseRespNew whose data field is one HPFCreditReportLoginData payload,
 * null until set.
 */
package com.melmevio.entity.hpf;

import com.melmevio.entity.base.BaseRespNew;

public class HPFCreditReportLoginResp extends BaseRespNew {

	private HPFCreditReportLoginData	data;

	public HPFCreditReportLoginData getData() {
		return data;
	}

	public void setData(HPFCreditReportLoginData data) {
		this.data = data;
	}
}
