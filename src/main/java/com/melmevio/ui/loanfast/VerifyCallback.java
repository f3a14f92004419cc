package com.melmevio.ui.loanfast;

/**
 * Answers of MessageVerifyCodeDialog: the SMS code entered, the "SMS sent" confirmation, or a
 * request for a new code.
 */
public interface VerifyCallback {
    void onVerifyCodeSubmitted(String verifyCode);

    void onVerifyDialogConfirmed();

    void onPollRequested();
}
