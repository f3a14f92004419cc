/*
 * Runs the estimate query on the worker thread started by ApplyResultFragment.loadEstimate, with
 * FetchEstimateCallback handling the response.
 */
package com.melmevio.ui.hpf;

import com.melmevio.event.HpfFetchEvent;
import com.melmevio.exception.AppException;
import com.melmevio.netservice.NetServiceLocator;

import de.greenrobot.event.EventBus;

class FetchEstimateTask implements Runnable {
    final ApplyResultFragment fragment;

    FetchEstimateTask(ApplyResultFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        try {
            NetServiceLocator.getCreditService().queryQualifyValidInfo(
                    new FetchEstimateCallback(this));
        } catch (AppException e) {
            HpfFetchEvent f = new HpfFetchEvent();
            f.setType(1);
            f.setStatus(2);
            EventBus.getDefault().post(f);
        } finally {
            fragment.end();
            synchronized (fragment.fetchLock) {
                fragment.fetching = false;
            }
        }
    }
}
