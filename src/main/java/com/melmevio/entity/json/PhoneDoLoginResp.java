/*
 * Adds a PhoneDoLogin payload to BaseResp through a private data field and plain accessors.
 */
package com.melmevio.entity.json;

import com.melmevio.entity.PhoneDoLogin;
import com.melmevio.entity.base.BaseResp;

public class PhoneDoLoginResp extends BaseResp {
    private PhoneDoLogin data;

    public PhoneDoLogin getData() {
        return data;
    }

    public void setData(PhoneDoLogin data) {
        this.data = data;
    }
}
