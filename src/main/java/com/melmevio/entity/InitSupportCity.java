/*
 * Serializable wrapper for one list of strings, stored and returned by reference.
 */
package com.melmevio.entity;

import java.io.Serializable;
import java.util.ArrayList;

public class InitSupportCity implements Serializable {

	/**
	 * Pinned version id; Java deserialization rejects serialized data with a different value.
	 */
	private static final long serialVersionUID = -2148168834884809140L;
	private ArrayList<String> supportCityList;

	/**
	 * @return the supportCityList
	 */
	public ArrayList<String> getSupportCityList() {
		return supportCityList;
	}

	/**
	 * @param supportCityList the supportCityList to set
	 */
	public void setSupportCityList(ArrayList<String> supportCityList) {
		this.supportCityList = supportCityList;
	}
	
}
