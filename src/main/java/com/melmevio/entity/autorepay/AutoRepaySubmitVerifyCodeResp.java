/*
 * Extends BaseRespNew with a data field of type AutoRepaySubmitVerifyCode, which declares no
 * fields, so the payload holds no values of its own.
 */
package com.melmevio.entity.autorepay;

import com.melmevio.entity.base.BaseRespNew;

public class AutoRepaySubmitVerifyCodeResp extends BaseRespNew {

    private AutoRepaySubmitVerifyCode data;

    public AutoRepaySubmitVerifyCode getData() {
        return data;
    }

    public void setData(AutoRepaySubmitVerifyCode data) {
        this.data = data;
    }

}
