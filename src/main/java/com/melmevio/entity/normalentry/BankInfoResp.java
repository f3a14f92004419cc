/*
 * Gives a BaseRespNew a BankInfoEntry payload, which in turn wraps a BankInfo under bankInfo.
 */
package com.melmevio.entity.normalentry;

import com.melmevio.entity.base.BaseRespNew;

/**
 * <p/>
 * Description: 获取银行卡信息
 */
public class BankInfoResp extends BaseRespNew {
    BankInfoEntry data;

    public BankInfoEntry getData() {
        return data;
    }

    public void setData(BankInfoEntry data) {
        this.data = data;
    }
}
