/*
 * Serializable bean with one bankList field held as a single String, unlike the ArrayList bank
 * lists in the other beans; it is stored and returned without parsing.
 */
package com.melmevio.entity.autorepay;

import java.io.Serializable;

public class GetAutoRepaySupportBank implements Serializable {
    private static final long serialVersionUID = -1742071279892030627L;
    private String bankList;

    public String getBankList() {
        return bankList;
    }

    public void setBankList(String bankList) {
        this.bankList = bankList;
    }
}
