/*
 * Adds a single EmailData payload to the BaseResp fields; getData yields null until setData has
 * supplied a value.
 */
package com.melmevio.entity.json;

import com.melmevio.entity.EmailData;
import com.melmevio.entity.base.BaseResp;

/** 
 邮箱认证结果response
 */
public class EmailDataResp extends BaseResp {
    private EmailData data;

    public EmailData getData() {
        return data;
    }

    public void setData(EmailData data) {
        this.data = data;
    }
}
