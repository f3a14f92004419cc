/*
 * Extends BaseRespNew with one ValidYrbData payload named data, whose getters substitute defaults
 * for empty values.
 */
package com.melmevio.entity.autorepay;

import com.melmevio.entity.base.BaseRespNew;

public class GetValidYrbResp extends BaseRespNew {
    private ValidYrbData data;

    public ValidYrbData getData() {
        return data;
    }

    public void setData(ValidYrbData data) {
        this.data = data;
    }
}
