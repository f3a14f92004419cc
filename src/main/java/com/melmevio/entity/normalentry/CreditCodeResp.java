/*
 * Holds a CreditCodeEntry as data in a BaseRespNew; getData yields null until setData stores one.
 */
package com.melmevio.entity.normalentry;

import com.melmevio.entity.base.BaseRespNew;

/**
 * Description: 获取一个回执码
 */
public class CreditCodeResp extends BaseRespNew {


    private CreditCodeEntry data;

    public CreditCodeEntry getData() {
        return data;
    }

    public void setData(CreditCodeEntry data) {
        this.data = data;
    }

}
