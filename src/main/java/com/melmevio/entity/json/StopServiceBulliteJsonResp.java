/*
 * Builds on BaseRespNew and adds a StopServiceBulliteEntry data field; getData returns exactly the
 * object last passed to setData, or null.
 */
package com.melmevio.entity.json;

import com.melmevio.entity.StopServiceBulliteEntry;
import com.melmevio.entity.base.BaseRespNew;

public class StopServiceBulliteJsonResp extends BaseRespNew {
    private StopServiceBulliteEntry data;

    public StopServiceBulliteEntry getData() {
        return data;
    }

    public void setData(StopServiceBulliteEntry data) {
        this.data = data;
    }

}
