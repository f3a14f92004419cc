/*
 * Turns the loan-status service replies into handler messages for the activity. A response sends
 * 1000, while onUpdate and onValues both send 1001 carrying the value as obj.
 */
package com.melmevio.ui.applynormal;

import android.os.Message;

import com.melmevio.callback.RespCallback;
import com.melmevio.entity.base.BaseResp;

class StatusCallback implements RespCallback {

    final StatusLoadTask task;

    StatusCallback(StatusLoadTask task) {
        this.task = task;
    }

    @Override
    public void onResp(BaseResp resp) {
        // The response body is not read here, because the handler reads the status code itself.
        task.activity.handler.sendEmptyMessage(1000);
    }

    @Override
    public void onUpdate(String key, String value) {
        Message msg = task.activity.handler.obtainMessage(1001);
        msg.obj = value;
        msg.sendToTarget();
    }

    @Override
    public void onValues(String key, String value) {
        Message msg = task.activity.handler.obtainMessage(1001);
        msg.obj = value;
        msg.sendToTarget();
    }
}
