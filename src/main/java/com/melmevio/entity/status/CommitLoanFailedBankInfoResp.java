/*
 * Response envelope from BaseRespNew whose data holds one CommitLoanFailedBankInfo, null until
 * set.
 */
package com.melmevio.entity.status;

import com.melmevio.entity.base.BaseRespNew;

public class CommitLoanFailedBankInfoResp extends BaseRespNew {
	private CommitLoanFailedBankInfo data;

	public CommitLoanFailedBankInfo getData() {
		return data;
	}

	public void setData(CommitLoanFailedBankInfo data) {
		this.data = data;
	}
}
