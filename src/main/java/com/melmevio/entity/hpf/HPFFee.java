/*
 * Fee table payload: an ArrayList of LoanFee entries plus an int version number. Both are stored
 * as given. The list is returned by reference and is null until set, and the version is 0 until
 * set.
 */
package com.melmevio.entity.hpf;

import com.melmevio.entity.LoanFee;

import java.io.Serializable;
import java.util.ArrayList;

public class HPFFee implements Serializable {

	private static final long		serialVersionUID	= -5121161270568404847L;
	private ArrayList<LoanFee>		fund_fee_list;
	private int fund_fee_version;
	public ArrayList<LoanFee> getFund_fee_list() {
		return fund_fee_list;
	}
	public void setFund_fee_list(ArrayList<LoanFee> fund_fee_list) {
		this.fund_fee_list = fund_fee_list;
	}
	public int getFund_fee_version() {
		return fund_fee_version;
	}
	public void setFund_fee_version(int fund_fee_version) {
		this.fund_fee_version = fund_fee_version;
	}

	
}
