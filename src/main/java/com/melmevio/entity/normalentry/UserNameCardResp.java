/*
 * Extends BaseRespNew with a private UserNameCardInfo payload in data, handed back by reference
 * from getData.
 */
package com.melmevio.entity.normalentry;

import com.melmevio.entity.base.BaseRespNew;

/**
 * <p/>
 * Description: 获取用户的信息是否完善的量
 */
public class UserNameCardResp extends BaseRespNew {
    private UserNameCardInfo data;

    public UserNameCardInfo getData() {
        return data;
    }

    public void setData(UserNameCardInfo data) {
        this.data = data;
    }
}
