/*
 * Combines the BaseResp fields with a VertifyIdCardResultData payload in data, which stays null
 * until setData is called with a value.
 */
package com.melmevio.entity.json;

import com.melmevio.entity.VertifyIdCardResultData;
import com.melmevio.entity.base.BaseResp;

public class VertifyIdCardResp extends BaseResp {
    private VertifyIdCardResultData data;

    public VertifyIdCardResultData getData() {
        return data;
    }

    public void setData(VertifyIdCardResultData data) {
        this.data = data;
    }
}
