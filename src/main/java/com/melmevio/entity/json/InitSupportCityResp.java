/*
 * BaseResp subclass carrying an InitSupportCity payload; getData returns null until setData is
 * called with a value.
 */
package com.melmevio.entity.json;

import com.melmevio.entity.InitSupportCity;
import com.melmevio.entity.base.BaseResp;

public class InitSupportCityResp extends BaseResp {

    private InitSupportCity data;

    public InitSupportCity getData() {
        return data;
    }

    public void setData(InitSupportCity data) {
        this.data = data;
    }

}
