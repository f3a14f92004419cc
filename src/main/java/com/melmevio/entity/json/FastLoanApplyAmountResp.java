/*
 * BaseResp subclass that adds a FastLoanApplyAmount payload; the field is private, is accessed
 * through getData and setData, and starts as null.
 */
package com.melmevio.entity.json;

import com.melmevio.entity.FastLoanApplyAmount;
import com.melmevio.entity.base.BaseResp;

/**
 * class:闪电借款额度提额
 */
public class FastLoanApplyAmountResp extends BaseResp {
    private FastLoanApplyAmount data;

    public FastLoanApplyAmount getData() {
        return data;
    }

    public void setData(FastLoanApplyAmount data) {
        this.data = data;
    }
}
