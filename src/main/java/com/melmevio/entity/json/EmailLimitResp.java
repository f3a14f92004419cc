/*
 * Extends BaseResp with an EmailLimit data field; setData overwrites any previous value, and
 * getData returns the current one.
 */
package com.melmevio.entity.json;

import com.melmevio.entity.EmailLimit;
import com.melmevio.entity.base.BaseResp;

/** 
 邮箱认证获取地区结果response
 */
public class EmailLimitResp extends BaseResp {
    private EmailLimit data;

    public EmailLimit getData() {
        return data;
    }

    public void setData(EmailLimit data) {
        this.data = data;
    }
}
