/*
 * Carries an EmailValidCode payload next to the inherited BaseResp fields; the private data field
 * starts as null and changes only through setData.
 */
package com.melmevio.entity.json;

import com.melmevio.entity.EmailValidCode;
import com.melmevio.entity.base.BaseResp;

/**  
 邮箱认证用户登录 验证码获取 response
 */
public class EmailValidCodeResp extends BaseResp {
    private EmailValidCode data;

    public EmailValidCode getData() {
        return data;
    }

    public void setData(EmailValidCode data) {
        this.data = data;
    }
}
