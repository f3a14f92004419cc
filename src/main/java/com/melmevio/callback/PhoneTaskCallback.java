/*
 * Three outcomes of a phone task: a PhoneTaskStatus update, an int-and-message error, or
 * completion with no data.
 */
package com.melmevio.callback;

import com.melmevio.entity.PhoneTaskStatus;

public interface PhoneTaskCallback {
    public void onPhoneTaskStatus(PhoneTaskStatus baseResp);
    public void onPhoneTaskError(int orig, String error);
    public void onPhoneTaskDone();
}
