/*
 * BaseResp subclass with a RepayStatusData data field that stays null until setData supplies an
 * object.
 */
package com.melmevio.entity.json;

import com.melmevio.entity.RepayStatusData;
import com.melmevio.entity.base.BaseResp;

public class RepayStatusResp extends BaseResp {
    private RepayStatusData data;

    public RepayStatusData getData() {
        return data;
    }

    public void setData(RepayStatusData data) {
        this.data = data;
    }
}
