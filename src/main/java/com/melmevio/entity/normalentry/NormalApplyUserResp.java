/*
 * Extends BaseRespNew with a NormalApplyUserInfo payload, kept package-private in data and
 * returned by reference.
 */
package com.melmevio.entity.normalentry;

import com.melmevio.entity.base.BaseRespNew;

/**
 * <p/>
 * Description: 常规入口的用户信息
 */
public class NormalApplyUserResp extends BaseRespNew {
    NormalApplyUserInfo data;

    public NormalApplyUserInfo getData() {
        return data;
    }

    public void setData(NormalApplyUserInfo data) {
        this.data = data;
    }
}
