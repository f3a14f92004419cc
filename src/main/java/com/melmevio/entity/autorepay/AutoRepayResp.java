/*
 * Response type that extends BaseRespNew and adds one AutoRepayInfo payload named data, null until
 * set.
 */
package com.melmevio.entity.autorepay;

import com.melmevio.entity.base.BaseRespNew;

public class AutoRepayResp extends BaseRespNew {
    private AutoRepayInfo data;

    public AutoRepayInfo getData() {
        return data;
    }

    public void setData(AutoRepayInfo data) {
        this.data = data;
    }
}
