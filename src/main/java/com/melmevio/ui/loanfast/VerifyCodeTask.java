package com.melmevio.ui.loanfast;

import com.melmevio.app.store.ApplyNavigator;
import com.melmevio.callback.RespErrorCallback;
import com.melmevio.entity.base.BaseResp;
import com.melmevio.entity.json.TaobaoCheckCodeResp;
import com.melmevio.netservice.NetServiceLocator;

/**
 * Sends the SMS or image code the user typed for the Taobao login (captchaId): message 3 with
 * checkCodeResult set, or 2 with the error.
 */
class VerifyCodeTask implements Runnable, RespErrorCallback {
    final FastTaobaoActivity activity;
    final String code;

    VerifyCodeTask(FastTaobaoActivity activity, String code) {
        this.activity = activity;
        this.code = code;
    }

    @Override
    public void run() {
        try {
            NetServiceLocator.getUploadService().sendCheck(activity.captchaId, code,
                    ApplyNavigator.getAccountName(activity.getApplicationContext()), this);
        } catch (RuntimeException e) {
            onRespError(-999999, "网络故障，请您稍后再试");
        }
    }

    @Override
    public void onRespSuccess(BaseResp resp) {
        activity.checkCodeResult = ((TaobaoCheckCodeResp) resp).getData();
        FastTaobaoHandler.answer(activity, 3, resp.getMessage());
    }

    @Override
    public void onRespError(int code, String message) {
        FastTaobaoHandler.answer(activity, 2, message);
    }
}
