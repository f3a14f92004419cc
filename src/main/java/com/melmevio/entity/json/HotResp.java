/*
 * Extends BaseResp with a HotEntry payload from this same package; the payload is null until set.
 */
package com.melmevio.entity.json;

import com.melmevio.entity.base.BaseResp;

public class HotResp extends BaseResp {
    private HotEntry data;

    public HotEntry getData() {
        return data;
    }

    public void setData(HotEntry data) {
        this.data = data;
    }

}
