/*
 * Serializable wrapper around one list of SubBankInfo entries, shared by reference with callers.
 */
package com.melmevio.entity;

import java.io.Serializable;
import java.util.ArrayList;

public class GetSubBankInfo implements Serializable {

	/**
	 * Pinned version id; Java deserialization rejects data written with a different one.
	 */
	private static final long serialVersionUID = -3042105628297348121L;
	
	private ArrayList<SubBankInfo> subBankInfoList;

	/**
	 * @return the subBankInfoList
	 */
	public ArrayList<SubBankInfo> getSubBankInfoList() {
		return subBankInfoList;
	}

	/**
	 * @param subBankInfoList the subBankInfoList to set
	 */
	public void setSubBankInfoList(ArrayList<SubBankInfo> subBankInfoList) {
		this.subBankInfoList = subBankInfoList;
	}

	
}
