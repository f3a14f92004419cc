/*
 * Extends BaseResp with one WebInfoList in data; getData returns null until setData supplies a
 * list object.
 */
package com.melmevio.entity.json;

import com.melmevio.entity.WebInfoList;
import com.melmevio.entity.base.BaseResp;

public class WebListResp extends BaseResp {
    private WebInfoList data;

    public WebInfoList getData() {
        return data;
    }

    public void setData(WebInfoList data) {
        this.data = data;
    }
}
