/*
 * Wraps a list of PictureInfo entries, which is stored and returned as the same list object.
 */
package com.melmevio.entity;

import java.util.ArrayList;

public class PictureInfoData {
	private ArrayList<PictureInfo> list;
	public ArrayList<PictureInfo> getList() {
		return list;
	}

	public void setList(ArrayList<PictureInfo> list) {
		this.list = list;
	}

	
}
