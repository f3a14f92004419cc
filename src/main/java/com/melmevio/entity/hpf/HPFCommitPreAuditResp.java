/*
 * Response type extending BaseRespNew whose data field is one HPFCommitPreAudit payload, null
 * until set.
 */
package com.melmevio.entity.hpf;

import com.melmevio.entity.base.BaseRespNew;

public class HPFCommitPreAuditResp extends BaseRespNew {


	private HPFCommitPreAudit	data;

	public HPFCommitPreAudit getData() {
		return data;
	}

	public void setData(HPFCommitPreAudit data) {
		this.data = data;
	}

}
