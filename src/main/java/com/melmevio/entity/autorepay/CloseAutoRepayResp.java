/*
 * Extends BaseRespNew with a data field of the empty CloseAutoRepay type, so the payload carries
 * no values of its own.
 */
package com.melmevio.entity.autorepay;

import com.melmevio.entity.base.BaseRespNew;

public class CloseAutoRepayResp extends BaseRespNew {

    private CloseAutoRepay data;

    public CloseAutoRepay getData() {
        return data;
    }

    public void setData(CloseAutoRepay data) {
        this.data = data;
    }

}
