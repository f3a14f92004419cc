/*
 * Receives a whole BaseResp, or separate type-and-value string pairs through either onValues or
 * onUpdate.
 */
package com.melmevio.callback;

import com.melmevio.entity.base.BaseResp;

public interface RespCallback {
    public void onResp(BaseResp baseResp);
    public void onValues(String type, String value);
    public void onUpdate(String type, String value);
}
