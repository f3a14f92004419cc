/*
 * Extends BaseResp with a NormalFeedata payload, held in a private field that the getter and
 * setter expose unchanged.
 */
package com.melmevio.entity.json;

import com.melmevio.entity.NormalFeedata;
import com.melmevio.entity.base.BaseResp;

public class NormalFeeResp extends BaseResp {
    private NormalFeedata data;

    public NormalFeedata getData() {
        return data;
    }

    public void setData(NormalFeedata data) {
        this.data = data;
    }
}
