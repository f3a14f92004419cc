/*
 * Places a BandMobileInfo, holding the int isBanded, in data beside the BaseRespNew fields.
 */
package com.melmevio.entity.normalentry;

import com.melmevio.entity.base.BaseRespNew;

/**
 * <p/>
 * Description: 绑定手机号
 */
public class BandMobileInfoResp extends BaseRespNew {
    BandMobileInfo data;

    public BandMobileInfo getData() {
        return data;
    }

    public void setData(BandMobileInfo data) {
        this.data = data;
    }
}
