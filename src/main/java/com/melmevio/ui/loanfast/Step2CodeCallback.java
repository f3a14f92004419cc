/*
 * Connects a code-entry dialog to the step-two activity. A verified code is tracked and submitted,
 * and then the loading dialog is cancelled. A resend request is passed on to resendCode.
 */
package com.melmevio.ui.loanfast;

import com.melmevio.util.EventTracker;

class Step2CodeCallback implements LoanFastCallback {
    final FastCreditReportRegisterStep2Activity owner;

    Step2CodeCallback(FastCreditReportRegisterStep2Activity owner) {
        this.owner = owner;
    }

    @Override
    public void onCodeVerified(String validateCode) {
        EventTracker.trackEvent(owner,"极速征信注册账号第二步-验证码-确定");
        owner.submitCode(validateCode);
        owner.loadingDialog.cancel();
    }

    @Override
    public void onResend() {
        owner.resendCode();
    }
}
