/*
 * Adds a BannerDataEntity data field to BaseResp; the getter returns whatever was last set, or
 * null before that.
 */
package com.melmevio.entity.json;

import com.melmevio.entity.BannerDataEntity;
import com.melmevio.entity.base.BaseResp;

public class BannerResp extends BaseResp {

    private BannerDataEntity data;

    public BannerDataEntity getData() {
        return data;
    }

    public void setData(BannerDataEntity data) {
        this.data = data;
    }

}
