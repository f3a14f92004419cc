/*
 * Listener contract with two outcomes: an ApplyAuditStatus result, or an error made of an int and
 * a message string.
 */
package com.melmevio.callback;

import com.melmevio.entity.ApplyAuditStatus;

public interface ApplyAuditCallback {
    public void onAuditStatus(ApplyAuditStatus baseResp);
    public void onAuditError(int orig, String error);
}
