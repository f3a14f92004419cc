package com.melmevio.entity.partnership;

import com.melmevio.entity.base.BaseRespNew;

public class CashPaperIntroResp extends BaseRespNew {

    /**
     * Payload carried on top of the common BaseRespNew fields; null until set.
     */
    private CashPaperIntroData data;

    public CashPaperIntroData getData() {
        return data;
    }

    public void setData(CashPaperIntroData data) {
        this.data = data;
    }
     
}
