/*
 * The error path gets the status code, the raw response string and a BaseResp together, not just a
 * code and message.
 */
package com.melmevio.callback;

import com.melmevio.entity.base.BaseResp;

public interface RespWithErrorCallback {
    public void onRespResult(BaseResp baseResp);
    public void onRespErrorDetail(int statusCode, String response, BaseResp baseResp);
}
