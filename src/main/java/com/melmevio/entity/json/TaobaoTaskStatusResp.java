/*
 * Carries a TaobaoTaskStatus object in data on top of the fields BaseResp supplies, with plain get
 * and set access.
 */
package com.melmevio.entity.json;

import com.melmevio.entity.TaobaoTaskStatus;
import com.melmevio.entity.base.BaseResp;

public class TaobaoTaskStatusResp extends BaseResp {

    private TaobaoTaskStatus data;


    public TaobaoTaskStatus getData() {
        return data;
    }

    public void setData(TaobaoTaskStatus data) {
        this.data = data;
    }
}
