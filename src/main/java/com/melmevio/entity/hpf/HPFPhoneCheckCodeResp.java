/*
 * Wraps an HPFPhoneCheckCode payload in a BaseRespNew subclass; the private data field is read and
 * replaced through getData and setData.
 */
package com.melmevio.entity.hpf;

import com.melmevio.entity.base.BaseRespNew;

public class HPFPhoneCheckCodeResp extends BaseRespNew {
    private HPFPhoneCheckCode data;

    public HPFPhoneCheckCode getData() {
        return data;
    }

    public void setData(HPFPhoneCheckCode data) {
        this.data = data;
    }
}
