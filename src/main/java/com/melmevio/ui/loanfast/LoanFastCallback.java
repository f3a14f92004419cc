package com.melmevio.ui.loanfast;

/**
 * Answers of LoginCodeDialog: the entered code, or a request for a new one.
 */
public interface LoanFastCallback {
    void onCodeVerified(String code);

    void onResend();
}
