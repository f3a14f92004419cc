/*
 * Response wrapper that extends BaseResp with a list of UserBankInfo entries. getData returns the
 * stored list itself, not a copy.
 */
package com.melmevio.entity.json;

import com.melmevio.entity.UserBankInfo;
import com.melmevio.entity.base.BaseResp;

import java.util.ArrayList;

public class UserBankInfoResp extends BaseResp {

	private ArrayList<UserBankInfo> data;

	public ArrayList<UserBankInfo> getData() {
		return data;
	}

	public void setData(ArrayList<UserBankInfo> data) {
		this.data = data;
	}
}
