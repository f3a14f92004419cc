/*
 * Turns the application-status query result into handler messages for the fragment. Each path
 * first clears loadingStatus under loadingLock, then sends mHandler what 1 on success or what 2 on
 * either failure path. On success the response data is stored as applyStatus before the message
 * goes out, so case 1 of the handler finds it.
 */
package com.melmevio.ui.loanstatus;

import com.melmevio.callback.RespCallback;
import com.melmevio.entity.base.BaseResp;
import com.melmevio.entity.status.BothApplyStatusResp;

class BothApplyStatusCallback implements RespCallback {

    final StatusLoadTask holder;

    BothApplyStatusCallback(StatusLoadTask task) {
        holder = task;
    }

    /**
     * 异步获取申请状态成功
     */
    @Override
    public void onResp(BaseResp resp) {
        synchronized (holder.fragment.loadingLock) {
            holder.fragment.loadingStatus = false;
        }
        BothApplyStatusResp data = (BothApplyStatusResp) resp;
        holder.fragment.applyStatus = data.getData();
        holder.fragment.mHandler.obtainMessage(1).sendToTarget();
    }

    @Override
    public void onValues(String responseCode, String responseKey) {
        synchronized (holder.fragment.loadingLock) {
            holder.fragment.loadingStatus = false;
        }
        holder.fragment.mHandler.obtainMessage(2).sendToTarget();
    }

    @Override
    public void onUpdate(String error, String errorMsg) {
        synchronized (holder.fragment.loadingLock) {
            holder.fragment.loadingStatus = false;
        }
        holder.fragment.mHandler.obtainMessage(2).sendToTarget();
    }

}
