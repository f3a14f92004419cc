/*
 * Turns the result of the mobile-bind-info request into messages on the activity's uiHandler.
 * Success sends empty message 10006, while onUpdate and onValues both send 10001 with the message
 * text as obj.
 */
package com.melmevio.ui.lockPattern;

import android.os.Message;

import com.melmevio.callback.RespCallback;
import com.melmevio.entity.base.BaseResp;

class InitPatternCallback implements RespCallback {
    final InitPatternRunnable outer;

    InitPatternCallback(InitPatternRunnable initPatternRunnable) {
        this.outer = initPatternRunnable;
    }

    @Override
    public void onResp(BaseResp resp) {
        outer.activity.uiHandler.sendEmptyMessage(10006);
    }

    @Override
    public void onUpdate(String code, String message) {
        // obtainMessage binds the message to uiHandler, so sendToTarget delivers it there; the
        // code argument is not forwarded.
        Message msg = outer.activity.uiHandler.obtainMessage(10001);
        msg.obj = message;
        msg.sendToTarget();
    }

    @Override
    public void onValues(String code, String message) {
        Message msg = outer.activity.uiHandler.obtainMessage(10001);
        msg.obj = message;
        msg.sendToTarget();
    }
}
