/*
 * Pairs the fields inherited from BaseResp with a TaobaoCheckCode payload in data, which stays
 * null until setData runs.
 */
package com.melmevio.entity.json;

import com.melmevio.entity.TaobaoCheckCode;
import com.melmevio.entity.base.BaseResp;

public class TaobaoCheckCodeResp extends BaseResp {

    private TaobaoCheckCode data;

    public TaobaoCheckCode getData() {
        return data;
    }

    public void setData(TaobaoCheckCode data) {
        this.data = data;
    }
}
