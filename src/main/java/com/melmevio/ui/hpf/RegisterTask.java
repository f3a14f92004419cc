/*
 * Runs the credit report registration on a worker thread. It sends the activity's loginName,
 * password, sid and mobile plus the stored token to saveCreditReportUser with a RegisterCallback.
 * An AppException becomes a TYPE_REGISTER event with status 1 and a fixed network message.
 */
package com.melmevio.ui.hpf;

import com.melmevio.event.CreditReportRegisterEvent;
import com.melmevio.exception.AppException;
import com.melmevio.netservice.NetServiceLocator;

import de.greenrobot.event.EventBus;

class RegisterTask implements Runnable {

    final HPFCreditReportRegisterStep2Activity activity;
    /**
     * Fixed at construction, while the activity's fields are read only when run executes.
     */
    final String token;

    RegisterTask(HPFCreditReportRegisterStep2Activity step2Activity, String token) {
        this.activity = step2Activity;
        this.token = token;
    }

    @Override
    public void run() {
        try {
            NetServiceLocator.getCreditService().saveCreditReportUser(activity.loginName, activity.password, token, activity.sid, activity.mobile, new RegisterCallback(this));
        } catch (AppException e) {
            e.printStackTrace();
            CreditReportRegisterEvent evt = new CreditReportRegisterEvent();
            evt.setType(CreditReportRegisterEvent.TYPE_REGISTER);
            evt.setMessage("网络异常，请稍后重试！");
            // Status 1 is the same status onUpdate posts, so subscribers treat both failures
            // alike.
            evt.setStatus(1);
            EventBus.getDefault().post(evt);
        }
    }
}
