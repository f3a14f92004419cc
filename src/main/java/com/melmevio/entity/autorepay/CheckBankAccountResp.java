/*
 * Extends BaseRespNew with one CheckBankAccount payload named data, stored and returned as given
 * and null until set.
 */
package com.melmevio.entity.autorepay;

import com.melmevio.entity.base.BaseRespNew;

public class CheckBankAccountResp extends BaseRespNew {
    private CheckBankAccount data;

    public CheckBankAccount getData() {
        return data;
    }

    public void setData(CheckBankAccount data) {
        this.data = data;
    }
}
