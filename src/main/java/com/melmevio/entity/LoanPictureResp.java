/*
 * A response wrapper that adds a list of LoanPictureData, held in data, to what BaseRespNew
 * provides.
 */
package com.melmevio.entity;

import com.melmevio.entity.base.BaseRespNew;

import java.util.ArrayList;

public class LoanPictureResp extends BaseRespNew {
	
	private ArrayList<LoanPictureData> data;

	public ArrayList<LoanPictureData> getData() {
		return data;
	}

	public void setData(ArrayList<LoanPictureData> data) {
		this.data = data;
	}

}
