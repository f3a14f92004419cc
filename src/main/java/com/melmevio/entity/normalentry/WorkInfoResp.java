/*
 * Attaches a WorkInfo payload, package-private in data, to the fields inherited from BaseRespNew.
 */
package com.melmevio.entity.normalentry;

import com.melmevio.entity.base.BaseRespNew;

/**
 * <p/>
 * Description: 获取公司的信息
 */
public class WorkInfoResp extends BaseRespNew {
    WorkInfo data;

    public WorkInfo getData() {
        return data;
    }

    public void setData(WorkInfo data) {
        this.data = data;
    }
}
