package com.melmevio.ui.loanfast;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.melmevio.app.store.ApplyNavigator;
import com.melmevio.service.TaobaoVerifyStatusService;
import com.melmevio.util.ToastUtil;

/**
 * Receives the answers of FastTaobaoActivity's requests: 1 the login (doLoginResult), 3 a code
 * sent or a new one (checkCodeResult), 2 a failed request. REQ_MSG, the server's message, is shown
 * (such as a wrong code). Type 0 means logged in: TaobaoVerifyStatusService polls the check. Type
 * 1 asks for the SMS code, type 2 for the image code.
 */
class FastTaobaoHandler extends Handler {
    final FastTaobaoActivity activity;

    FastTaobaoHandler(FastTaobaoActivity activity) {
        this.activity = activity;
    }

    /**
     * Ends the running request, so the next may start, and passes its answer to the main thread.
     */
    static void answer(FastTaobaoActivity activity, int what, String message) {
        synchronized (activity.busyLock) {
            activity.busy = false;
        }
        Message msg = activity.handler.obtainMessage(what);
        msg.getData().putString("REQ_MSG", message);
        msg.sendToTarget();
    }

    @Override
    public void handleMessage(Message msg) {
        if (activity.isFinishing()) {
            return;
        }
        activity.dismissLoading();
        String message = msg.getData().getString("REQ_MSG");
        if (!TextUtils.isEmpty(message)) {
            ToastUtil.showText(activity.getApplicationContext(), message, ToastUtil.DURATION_SHORT);
        }
        int type;
        if (msg.what == 1) {
            activity.captchaId = activity.doLoginResult.getSid();
            activity.captchaCode = activity.doLoginResult.getCheckCode();
            type = activity.doLoginResult.getType();
        } else if (msg.what == 3) {
            activity.captchaId = activity.checkCodeResult.getSid();
            activity.captchaCode = activity.checkCodeResult.getCheckCode();
            type = activity.checkCodeResult.getType();
        } else {
            return;
        }
        if (type == 0) {
            if (activity.statusCallback != null) {
                activity.statusCallback.dismiss();
            }
            activity.startService(TaobaoVerifyStatusService.newIntent(activity.getApplicationContext(),
                    ApplyNavigator.getAccountName(activity.getApplicationContext()), true));
        } else if (type == 1) {
            if (activity.statusCallback == null) {
                activity.statusCallback = MessageVerifyCodeDialog.create(activity, activity);
            }
            activity.statusCallback.show();
        } else {
            if (activity.loginCallback == null) {
                activity.loginCallback = LoginCodeDialog.create(activity, activity, activity.account, activity.captchaCode, true);
            } else {
                activity.loginCallback.update(activity.account, activity.captchaCode, true);
            }
            activity.loginCallback.show();
        }
    }
}
