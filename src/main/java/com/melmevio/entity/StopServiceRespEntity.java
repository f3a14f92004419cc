/*
 * A response extending BaseRespNew whose data is a list of StopServiceSingleProductEntity.
 * StopServiceSingleResp carries one such entity instead.
 */
package com.melmevio.entity;

import com.melmevio.entity.base.BaseRespNew;

import java.io.Serializable;
import java.util.List;

public class StopServiceRespEntity extends BaseRespNew implements Serializable{

    private List<StopServiceSingleProductEntity> data;

    public List<StopServiceSingleProductEntity> getData() {
        return data;
    }

    public void setData(List<StopServiceSingleProductEntity> data) {
        this.data = data;
    }
}
