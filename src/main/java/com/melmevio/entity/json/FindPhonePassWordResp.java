/*
 * BaseResp subclass carrying a FindPhonePassWord payload in a private data field, exposed through
 * a getter and setter without validation.
 */
package com.melmevio.entity.json;

import com.melmevio.entity.FindPhonePassWord;
import com.melmevio.entity.base.BaseResp;

public class FindPhonePassWordResp extends BaseResp {

    private FindPhonePassWord data;

    public FindPhonePassWord getData() {
        return data;
    }

    public void setData(FindPhonePassWord data) {
        this.data = data;
    }

}
