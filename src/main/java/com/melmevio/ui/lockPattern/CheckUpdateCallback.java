/*
 * Receives the user-info response requested by CheckUpdateRunnable and passes it to the activity's
 * handler. The two string callbacks have empty bodies, so only onResp has any effect.
 */
package com.melmevio.ui.lockPattern;

import com.melmevio.callback.RespCallback;
import com.melmevio.entity.base.BaseResp;

class CheckUpdateCallback implements RespCallback {
    final CheckUpdateRunnable outer;

    CheckUpdateCallback(CheckUpdateRunnable checkUpdateRunnable) {
        this.outer = checkUpdateRunnable;
    }

    @Override
    public void onValues(String message, String msg) {}

    @Override
    public void onUpdate(String message, String msg) {}

    @Override
    public void onResp(final BaseResp resp) {
        // postAtFrontOfQueue runs the forced-update check on the handler's thread ahead of any
        // messages already queued.
        outer.activity.handler.postAtFrontOfQueue(new ForceUpdateRunnable(this, resp));
    }
}
