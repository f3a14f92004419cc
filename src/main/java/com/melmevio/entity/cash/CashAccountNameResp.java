/*
 * Extends BaseRespNew with one CashAccountName payload named data, returned as stored and null
 * until set.
 */
package com.melmevio.entity.cash;

import com.melmevio.entity.base.BaseRespNew;

public class CashAccountNameResp extends BaseRespNew {
    private CashAccountName data;

    public CashAccountName getData() {
        return data;
    }

    public void setData(CashAccountName data) {
        this.data = data;
    }
}
