/*
 * Runs on the activity's handler thread with the response from CheckUpdateCallback, and starts the
 * app updater only when the data marks the update as forced.
 */
package com.melmevio.ui.lockPattern;

import com.melmevio.app.AppUpdater;
import com.melmevio.entity.base.BaseResp;
import com.melmevio.entity.updateapp.UpdataResp;

class ForceUpdateRunnable implements Runnable {
    final CheckUpdateCallback outer;
    final BaseResp response;

    ForceUpdateRunnable(CheckUpdateCallback checkUpdateCallback, BaseResp response) {
        this.outer = checkUpdateCallback;
        this.response = response;
    }

    @Override
    public void run() {
        // The response must be an UpdataResp; any other type makes this cast throw
        // ClassCastException.
        UpdataResp resp = (UpdataResp) response;
        // 强制升级
        if (resp.getData().isForce_update()) {
            AppUpdater.getInstance().checkUpdate(outer.outer.activity);
        }
    }
}
