/*
 * Nests an ApplyInfoEntry, which itself wraps an ApplyInfo under loanInfo, as the data of a
 * BaseRespNew.
 */
package com.melmevio.entity.normalentry;

import com.melmevio.entity.base.BaseRespNew;

/**
 * <p/>
 * Description: 申请返回
 */
public class ApplyInfoResp extends BaseRespNew {
    ApplyInfoEntry data;

    public ApplyInfoEntry getData() {
        return data;
    }

    public void setData(ApplyInfoEntry data) {
        this.data = data;
    }
}
