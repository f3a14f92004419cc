/*
 * Extends BaseRespNew with one CashUserInfo payload named data, null until set.
 */
package com.melmevio.entity.cash;

import com.melmevio.entity.base.BaseRespNew;

public class CashUserInfoResp extends BaseRespNew {
    private CashUserInfo data;

    public CashUserInfo getData() {
        return data;
    }

    public void setData(CashUserInfo data) {
        this.data = data;
    }
}
