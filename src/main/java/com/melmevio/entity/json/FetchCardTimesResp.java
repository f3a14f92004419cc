/*
 * Adds one FetchCardTimes payload to the inherited BaseResp fields; the data field is null until
 * setData runs.
 */
package com.melmevio.entity.json;

import com.melmevio.entity.FetchCardTimes;
import com.melmevio.entity.base.BaseResp;

public class FetchCardTimesResp extends BaseResp {
    private FetchCardTimes data;

    public FetchCardTimes getData() {
        return data;
    }

    public void setData(FetchCardTimes data) {
        this.data = data;
    }
}
