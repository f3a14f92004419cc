/*
 * Extends BaseRespNew with an ApplyIdInfo payload, kept package-private in data and exposed
 * through plain accessors.
 */
package com.melmevio.entity.normalentry;

import com.melmevio.entity.base.BaseRespNew;

/**
 * <p/>
 * Description: 申请返回
 */
public class ApplyIdInfoResp extends BaseRespNew {
    ApplyIdInfo data;

    public ApplyIdInfo getData() {
        return data;
    }

    public void setData(ApplyIdInfo data) {
        this.data = data;
    }
}
