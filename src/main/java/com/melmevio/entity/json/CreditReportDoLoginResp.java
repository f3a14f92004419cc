package com.melmevio.entity.json;

import com.melmevio.entity.CreditReportDoLogin;
import com.melmevio.entity.base.BaseResp;

public class CreditReportDoLoginResp extends BaseResp {
    /**
     * Extends BaseResp rather than BaseRespNew, unlike the other response wrappers here.
     */
    private CreditReportDoLogin data;

    public CreditReportDoLogin getData() {
        return data;
    }

    public void setData(CreditReportDoLogin data) {
        this.data = data;
    }

}
