/*
 * Pairs the BaseRespNew fields with an HPFQueryFirstTrialResult payload; the accessors pass the
 * stored reference through unchanged, and it starts as null.
 */
package com.melmevio.entity.hpf;

import com.melmevio.entity.base.BaseRespNew;

/**
 * 查询初审结果 response
 * */
public class HPFQueryFirstTrialResultResp extends BaseRespNew {
    private HPFQueryFirstTrialResult data;

    public HPFQueryFirstTrialResult getData() {
        return data;
    }

    public void setData(HPFQueryFirstTrialResult data) {
        this.data = data;
    }
}
