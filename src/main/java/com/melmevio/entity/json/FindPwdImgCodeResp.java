/*
 * Extends BaseResp with one FindPwdImgCode data field; setData replaces the held object, and
 * getData returns it.
 */
package com.melmevio.entity.json;

import com.melmevio.entity.FindPwdImgCode;
import com.melmevio.entity.base.BaseResp;

public class FindPwdImgCodeResp extends BaseResp {
    private FindPwdImgCode data;

    public FindPwdImgCode getData() {
        return data;
    }

    public void setData(FindPwdImgCode data) {
        this.data = data;
    }
}
