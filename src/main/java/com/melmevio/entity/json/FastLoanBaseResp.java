/*
 * Extends BaseResp with a FastLoanBase data field, which setData stores by reference and getData
 * returns as is.
 */
package com.melmevio.entity.json;

import com.melmevio.entity.FastLoanBase;
import com.melmevio.entity.base.BaseResp;

/** 
闪电借款-base
 */
public class FastLoanBaseResp extends BaseResp {
    private FastLoanBase data;

    public FastLoanBase getData() {
        return data;
    }

    public void setData(FastLoanBase data) {
        this.data = data;
    }
}
