package com.melmevio.ui.login;

import com.melmevio.app.store.PreferenceStore;
import com.melmevio.callback.RespErrorCallback;
import com.melmevio.entity.base.BaseResp;
import com.melmevio.entity.json.VertifyIdCardResp;
import com.melmevio.netservice.NetServiceLocator;

/**
 * 网络请求线程类（找回密码时验证身份证号），帐号取自上一步记下的帐号
 */
class VerifyIdCardTask implements Runnable, RespErrorCallback {
    final IdentifyIdCardActivity activity;
    final String idCard;

    VerifyIdCardTask(IdentifyIdCardActivity activity, String idCard) {
        this.activity = activity;
        this.idCard = idCard;
    }

    @Override
    public void run() {
        String account = PreferenceStore.getInstance(activity).getAccount();
        NetServiceLocator.getContactService().verifyIdCard(account, idCard, this);
    }

    @Override
    public void onRespSuccess(BaseResp baseResp) {
        activity.idCardResult = ((VertifyIdCardResp) baseResp).getData();
        activity.handler.sendEmptyMessage(IdentifyIdCardHandler.VERIFIED);
    }

    @Override
    public void onRespError(int code, String message) {
        activity.handler.obtainMessage(IdentifyIdCardHandler.FAILED, message).sendToTarget();
    }
}
