package com.melmevio.ui.loanstatus;

import com.melmevio.callback.RespCallback;
import com.melmevio.entity.base.BaseResp;
import com.melmevio.entity.status.SupplementVO;
import com.melmevio.event.ResponseEvent;
import com.melmevio.exception.AppException;
import com.melmevio.netservice.NetServiceLocator;

import de.greenrobot.event.EventBus;

/**
 * 提交补件临时联系人：成功发ResponseEvent 0（tag "submit"），服务端错误为1，AppException为2
 */
class SubmitTask implements Runnable, RespCallback {
    final SupplementContractInfoActivity activity;
    final String applyId;
    final SupplementVO vo;

    SubmitTask(SupplementContractInfoActivity activity, String applyId, SupplementVO vo) {
        this.activity = activity;
        this.applyId = applyId;
        this.vo = vo;
    }

    @Override
    public void run() {
        try {
            NetServiceLocator.getInfoService().submitSupplement(applyId, vo, this);
        } catch (AppException e) {
            ResponseEvent event = new ResponseEvent();
            event.setStatus(2);
            event.setCode("");
            event.setMessage(e.generateTips(activity));
            EventBus.getDefault().post(event);
        } finally {
            activity.dismissLoading();
            synchronized (activity.submitLock) {
                activity.submitting = false;
            }
        }
    }

    @Override
    public void onResp(BaseResp resp) {
        ResponseEvent event = new ResponseEvent();
        event.setStatus(0);
        event.setTag("submit");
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
