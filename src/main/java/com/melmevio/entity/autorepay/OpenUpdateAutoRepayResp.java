/*
 * Extends BaseRespNew with a data field of the empty OpenUpdateAutoRepay type, so the payload
 * carries no values of its own.
 */
package com.melmevio.entity.autorepay;

import com.melmevio.entity.base.BaseRespNew;

public class OpenUpdateAutoRepayResp extends BaseRespNew {

    private OpenUpdateAutoRepay data;

    public OpenUpdateAutoRepay getData() {
        return data;
    }

    public void setData(OpenUpdateAutoRepay data) {
        this.data = data;
    }

}
