package com.melmevio.entity;

import java.util.ArrayList;

public class NormalApplyFee {

    /**
     * Null until set; the getter returns this same list, not a copy.
     */
    private ArrayList<LoanFee> normalFeeList;

	/**
	 * @return the normalFeeList
	 */
	public ArrayList<LoanFee> getNormalFeeList() {
		return normalFeeList;
	}

	/**
	 * @param normalFeeList the normalFeeList to set
	 */
	public void setNormalFeeList(ArrayList<LoanFee> normalFeeList) {
		this.normalFeeList = normalFeeList;
	}
	
}
