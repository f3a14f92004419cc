package com.melmevio.entity.hpf;

import com.melmevio.entity.base.BaseRespNew;

public class HPFCreditReportQuestionResp extends BaseRespNew {

    /**
     * Payload carried on top of the common BaseRespNew fields; null until set.
     */
    private CreditReportQuestionData data;

    public CreditReportQuestionData getData() {
        return data;
    }

    public void setData(CreditReportQuestionData data) {
        this.data = data;
    }

    

}
