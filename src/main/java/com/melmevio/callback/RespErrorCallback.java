/*
 * Splits a response into success with a BaseResp, or an error code and message.
 */
package com.melmevio.callback;

import com.melmevio.entity.base.BaseResp;

public interface RespErrorCallback {
    public void onRespSuccess(BaseResp baseResp);
    public void onRespError(int code, String message);
}
