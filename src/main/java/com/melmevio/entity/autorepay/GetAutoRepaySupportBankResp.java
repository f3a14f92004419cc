/*
 * Extends BaseRespNew with one GetAutoRepaySupportBank payload named data, which carries its bank
 * list as a plain string.
 */
package com.melmevio.entity.autorepay;

import com.melmevio.entity.base.BaseRespNew;

public class GetAutoRepaySupportBankResp extends BaseRespNew {
    private GetAutoRepaySupportBank data;

    public GetAutoRepaySupportBank getData() {
        return data;
    }

    public void setData(GetAutoRepaySupportBank data) {
        this.data = data;
    }
}
