/*
 * Extends BaseResp with a single ShowName payload, exposed through a plain getter and setter.
 */
package com.melmevio.entity.json;

import com.melmevio.entity.ShowName;
import com.melmevio.entity.base.BaseResp;

public class ShowNameResp extends BaseResp {
    private ShowName data;

    public ShowName getData() {
        return data;
    }

    public void setData(ShowName data) {
        this.data = data;
    }
}
