/*
 * Extends BaseRespNew with one CreditInfoEntry payload, passed through both accessors without
 * copying or validation.
 */
package com.melmevio.entity.normalentry;

import com.melmevio.entity.base.BaseRespNew;

/**
 * Description: 检测一个人的信息是否正确
 */
public class CreditInfoResp extends BaseRespNew {


    private CreditInfoEntry data;

    public CreditInfoEntry getData() {
        return data;
    }

    public void setData(CreditInfoEntry data) {
        this.data = data;
    }

}
