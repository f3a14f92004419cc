/*
 * Reports the token-exchange result for a drawn pattern to the activity's uiHandler. Success sends
 * empty message 10000, while onUpdate and onValues send 10001 with the message text as obj.
 */
package com.melmevio.ui.lockPattern;

import android.os.Message;

import com.melmevio.callback.RespCallback;
import com.melmevio.entity.base.BaseResp;

class VerifyPatternCallback implements RespCallback {
    final VerifyPatternRunnable outer;

    VerifyPatternCallback(VerifyPatternRunnable verifyPatternRunnable) {
        this.outer = verifyPatternRunnable;
    }

    @Override
    public void onResp(BaseResp resp) {
        outer.activity.uiHandler.sendEmptyMessage(10000);
    }

    @Override
    public void onUpdate(String code, String message) {
        // Only the message text reaches the handler; the code argument is dropped.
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
