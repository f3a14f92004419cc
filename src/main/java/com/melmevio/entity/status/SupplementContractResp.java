/*
 * Response envelope from BaseRespNew whose data is a list of SupplementContactModel entries, one
 * per contact; it is null until set.
 */
package com.melmevio.entity.status;

import com.melmevio.entity.base.BaseRespNew;

import java.util.ArrayList;

public class SupplementContractResp extends BaseRespNew {
	private ArrayList<SupplementContactModel> data;

	public ArrayList<SupplementContactModel> getData() {
		return data;
	}

	public void setData(ArrayList<SupplementContactModel> data) {
		this.data = data;
	}
}
