/*
 * Retry-dialog handler that dismisses the fragment's retry dialog and posts a CodeRequestEvent of
 * type 10 with an empty sid.
 */
package com.melmevio.ui.loanfast;

import android.view.View;

import com.melmevio.event.CodeRequestEvent;

import de.greenrobot.event.EventBus;

/**
 * 验证操作对话框
 */
class VerifyErrorDialogListener implements View.OnClickListener {
    final FastCreditReportVerifyFragment owner;

    VerifyErrorDialogListener(FastCreditReportVerifyFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // Dismisses the dialog through the fragment's retryDialog field, which is the same
        // instance that showRetryDialog created.
        owner.retryDialog.dismiss();

        CodeRequestEvent codeRequestEvent = new CodeRequestEvent();
        codeRequestEvent.setType(10);
        codeRequestEvent.setSid("");

        EventBus.getDefault().post(codeRequestEvent);
    }
}
