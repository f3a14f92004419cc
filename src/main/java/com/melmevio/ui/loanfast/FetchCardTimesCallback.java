/*
 * On success, stores the card-times data on the activity and posts no message, because
 * FetchCardTimesTask sends 20002 itself. Errors leave cardTimes as it was.
 */
package com.melmevio.ui.loanfast;

import com.melmevio.callback.RespErrorCallback;
import com.melmevio.entity.base.BaseResp;
import com.melmevio.entity.json.FetchCardTimesResp;

class FetchCardTimesCallback implements RespErrorCallback {

    final FetchCardTimesTask task;

    FetchCardTimesCallback(FetchCardTimesTask task) {
        this.task = task;
    }

    @Override
    public void onRespSuccess(BaseResp resp) {
        FetchCardTimesResp resp1 = (FetchCardTimesResp) resp;
        task.activity.cardTimes = resp1.getData();
    }

    @Override
    public void onRespError(int httpStatus, String message) {

    }
}
