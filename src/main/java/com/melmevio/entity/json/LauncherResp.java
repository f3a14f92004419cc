/*
 * Extends BaseRespNew rather than BaseResp and carries an OperationInfo payload through a plain
 * getter and setter.
 */
package com.melmevio.entity.json;

import com.melmevio.entity.OperationInfo;
import com.melmevio.entity.base.BaseRespNew;

public class LauncherResp extends BaseRespNew {
    private OperationInfo data;

    public OperationInfo getData() {
        return data;
    }

    public void setData(OperationInfo data) {
        this.data = data;
    }
}
