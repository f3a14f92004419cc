/*
 * Adds a UserFlowStatus payload to BaseResp; setData stores the reference given and getData
 * returns it unchanged.
 */
package com.melmevio.entity.json;

import com.melmevio.entity.UserFlowStatus;
import com.melmevio.entity.base.BaseResp;

public class UserFlowStatusResp extends BaseResp {
    private UserFlowStatus data;

    public UserFlowStatus getData() {
        return data;
    }

    public void setData(UserFlowStatus data) {
        this.data = data;
    }
}
