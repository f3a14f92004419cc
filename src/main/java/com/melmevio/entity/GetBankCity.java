/*
 * Serializable wrapper for one list of BankCity entries.
 */
package com.melmevio.entity;

import java.io.Serializable;
import java.util.ArrayList;

public class GetBankCity implements Serializable {

	/**
	 * Pinned version id for Java deserialization compatibility.
	 */
	private static final long serialVersionUID = 232623298453256815L;
	private ArrayList<BankCity> cityInfoList;

	/**
	 * @return the cityInfoList
	 */
	public ArrayList<BankCity> getCityInfoList() {
		// Hands back the stored list itself, not a copy; null until set.
		return cityInfoList;
	}

	/**
	 * @param cityInfoList the cityInfoList to set
	 */
	public void setCityInfoList(ArrayList<BankCity> cityInfoList) {
		this.cityInfoList = cityInfoList;
	}



	
}
