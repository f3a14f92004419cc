/*
 * Receives the estimate query result for ApplyResultFragment and stores the response data on the
 * fragment. It then posts a type 1 HpfFetchEvent so the fragment's main-thread handler fills the
 * views or shows the retry dialog.
 */
package com.melmevio.ui.hpf;

import com.melmevio.callback.RespCallback;
import com.melmevio.entity.base.BaseResp;
import com.melmevio.entity.hpf.HPFIdCardNameInfoResp;
import com.melmevio.event.HpfFetchEvent;

import de.greenrobot.event.EventBus;

class FetchEstimateCallback implements RespCallback {

    final FetchEstimateTask task;

    FetchEstimateCallback(FetchEstimateTask task) {
        this.task = task;
    }

    @Override
    public void onResp(BaseResp res) {
        synchronized (task.fragment.fetchLock) {
            task.fragment.fetching = false;
        }
        // Stored before the event is posted, because the handler reads idCardNameInfo as soon as
        // status 0 arrives.
        task.fragment.idCardNameInfo = ((HPFIdCardNameInfoResp) res).getData();
        HpfFetchEvent f = new HpfFetchEvent();
        f.setType(1);
        f.setStatus(0);
        EventBus.getDefault().post(f);
    }

    @Override
    public void onUpdate(String title, String msg) {

        synchronized (task.fragment.fetchLock) {
            task.fragment.fetching = false;
        }

        // Status 1 marks a server update; the message travels with the event, but the fragment's
        // handler shows only its generic retry dialog.
        HpfFetchEvent f = new HpfFetchEvent();
        f.setType(1);
        f.setStatus(1);
        f.setMessage(msg);
        EventBus.getDefault().post(f);
    }

    @Override
    public void onValues(String title, String content) {

    }
}
