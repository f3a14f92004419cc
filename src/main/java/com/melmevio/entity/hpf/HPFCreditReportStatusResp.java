package com.melmevio.entity.hpf;

import com.melmevio.entity.base.BaseRespNew;

public class HPFCreditReportStatusResp extends BaseRespNew {

    /**
     * Payload carried on top of the common BaseRespNew fields; null until set.
     */
    private CreditReportStatusData data;

    public CreditReportStatusData getData() {
        return data;
    }

    public void setData(CreditReportStatusData data) {
        this.data = data;
    }

}
