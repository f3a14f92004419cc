package com.melmevio.entity.updateapp;

import com.melmevio.entity.Update;
import com.melmevio.entity.base.BaseRespNew;

/**
 * 客户端更新信息的返回
 */
public class UpdataResp extends BaseRespNew {

    private Update data;

    public Update getData() {
        return data;
    }
}
