/*
 * Extends BaseResp with a CreditReportCheckCode payload, held in a private field that getData and
 * setData read and assign without any checks.
 */
package com.melmevio.entity.json;

import com.melmevio.entity.CreditReportCheckCode;
import com.melmevio.entity.base.BaseResp;

public class CreditReportCheckCodeResp extends BaseResp {
    private CreditReportCheckCode data;

    public CreditReportCheckCode getData() {
        return data;
    }

    public void setData(CreditReportCheckCode data) {
        this.data = data;
    }
}
