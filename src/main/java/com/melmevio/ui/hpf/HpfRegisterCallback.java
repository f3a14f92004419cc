/*
 * Handles the reply to the account registration request sent by HpfRegisterTask. Each path clears
 * authLoading under authLock, then posts an AuthEvent on the default EventBus: status 0 with the
 * account name and ID card from the response, or status 1 with the code and message from onUpdate.
 */
package com.melmevio.ui.hpf;

import com.melmevio.callback.RespCallback;
import com.melmevio.entity.base.BaseResp;
import com.melmevio.entity.hpf.HPFRegisterResp;
import com.melmevio.entity.normalentry.UserNameCardInfo;
import com.melmevio.event.AuthEvent;
import de.greenrobot.event.EventBus;

class HpfRegisterCallback implements RespCallback {
    HpfRegisterCallback(HpfRegisterTask hpfRegisterTask) {
        this.hpfRegisterTask = hpfRegisterTask;
    }

    @Override
    public void onResp(BaseResp resp) {
        synchronized (this.hpfRegisterTask.bankCardFragment.authLock) {
            this.hpfRegisterTask.bankCardFragment.authLoading = false;
        }
        HPFRegisterResp hr = (HPFRegisterResp) resp;

        // Only the account name and ID card from the response data reach subscribers, packed into
        // a UserNameCardInfo.
        EventBus.getDefault().post(new AuthEvent(0, new UserNameCardInfo(hr.getData().getAccountName(),
                                                                      hr.getData()
                                                                        .getIdCard())));
    }

    @Override
    public void onUpdate(String code, String message) {
        synchronized (this.hpfRegisterTask.bankCardFragment.authLock) {
            this.hpfRegisterTask.bankCardFragment.authLoading = false;
        }
        EventBus.getDefault().post(new AuthEvent(1, code, message));
    }

    @Override
    public void onValues(String statuscode, String sessionid) {
    }

    final HpfRegisterTask hpfRegisterTask;
}
