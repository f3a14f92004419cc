package com.melmevio.ui.cash;

import android.os.Handler;
import android.os.Message;

import com.melmevio.util.ToastUtil;

/**
 * 主线程处理支行查询结果：what 1显示全部支行，what 2提示msg.obj中的原因。
 */
class SubBankLoader extends Handler {
    final CashSubBankSelectActivity activity;

    SubBankLoader(CashSubBankSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (activity.isFinishing()) {
            return;
        }
        activity.dismissLoading();
        switch (msg.what) {
            case 1:
                activity.filterSubBanks("");
                break;
            case 2:
                ToastUtil.showText(activity.getApplicationContext(), (String) msg.obj, ToastUtil.DURATION_SHORT);
                break;
        }
    }
}
