/*
 * Handles the user identity reply. On success it stores the response in userNameCard and posts a
 * UserNameCardEvent with status 0. On error it posts status 1.
 */
package com.melmevio.ui.loanfast;

import com.melmevio.callback.RespErrorCallback;
import com.melmevio.entity.base.BaseResp;
import com.melmevio.entity.normalentry.UserNameCardResp;
import com.melmevio.event.UserNameCardEvent;

import de.greenrobot.event.EventBus;

/**
 * 用户身份信息请求回调
 */
class UserNameCardCallback implements RespErrorCallback {
    final UserNameCardTask task;

    UserNameCardCallback(UserNameCardTask task) {
        this.task = task;
    }

    @Override
    public void onRespSuccess(BaseResp resp) {
        // Stored before the event is posted, so a subscriber handling status 0 can read it.
        task.owner.userNameCard = (UserNameCardResp) resp;
        UserNameCardEvent event = new UserNameCardEvent();
        event.setStatus(0);
        EventBus.getDefault().post(event);
    }

    @Override
    public void onRespError(int code, String msg) {
        UserNameCardEvent event = new UserNameCardEvent();
        event.setStatus(1);
        EventBus.getDefault().post(event);
    }
}
