package com.melmevio.entity.cash;

import com.melmevio.entity.base.BaseRespNew;

/**
 * Response whose data payload is CashGetBank. It is null until setData is called.
 */
public class CashGetBankResp extends BaseRespNew {
    private CashGetBank data;

    public CashGetBank getData() {
        return data;
    }

    public void setData(CashGetBank data) {
        this.data = data;
    }
}
