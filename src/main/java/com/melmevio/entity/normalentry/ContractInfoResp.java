/*
 * Extends BaseRespNew with a ContractInfo payload in package-private data, set and returned by
 * reference.
 */
package com.melmevio.entity.normalentry;

import com.melmevio.entity.base.BaseRespNew;

/**
 * <p/>
 * 获取联系人信息
 */
public class ContractInfoResp extends BaseRespNew {
    ContractInfo data;

    public ContractInfo getData() {
        return data;
    }

    public void setData(ContractInfo data) {
        this.data = data;
    }
}
