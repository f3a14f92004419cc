/*
 * Serializable bean wrapping a list of SubBankBean entries, shaped like CashGetBank; the getter
 * returns the stored reference, which is null until set.
 */
package com.melmevio.entity.cash;

import com.melmevio.entity.SubBankBean;

import java.io.Serializable;
import java.util.ArrayList;

public class CashGetSubBank implements Serializable {
    private static final long serialVersionUID = 694233130113294873L;
    private ArrayList<SubBankBean> subBankList;

    public ArrayList<SubBankBean> getSubBankList() {
        return subBankList;
    }

    public void setSubBankList(ArrayList<SubBankBean> subBankList) {
        this.subBankList = subBankList;
    }
}
