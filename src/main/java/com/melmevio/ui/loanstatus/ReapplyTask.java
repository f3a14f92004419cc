package com.melmevio.ui.loanstatus;

import com.melmevio.callback.RespErrorCallback;
import com.melmevio.entity.base.BaseResp;
import com.melmevio.event.ApplyStatusEvent;
import com.melmevio.exception.AppException;
import com.melmevio.netservice.NetServiceLocator;

import de.greenrobot.event.EventBus;

/**
 * 极速借款重新申请：成功发ApplyStatusEvent 0，服务端拒绝为1，AppException为2；无论结果都关闭等待框
 */
class ReapplyTask implements Runnable, RespErrorCallback {
    final LoanStatusFragment fragment;

    ReapplyTask(LoanStatusFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        try {
            NetServiceLocator.getInfoService().queryLoanNotice(this);
        } catch (AppException e) {
            ApplyStatusEvent event = new ApplyStatusEvent();
            event.setStatus(2);
            if (fragment.getActivity() != null) {
                event.setMessage(e.generateTips(fragment.getActivity()));
            } else {
                event.setMessage("网络故障，请您稍后再试");
            }
            EventBus.getDefault().post(event);
        } finally {
            fragment.end();
        }
    }

    @Override
    public void onRespSuccess(BaseResp baseResp) {
        ApplyStatusEvent event = new ApplyStatusEvent();
        event.setStatus(0);
        EventBus.getDefault().post(event);
    }

    @Override
    public void onRespError(int code, String message) {
        ApplyStatusEvent event = new ApplyStatusEvent();
        event.setStatus(1);
        event.setMessage(message);
        EventBus.getDefault().post(event);
    }
}
