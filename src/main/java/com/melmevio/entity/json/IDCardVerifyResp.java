/*
 * Adds an IDCardVerify data field to BaseResp, with accessors that store and return the reference
 * unchanged.
 */
package com.melmevio.entity.json;

import com.melmevio.entity.IDCardVerify;
import com.melmevio.entity.base.BaseResp;

public class IDCardVerifyResp extends BaseResp {
    private IDCardVerify data;

    public IDCardVerify getData() {
        return data;
    }

    public void setData(IDCardVerify data) {
        this.data = data;
    }
}
