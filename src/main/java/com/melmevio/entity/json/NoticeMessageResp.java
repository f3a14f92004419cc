/*
 * BaseResp subclass whose added state is a NoticeMessageData object, assigned by setData and
 * returned as is by getData.
 */
package com.melmevio.entity.json;

import com.melmevio.entity.NoticeMessageData;
import com.melmevio.entity.base.BaseResp;

public class NoticeMessageResp extends BaseResp {
    private NoticeMessageData data;

    public NoticeMessageData getData() {
        return data;
    }

    public void setData(NoticeMessageData data) {
        this.data = data;
    }
}
