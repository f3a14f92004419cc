/*
 * Confirm handler for the fragment's error dialog. It dismisses the dialog and posts a
 * CodeRequestEvent of type 10 with an empty sid, and whichever subscriber handles that event
 * decides the next step.
 */
package com.melmevio.ui.loanfast;

import android.view.View;

import com.melmevio.event.CodeRequestEvent;
import com.melmevio.ui.dialog.CommonDialog;

import de.greenrobot.event.EventBus;

/**
 * 验证操作对话框(身份验证)
 */
class VerifyDialogConfirmListener implements View.OnClickListener {
    final FastCreditReportVerifyFragment owner;
    final CommonDialog dialog;

    VerifyDialogConfirmListener(FastCreditReportVerifyFragment owner, CommonDialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {

        // 关闭对话框
        dialog.dismiss();

        CodeRequestEvent codeRequestEvent = new CodeRequestEvent();
        codeRequestEvent.setType(10);
        codeRequestEvent.setSid("");

        EventBus.getDefault().post(codeRequestEvent);
    }
}
