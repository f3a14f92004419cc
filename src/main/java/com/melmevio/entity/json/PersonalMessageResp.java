/*
 * Carries a PersonalMessageData payload alongside the BaseResp fields; no copy or check is made
 * when it is set or read.
 */
package com.melmevio.entity.json;

import com.melmevio.entity.PersonalMessageData;
import com.melmevio.entity.base.BaseResp;

public class PersonalMessageResp extends BaseResp {
    private PersonalMessageData data;

    public PersonalMessageData getData() {
        return data;
    }

    public void setData(PersonalMessageData data) {
        this.data = data;
    }

}
