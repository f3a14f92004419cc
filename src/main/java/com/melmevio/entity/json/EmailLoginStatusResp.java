/*
 * BaseResp subclass whose only added state is an EmailLoginStatus payload, assigned through
 * setData and read back unchanged through getData.
 */
package com.melmevio.entity.json;

import com.melmevio.entity.EmailLoginStatus;
import com.melmevio.entity.base.BaseResp;

/**  
 查询登录状态
 */
public class EmailLoginStatusResp extends BaseResp {
    private EmailLoginStatus data;

    public EmailLoginStatus getData() {
        return data;
    }

    public void setData(EmailLoginStatus data) {
        this.data = data;
    }
}
