/*
 * Pairs the BaseRespNew fields with a CreditStatusEntry payload, stored and returned by reference
 * in data.
 */
package com.melmevio.entity.normalentry;

import com.melmevio.entity.base.BaseRespNew;

/**
 * Description: 回执状态
 */
public class CreditStautsResp extends BaseRespNew {

    private CreditStatusEntry data;

    public CreditStatusEntry getData() {
        return data;
    }

    public void setData(CreditStatusEntry data) {
        this.data = data;
    }

}
