/*
 * Adds one RepayNoticeData payload to the inherited BaseResp fields, stored and returned by
 * reference through setData and getData.
 */
package com.melmevio.entity.json;

import com.melmevio.entity.RepayNoticeData;
import com.melmevio.entity.base.BaseResp;

public class RepayNoticeResp extends BaseResp {
    private RepayNoticeData data;

    public RepayNoticeData getData() {
        return data;
    }

    public void setData(RepayNoticeData data) {
        this.data = data;
    }
}
