/*
 * Response type extending BaseRespNew whose data field carries one CreditReportQuestionData
 * payload, stored and returned unchanged.
 */
package com.melmevio.entity.hpf;

import com.melmevio.entity.base.BaseRespNew;

public class CreditReportQuestionResp extends BaseRespNew {

	private CreditReportQuestionData	data;

	public CreditReportQuestionData getData() {
		return data;
	}

	public void setData(CreditReportQuestionData data) {
		this.data = data;
	}

}
