/*
 * Receives the result of the type-13 materials request made by IdentitySecondLoadRunnable and
 * reports it to IdentitySecondActivity through its handler. onResp stores the response data in
 * pictures, then sends 60005 for status 603 or 60003 for status 0. onUpdate sends 60004 instead.
 * Both hide the loading indicator and clear busy under the activity's lock. onValues does nothing.
 */
package com.melmevio.ui.applynormal.picturecard;

import android.os.Bundle;
import android.os.Message;

import com.melmevio.callback.RespCallback;
import com.melmevio.entity.LoanPictureResp;
import com.melmevio.entity.base.BaseResp;

class IdentitySecondLoadCallback implements RespCallback {
    final IdentitySecondLoadRunnable task;

    IdentitySecondLoadCallback(IdentitySecondLoadRunnable task) {
        this.task = task;
    }

    @Override
    public void onResp(BaseResp resp) {
        task.activity.hideLoading();
        LoanPictureResp backResp = (LoanPictureResp) resp;
        task.activity.pictures = backResp.getData();
        task.activity.pictures = backResp.getData();

        // Any other status sends no message, so the grid is not rebuilt, although pictures has
        // already been replaced.
        if (backResp.getStatus() == 603) {
            task.activity.handler.sendEmptyMessage(60005);
        } else if (resp.getStatus() == 0) {
            task.activity.handler.sendEmptyMessage(60003);
        }

        // busy is cleared last, holding the activity's lock object, after any result message has
        // been queued.
        synchronized (task.activity.lock) {
            task.activity.busy = false;
        }
    }

    @Override
    public void onValues(String code, String errorMessage) {

    }

    @Override
    public void onUpdate(String code, String errorMessage) {
        task.activity.hideLoading();
        // The attached Bundle is empty; the handler's 60004 case only rebuilds the grid and reads
        // no data from it.
        Message message = task.activity.handler.obtainMessage(60004);
        Bundle data = new Bundle();
        message.setData(data);
        message.sendToTarget();

        synchronized (task.activity.lock) {
            task.activity.busy = false;
        }
    }
}
