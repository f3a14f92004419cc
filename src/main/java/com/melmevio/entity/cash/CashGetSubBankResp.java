/*
 * Extends BaseRespNew with one CashGetSubBank payload named data, null until set.
 */
package com.melmevio.entity.cash;

import com.melmevio.entity.base.BaseRespNew;

public class CashGetSubBankResp extends BaseRespNew {
    private CashGetSubBank data;

    public CashGetSubBank getData() {
        return data;
    }

    public void setData(CashGetSubBank data) {
        this.data = data;
    }
}
