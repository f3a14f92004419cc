/*
 * Unlike the BaseResp-based responses in this package, extends BaseRespNew and adds a
 * YrdAsInitVersion payload held in data.
 */
package com.melmevio.entity.json;

import com.melmevio.entity.YrdAsInitVersion;
import com.melmevio.entity.base.BaseRespNew;

public class YrdAsInitVersionResp extends BaseRespNew {
    private YrdAsInitVersion data;

    public YrdAsInitVersion getData() {
        return data;
    }

    public void setData(YrdAsInitVersion data) {
        this.data = data;
    }
}
