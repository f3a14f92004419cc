package com.melmevio.entity;

import com.melmevio.entity.base.BaseRespNew;

/**
 * 
 * 说明：卡券详细信息
 *
 */
public class CashPaperGainResp extends BaseRespNew{
    /**
     * Payload carried on top of the common BaseRespNew fields; null until set.
     */
    private CashPaperGainData data;

    public CashPaperGainData getData() {
        return data;
    }

    public void setData(CashPaperGainData data) {
        this.data = data;
    }

    
}
