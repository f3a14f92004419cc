/*
 * Extends BaseResp with one FastLimitConfirm data field and a getter and setter that perform no
 * checks.
 */
package com.melmevio.entity.json;

import com.melmevio.entity.FastLimitConfirm;
import com.melmevio.entity.base.BaseResp;

public class FastLimitConfirmResp extends BaseResp {
    private FastLimitConfirm data;

    public FastLimitConfirm getData() {
        return data;
    }

    public void setData(FastLimitConfirm data) {
        this.data = data;
    }
}
