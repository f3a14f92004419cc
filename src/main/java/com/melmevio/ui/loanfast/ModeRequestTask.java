/*
 * Runnable that queries the stop-service status for modeName through the login service on its own
 * thread, with ModeRequestCallback receiving the result.
 */
package com.melmevio.ui.loanfast;

import com.melmevio.exception.AppException;
import com.melmevio.netservice.NetServiceLocator;

/**
 * 停服状态查询网络请求任务<br>
 * 该类实现Runnable接口，网络请求将被开启线程执行
 */
class ModeRequestTask implements Runnable {
    final LoanFastFragment2 fragment;
    final String modeName;

    ModeRequestTask(LoanFastFragment2 fragment, String modeName) {
        this.fragment = fragment;
        this.modeName = modeName;
    }

    @Override
    public void run() {
        try {
            NetServiceLocator.getLoginService().getUserInfoByKey(modeName, new ModeRequestCallback(this));
        } catch (RuntimeException runtimeException) {
            // A RuntimeException is wrapped in an AppException, which reports it through the
            // fragment's handler.
            AppException e = AppException.run(runtimeException);
            e.handleAppEx(fragment.getActivity(), fragment.mHandler);
            e.printStackTrace();
        } finally {
            fragment.end();
            synchronized (fragment.lock) {
                fragment.loading = false;
            }
        }
    }
}
