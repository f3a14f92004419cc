/*
 * BaseResp subclass holding a PhoneTaskStatus object as its data, read through getData and
 * assigned through setData.
 */
package com.melmevio.entity.json;

import com.melmevio.entity.PhoneTaskStatus;
import com.melmevio.entity.base.BaseResp;

public class PhoneTaskStatusResp extends BaseResp {
    private PhoneTaskStatus data;

    public PhoneTaskStatus getData() {
        return data;
    }

    public void setData(PhoneTaskStatus data) {
        this.data = data;
    }
}
