/*
 * Mirrors PhoneTaskCallback for TaobaoTaskStatus: a status update, an int-and-message error, or a
 * done signal with no data.
 */
package com.melmevio.callback;

import com.melmevio.entity.TaobaoTaskStatus;

public interface TaobaoTaskCallback {
    public void onTaobaoTaskStatus(TaobaoTaskStatus baseResp);
    public void onTaobaoTaskError(int orig, String error);
    public void onTaobaoTaskDone();
}
