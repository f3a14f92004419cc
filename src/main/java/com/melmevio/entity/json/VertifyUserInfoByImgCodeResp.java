/*
 * Carries a VertifyResultData payload in data alongside the BaseResp fields, stored and returned
 * by reference without validation.
 */
package com.melmevio.entity.json;

import com.melmevio.entity.VertifyResultData;
import com.melmevio.entity.base.BaseResp;

public class VertifyUserInfoByImgCodeResp extends BaseResp {

    private VertifyResultData data;

    public VertifyResultData getData() {
        return data;
    }

    public void setData(VertifyResultData data) {
        this.data = data;
    }
}
