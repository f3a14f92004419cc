/*
 * BaseRespNew extended with a private CreditReportSubmitIdCode payload in data, reached only
 * through getData and setData.
 */
package com.melmevio.entity;

import com.melmevio.entity.base.BaseRespNew;

public class CreditReportSubmitIdCodeResp extends BaseRespNew {

    private CreditReportSubmitIdCode data;

    public CreditReportSubmitIdCode getData() {
        return data;
    }

    public void setData(CreditReportSubmitIdCode data) {
        this.data = data;
    }
}
