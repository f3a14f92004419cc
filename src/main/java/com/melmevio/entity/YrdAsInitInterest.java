/*
 * Serializable bean pairing a fee_version number with a list of LoanFee entries; both are stored
 * and returned unchanged, and the list stays null until set.
 */
package com.melmevio.entity;

import java.io.Serializable;
import java.util.ArrayList;

public class YrdAsInitInterest implements Serializable {
    private static final long serialVersionUID = 2389193974690580478L;

    /**
     * Zero until set, because int fields default to 0.
     */
    private int fee_version;
    private ArrayList<LoanFee> interestList;

    public int getFee_version() {
        return fee_version;
    }

    public void setFee_version(int fee_version) {
        this.fee_version = fee_version;
    }

    public ArrayList<LoanFee> getInterestList() {
        return interestList;
    }

    public void setInterestList(ArrayList<LoanFee> interestList) {
        this.interestList = interestList;
    }

}
