/*
 * BaseResp subclass with a single GetBankInfo data field and a plain getter and setter.
 */
package com.melmevio.entity.json;

import com.melmevio.entity.GetBankInfo;
import com.melmevio.entity.base.BaseResp;

public class GetBankInfoResp extends BaseResp {
    private GetBankInfo data;

    public GetBankInfo getData() {
        return data;
    }

    public void setData(GetBankInfo data) {
        this.data = data;
    }

}
