/*
 * Adds a NewMessage data field to BaseResp; the field has package access, so code in this package
 * can also read or assign it directly.
 */
package com.melmevio.entity.json;

import com.melmevio.entity.NewMessage;
import com.melmevio.entity.base.BaseResp;

/** 
 新消息
 */
public class NewMessageResp extends BaseResp {
    NewMessage data;

    public NewMessage getData() {
        return data;
    }

    public void setData(NewMessage data) {
        this.data = data;
    }
}
