/*
 * Extends BaseResp with one PhoneCheckCode data field, which starts as null and is replaced
 * wholesale by each setData call.
 */
package com.melmevio.entity.json;

import com.melmevio.entity.PhoneCheckCode;
import com.melmevio.entity.base.BaseResp;

public class PhoneCheckCodeResp extends BaseResp {
    private PhoneCheckCode data;

    public PhoneCheckCode getData() {
        return data;
    }

    public void setData(PhoneCheckCode data) {
        this.data = data;
    }
}
