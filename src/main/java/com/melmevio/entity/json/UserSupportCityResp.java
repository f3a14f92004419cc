/*
 * Attaches a UserSupportCity object as data to a BaseResp; both accessors pass the reference
 * through without checks.
 */
package com.melmevio.entity.json;

import com.melmevio.entity.UserSupportCity;
import com.melmevio.entity.base.BaseResp;

public class UserSupportCityResp extends BaseResp {

    private UserSupportCity data;

    public UserSupportCity getData() {
        return data;
    }

    public void setData(UserSupportCity data) {
        this.data = data;
    }
}
