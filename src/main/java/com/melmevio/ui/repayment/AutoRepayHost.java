package com.melmevio.ui.repayment;

import de.greenrobot.event.EventBus;

import com.melmevio.event.AutoRepayEvent;
import com.melmevio.exception.AppException;
import com.melmevio.netservice.NetServiceLocator;
import com.melmevio.util.BothApplyStatusHelper;

/**
 * 在工作线程查询自动还款信息，结果由AutoRepayCallback以AutoRepayEvent发出；请求本身抛出的异常发状态2。
 */
class AutoRepayHost implements Runnable {
    final AutoRepayActivity fragment;

    AutoRepayHost(AutoRepayActivity fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        try {
            NetServiceLocator.getWorkService().getAutoRepayInfo(BothApplyStatusHelper.getApplyId(), new AutoRepayCallback(this));
        } catch (AppException e) {
            AutoRepayEvent event = new AutoRepayEvent();
            event.setStatus(2);
            event.setMessage(e.generateTips(fragment));
            EventBus.getDefault().post(event);
        } finally {
            synchronized (fragment.lock) {
                fragment.loading = false;
            }
        }
    }
}
