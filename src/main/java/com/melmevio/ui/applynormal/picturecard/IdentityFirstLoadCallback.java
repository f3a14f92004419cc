package com.melmevio.ui.applynormal.picturecard;

import com.melmevio.callback.RespCallback;
import com.melmevio.entity.LoanPictureResp;
import com.melmevio.entity.base.BaseResp;

/**
 * Hands the type-0 list to the page: 603 clears, 0 fills, a failure only redraws.
 */
class IdentityFirstLoadCallback implements RespCallback {
    final IdentityFirstLoadTask task;

    IdentityFirstLoadCallback(IdentityFirstLoadTask task) {
        this.task = task;
    }

    @Override
    public void onResp(BaseResp resp) {
        LoanPictureResp frontResp = (LoanPictureResp) resp;
        task.activity.loanPictures = frontResp.getData();
        if (frontResp.getStatus() == 603) {
            task.activity.handler.sendEmptyMessage(60005);
        } else if (resp.getStatus() == 0) {
            task.activity.handler.sendEmptyMessage(60003);
        }
        synchronized (task.activity.lock) {
            task.activity.loadingStarted = false;
        }
    }

    @Override
    public void onValues(String code, String errorMessage) {
        onUpdate(code, errorMessage);
    }

    @Override
    public void onUpdate(String code, String errorMessage) {
        task.activity.handler.sendEmptyMessage(60004);
        synchronized (task.activity.lock) {
            task.activity.loadingStarted = false;
        }
    }
}
