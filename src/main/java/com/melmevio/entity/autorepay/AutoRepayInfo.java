/*
 * Serializable bean carrying a list of AutoRepayBankInfo entries, an int openStatus and an
 * openDate string, each stored and returned as given without checks.
 */
package com.melmevio.entity.autorepay;

import java.io.Serializable;
import java.util.ArrayList;

public class AutoRepayInfo implements Serializable {
    private static final long serialVersionUID = -1303496516544703021L;
    private ArrayList<AutoRepayBankInfo> bankList;
    /**
     * No accessor maps this int to a meaning; it reads 0 until set.
     */
    private int openStatus;
    /**
     * Kept as a raw string; no parsing or format check happens here.
     */
    private String openDate;

    public ArrayList<AutoRepayBankInfo> getBankList() {
        return bankList;
    }

    public void setBankList(ArrayList<AutoRepayBankInfo> bankList) {
        this.bankList = bankList;
    }

    public int getOpenStatus() {
        return openStatus;
    }

    public void setOpenStatus(int openStatus) {
        this.openStatus = openStatus;
    }

    public String getOpenDate() {
        return openDate;
    }

    public void setOpenDate(String openDate) {
        this.openDate = openDate;
    }
}
