/*
 * A response extending BaseRespNew that carries exactly one StopServiceSingleProductEntity in
 * data. It is the single-item counterpart of StopServiceRespEntity's list.
 */
package com.melmevio.entity;

import com.melmevio.entity.base.BaseRespNew;

import java.io.Serializable;

public class StopServiceSingleResp extends BaseRespNew implements Serializable {

    private StopServiceSingleProductEntity data;

    public StopServiceSingleProductEntity getData() {
        return data;
    }

    public void setData(StopServiceSingleProductEntity data) {
        this.data = data;
    }
}
