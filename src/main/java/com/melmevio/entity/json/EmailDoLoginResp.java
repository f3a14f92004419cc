/*
 * Holds an EmailDoLogin object as its data field, alongside everything inherited from BaseResp,
 * with a plain getter and setter pair.
 */
package com.melmevio.entity.json;

import com.melmevio.entity.EmailDoLogin;
import com.melmevio.entity.base.BaseResp;

/** 
 邮箱认证用户登录response
 */
public class EmailDoLoginResp extends BaseResp {
    private EmailDoLogin data;

    public EmailDoLogin getData() {
        return data;
    }

    public void setData(EmailDoLogin data) {
        this.data = data;
    }
}
