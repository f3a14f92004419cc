/*
 * Runnable that sends the apply-step status request, with argument 1, through the upload service
 * on a background thread, with StatusRequestCallback receiving the outcome.
 */
package com.melmevio.ui.loanfast;

import com.melmevio.exception.AppException;
import com.melmevio.netservice.NetServiceLocator;

/**
 * 申请步骤状态查询网络请求<br>
 * 该类实现Runnable接口，网络请求将被开启线程执行
 */
class StatusRequestTask implements Runnable {

    final LoanFastFragment2 fragment;

    StatusRequestTask(LoanFastFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        try {
            NetServiceLocator.getUploadService().sendRequest(fragment.mApplicationContext, 1, new StatusRequestCallback(this));
        } catch (RuntimeException runtimeException) {
            AppException e = AppException.run(runtimeException);
            e.handleAppEx(fragment.getActivity(), fragment.mHandler);
            e.printStackTrace();
        } finally {
            synchronized (fragment.lock) {
                fragment.loading = false;
            }
        }
    }
}
