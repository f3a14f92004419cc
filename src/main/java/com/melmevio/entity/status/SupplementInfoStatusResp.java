/*
 * Response envelope from BaseRespNew whose data holds a single SupplementInfoStatusEntry, null
 * until set.
 */
package com.melmevio.entity.status;

import com.melmevio.entity.base.BaseRespNew;

public class SupplementInfoStatusResp extends BaseRespNew {

	private SupplementInfoStatusEntry data;

	public SupplementInfoStatusEntry getData() {
		return data;
	}

	public void setData(SupplementInfoStatusEntry data) {
		this.data = data;
	}
}
