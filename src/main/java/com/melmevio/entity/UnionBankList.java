/*
 * Wraps one list of UnionPayBankEntry. The accessors have a plural name, getUnionPayBankLists, but
 * they read and write the single field.
 */
package com.melmevio.entity;

import java.util.ArrayList;

public class UnionBankList {
	private ArrayList<UnionPayBankEntry> unionPayBankList;

	public ArrayList<UnionPayBankEntry> getUnionPayBankLists() {
		return unionPayBankList;
	}

	public void setUnionPayBankLists(ArrayList<UnionPayBankEntry> unionPayBankList) {
		this.unionPayBankList = unionPayBankList;
	}

}
