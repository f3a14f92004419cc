package com.melmevio.ui.loanstatus;

import com.melmevio.callback.RespCallback;
import com.melmevio.entity.base.BaseResp;
import com.melmevio.entity.status.SupplementContractResp;
import com.melmevio.event.ResponseEvent;
import com.melmevio.exception.AppException;
import com.melmevio.netservice.NetServiceLocator;

import de.greenrobot.event.EventBus;

/**
 * 取补件已填的临时联系人，存入activity.supplementList后发ResponseEvent 0（tag "info"），
 * 由页面打开联系人信息页；服务端错误为1，AppException为2
 */
class ContactInfoRunnable implements Runnable, RespCallback {
    final SuppleMentInfoActivity activity;
    final String supplementId;

    ContactInfoRunnable(SuppleMentInfoActivity activity, String supplementId) {
        this.activity = activity;
        this.supplementId = supplementId;
    }

    @Override
    public void run() {
        try {
            NetServiceLocator.getInfoService().confirmLoan(supplementId, this);
        } catch (AppException e) {
            ResponseEvent event = new ResponseEvent();
            event.setStatus(2);
            event.setCode("");
            event.setMessage(e.generateTips(activity));
            EventBus.getDefault().post(event);
        } finally {
            activity.dismissLoading();
            synchronized (activity.lock) {
                activity.requesting = false;
            }
        }
    }

    @Override
    public void onResp(BaseResp resp) {
        activity.supplementList = ((SupplementContractResp) resp).getData();
        ResponseEvent event = new ResponseEvent();
        event.setStatus(0);
        event.setTag("info");
        EventBus.getDefault().post(event);
    }

    @Override
    public void onValues(String code, String message) {
    }

    @Override
    public void onUpdate(String code, String message) {
        ResponseEvent event = new ResponseEvent();
        event.setStatus(1);
        event.setCode(code);
        event.setMessage(message);
        EventBus.getDefault().post(event);
    }
}
