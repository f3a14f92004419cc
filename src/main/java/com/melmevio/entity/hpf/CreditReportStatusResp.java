/*
 * Response type extending BaseRespNew whose data field carries one CreditReportStatusData payload,
 * null until set.
 */
package com.melmevio.entity.hpf;

import com.melmevio.entity.base.BaseRespNew;

public class CreditReportStatusResp extends BaseRespNew {

	private CreditReportStatusData	data;

	public CreditReportStatusData getData() {
		return data;
	}

	public void setData(CreditReportStatusData data) {
		this.data = data;
	}

}
