package com.melmevio.ui.loanfast;

import com.melmevio.app.store.ApplyNavigator;
import com.melmevio.callback.RespErrorCallback;
import com.melmevio.entity.base.BaseResp;
import com.melmevio.entity.json.TaobaoDoLoginResp;
import com.melmevio.netservice.NetServiceLocator;

/**
 * Logs in to Taobao with the account and password of FastTaobaoActivity: message 1 with
 * doLoginResult set, or 2 with the error.
 */
class LoginTask implements Runnable, RespErrorCallback {
    final FastTaobaoActivity activity;

    LoginTask(FastTaobaoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            NetServiceLocator.getUploadService().sendRequest(activity.getApplicationContext(), activity.account,
                    activity.password, ApplyNavigator.getAccountName(activity.getApplicationContext()), this);
        } catch (RuntimeException e) {
            onRespError(-999999, "网络故障，请您稍后再试");
        }
    }

    @Override
    public void onRespSuccess(BaseResp resp) {
        activity.doLoginResult = ((TaobaoDoLoginResp) resp).getData();
        FastTaobaoHandler.answer(activity, 1, resp.getMessage());
    }

    @Override
    public void onRespError(int code, String message) {
        FastTaobaoHandler.answer(activity, 2, message);
    }
}
