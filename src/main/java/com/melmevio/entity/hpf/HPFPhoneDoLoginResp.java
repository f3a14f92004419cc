/*
 * BaseRespNew subclass that adds a single HPFPhoneDoLogin data field with a plain getter and
 * setter.
 */
package com.melmevio.entity.hpf;

import com.melmevio.entity.base.BaseRespNew;

public class HPFPhoneDoLoginResp extends BaseRespNew {
    private HPFPhoneDoLogin data;

    public HPFPhoneDoLogin getData() {
        return data;
    }

    public void setData(HPFPhoneDoLogin data) {
        this.data = data;
    }
}
