/*
 * Response type extending BaseRespNew whose data field is one HPFGetPreAuditFailedMsg payload,
 * null until set.
 */
package com.melmevio.entity.hpf;

import com.melmevio.entity.base.BaseRespNew;

public class HPFGetPreAuditFailedMsgResp extends BaseRespNew {

	private HPFGetPreAuditFailedMsg	data;

	public HPFGetPreAuditFailedMsg getData() {
		return data;
	}

	public void setData(HPFGetPreAuditFailedMsg data) {
		this.data = data;
	}

	

}
