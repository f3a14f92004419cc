/*
 * Pairs a fee version number with the list of LoanFee tiers. The list accessors are named getList
 * and setList, even though the field is interestList.
 */
package com.melmevio.entity;

import java.util.ArrayList;

public class NormalFeedata {

	private  long fee_version;
	private ArrayList<LoanFee> interestList;

	public long getFee_version() {
		return fee_version;
	}

	public void setFee_version(long fee_version) {
		this.fee_version = fee_version;
	}

	public ArrayList<LoanFee> getList() {
		return interestList;
	}

	public void setList(ArrayList<LoanFee> interestList) {
		this.interestList = interestList;
	}

	
	
}
