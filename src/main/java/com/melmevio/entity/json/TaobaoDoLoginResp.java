/*
 * Extends BaseResp with a single TaobaoDoLogin payload; the getter hands back whatever setData
 * last stored, or null.
 */
package com.melmevio.entity.json;

import com.melmevio.entity.TaobaoDoLogin;
import com.melmevio.entity.base.BaseResp;

public class TaobaoDoLoginResp extends BaseResp {

    private TaobaoDoLogin data;

    public TaobaoDoLogin getData() {
        return data;
    }

    public void setData(TaobaoDoLogin data) {
        this.data = data;
    }
}
