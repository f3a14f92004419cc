/*
 * On success, stores the user-info response data on FastCardActivity and posts 20000. On error, it
 * posts 20001 and leaves userInfo untouched. FastCardHandler sends both codes to onUserInfoLoaded,
 * so the activity continues either way.
 */
package com.melmevio.ui.loanfast;

import com.melmevio.callback.RespErrorCallback;
import com.melmevio.entity.base.BaseResp;
import com.melmevio.entity.json.UserInfoNewResp;

/**
 * 获取用户信息回调
 */
class UserInfoCallback implements RespErrorCallback {

    final UserInfoTask task;

    UserInfoCallback(UserInfoTask task) {
        this.task = task;
    }

    @Override
    public void onRespSuccess(BaseResp resp) {
        UserInfoNewResp resp1 = (UserInfoNewResp) resp;
        task.activity.userInfo = resp1.getData();
        task.activity.handler.obtainMessage(20000).sendToTarget();
    }

    @Override
    public void onRespError(int httpStatus, String message) {
        task.activity.handler.obtainMessage(20001).sendToTarget();
    }
}
