/*
 * Extends BaseResp with one data field of type GetSubBankInfo, read and written through a plain
 * getter and setter.
 */
package com.melmevio.entity.json;

import com.melmevio.entity.GetSubBankInfo;
import com.melmevio.entity.base.BaseResp;

public class SubBankInfoResp extends BaseResp {
    private GetSubBankInfo data;

    public GetSubBankInfo getData() {
        return data;
    }

    public void setData(GetSubBankInfo data) {
        this.data = data;
    }
}
