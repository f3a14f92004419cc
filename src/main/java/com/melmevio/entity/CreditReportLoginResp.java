/*
 * Adds a CreditReportLogin payload named data to the BaseRespNew fields; data is null until set.
 */
package com.melmevio.entity;

import com.melmevio.entity.base.BaseRespNew;

public class CreditReportLoginResp extends BaseRespNew {

    private CreditReportLogin data;

    public CreditReportLogin getData() {
        return data;
    }

    public void setData(CreditReportLogin data) {
        this.data = data;
    }
}
