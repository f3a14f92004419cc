/*
 * Adds a GainMsgOrMailCodeResutData data field to BaseResp; getData returns the object last given
 * to setData, or null if none was given.
 */
package com.melmevio.entity.json;

import com.melmevio.entity.GainMsgOrMailCodeResutData;
import com.melmevio.entity.base.BaseResp;

public class GainMsgOrMailCodeResp extends BaseResp {

    private GainMsgOrMailCodeResutData data;

    public GainMsgOrMailCodeResutData getData() {
        return data;
    }

    public void setData(GainMsgOrMailCodeResutData data) {
        this.data = data;
    }

}
