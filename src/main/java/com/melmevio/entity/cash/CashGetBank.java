/*
 * Serializable bean wrapping a list of BankBean entries; the getter returns the stored reference
 * itself, so changes made through that list show up in this object.
 */
package com.melmevio.entity.cash;

import com.melmevio.entity.BankBean;

import java.io.Serializable;
import java.util.ArrayList;

public class CashGetBank implements Serializable {
    private static final long serialVersionUID = -7006949628175675310L;
    private ArrayList<BankBean> bankList;

    public ArrayList<BankBean> getBankList() {
        return bankList;
    }

    public void setBankList(ArrayList<BankBean> bankList) {
        this.bankList = bankList;
    }
}
