/*
 * Extends BaseResp with a UserInfoNew payload, stored by reference in data and returned as is.
 */
package com.melmevio.entity.json;

import com.melmevio.entity.UserInfoNew;
import com.melmevio.entity.base.BaseResp;

public class UserInfoNewResp extends BaseResp {

    private UserInfoNew data;

    public UserInfoNew getData() {
        return data;
    }

    public void setData(UserInfoNew data) {
        this.data = data;
    }
}
