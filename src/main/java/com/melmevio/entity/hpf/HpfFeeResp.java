/*
 * Extends BaseRespNew with an HPFFee data field, which is stored and returned as given.
 */
package com.melmevio.entity.hpf;

import com.melmevio.entity.base.BaseRespNew;

public class HpfFeeResp extends BaseRespNew {
    private HPFFee data;

    public HPFFee getData() {
        return data;
    }

    public void setData(HPFFee data) {
        this.data = data;
    }
}
