/*
 * Extends BaseResp, not BaseRespNew, with one ApplyAuditStatus data field that stays null until
 * setData is called.
 */
package com.melmevio.entity.json;

import com.melmevio.entity.ApplyAuditStatus;
import com.melmevio.entity.base.BaseResp;

public class ApplyAuditStatusResp extends BaseResp {
    private ApplyAuditStatus data;

    public ApplyAuditStatus getData() {
        return data;
    }

    public void setData(ApplyAuditStatus data) {
        this.data = data;
    }
}
