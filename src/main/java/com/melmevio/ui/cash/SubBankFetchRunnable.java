package com.melmevio.ui.cash;

import com.melmevio.CreditPersonApplication;
import com.melmevio.callback.RespCallback;
import com.melmevio.entity.base.BaseResp;
import com.melmevio.entity.cash.CashGetSubBankResp;
import com.melmevio.exception.AppException;
import com.melmevio.netservice.NetServiceLocator;

/**
 * 在工作线程按银行代码和城市代码查询支行，结果交给SubBankLoader；loading在结束时清掉。
 */
class SubBankFetchRunnable implements Runnable, RespCallback {
    final CashSubBankSelectActivity activity;

    SubBankFetchRunnable(CashSubBankSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            String token = CreditPersonApplication.getInstance().getAccountInfo().getToken();
            NetServiceLocator.getUserService().getSubBankList(token, activity.bankCode, activity.cityCode, this);
        } catch (AppException e) {
            activity.subBankLoader.obtainMessage(2, e.generateTips(activity)).sendToTarget();
        } finally {
            synchronized (activity.lock) {
                activity.loading = false;
            }
        }
    }

    @Override
    public void onResp(BaseResp baseResp) {
        // 数据在消息发出前写好，SubBankLoader处理时即可读取
        activity.subBankData = ((CashGetSubBankResp) baseResp).getData();
        activity.subBankLoader.sendEmptyMessage(1);
    }

    @Override
    public void onValues(String type, String value) {
    }

    @Override
    public void onUpdate(String type, String value) {
        activity.subBankLoader.obtainMessage(2, value).sendToTarget();
    }
}
