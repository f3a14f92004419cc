/*
 * Response envelope from BaseRespNew carrying a single LoanFailedBankInfo as its data.
 */
package com.melmevio.entity.status;

import com.melmevio.entity.base.BaseRespNew;

public class LoanFailedBankInfoResp extends BaseRespNew {
	private LoanFailedBankInfo data;

	public LoanFailedBankInfo getData() {
		return data;
	}

	public void setData(LoanFailedBankInfo data) {
		this.data = data;
	}
}
