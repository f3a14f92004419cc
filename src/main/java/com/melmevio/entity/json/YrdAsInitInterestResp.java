/*
 * Adds a YrdAsInitInterest payload to BaseResp; data is set and read directly, with no copying and
 * no checks.
 */
package com.melmevio.entity.json;

import com.melmevio.entity.YrdAsInitInterest;
import com.melmevio.entity.base.BaseResp;

public class YrdAsInitInterestResp extends BaseResp {
    private YrdAsInitInterest data;

    public YrdAsInitInterest getData() {
        return data;
    }

    public void setData(YrdAsInitInterest data) {
        this.data = data;
    }
}
