/*
 * Response envelope from BaseRespNew carrying a list of SupplementImageEntry items.
 */
package com.melmevio.entity.status;

import com.melmevio.entity.base.BaseRespNew;

import java.util.ArrayList;

public class SupplementImageResp extends BaseRespNew {
	/**
	 * Package-private, so classes in this package can reach the list without the accessors.
	 */
	ArrayList<SupplementImageEntry> data;

	public ArrayList<SupplementImageEntry> getData() {
		return data;
	}

	public void setData(ArrayList<SupplementImageEntry> data) {
		this.data = data;
	}
}
