/*
 * Adds a StepStutasInfo payload (spelled Stutas) to BaseRespNew; data is private and null until
 * set.
 */
package com.melmevio.entity.normalentry;

import com.melmevio.entity.base.BaseRespNew;

/**
 * <p/>
 * Description: 获取当前步骤的状态
 */
public class StepStatusResp extends BaseRespNew {
    private StepStutasInfo data;

    public StepStutasInfo getData() {
        return data;
    }

    public void setData(StepStutasInfo data) {
        this.data = data;
    }
}
