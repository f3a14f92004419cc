package com.melmevio.ui.loanstatus;

import com.melmevio.callback.RespCallback;
import com.melmevio.entity.base.BaseResp;
import com.melmevio.entity.status.LoanFailedBankInfoResp;
import com.melmevio.event.BankInfoEvent;
import com.melmevio.exception.AppException;
import com.melmevio.netservice.NetServiceLocator;

import de.greenrobot.event.EventBus;

/**
 * 极速借款放款失败后重试：取放款失败的银行卡信息，存入fragment.bankInfoResp后发BankInfoEvent 0，
 * 由页面打开修改银行卡；服务端错误为1，AppException为2
 */
class RetryApplyTask implements Runnable, RespCallback {
    final LoanStatusFragment fragment;
    final String applyId;

    RetryApplyTask(LoanStatusFragment fragment, String applyId) {
        this.fragment = fragment;
        this.applyId = applyId;
    }

    @Override
    public void run() {
        try {
            NetServiceLocator.getInfoService().queryRepayPlan(applyId, this);
        } catch (AppException e) {
            BankInfoEvent event = new BankInfoEvent();
            event.setStatus(2);
            if (fragment.getActivity() != null) {
                event.setMessage(e.generateTips(fragment.getActivity()));
            } else {
                event.setMessage("网络故障，请您稍后再试");
            }
            EventBus.getDefault().post(event);
        } finally {
            synchronized (fragment.loadingLock) {
                fragment.isLoading = false;
            }
            fragment.end();
        }
    }

    @Override
    public void onResp(BaseResp resp) {
        fragment.bankInfoResp = (LoanFailedBankInfoResp) resp;
        BankInfoEvent event = new BankInfoEvent();
        event.setStatus(0);
        EventBus.getDefault().post(event);
    }

    @Override
    public void onValues(String code, String message) {
    }

    @Override
    public void onUpdate(String code, String message) {
        BankInfoEvent event = new BankInfoEvent();
        event.setStatus(1);
        event.setMessage(message);
        EventBus.getDefault().post(event);
    }
}
