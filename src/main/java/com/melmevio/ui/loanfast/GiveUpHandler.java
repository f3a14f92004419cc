/*
 * Turns give-up request results into UI for FastApplyGiveUpActivity, hiding loading for every
 * message that is handled. Code 1 shows a feedback-success dialog whose confirm button closes the
 * activity. Code 2 toasts REQ_MSG.
 */
package com.melmevio.ui.loanfast;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.melmevio.ui.dialog.CommonDialog;
import com.melmevio.util.ToastUtil;

/**
 * 放弃申请借款网络请求handler
 */
class GiveUpHandler extends Handler {
    final FastApplyGiveUpActivity activity;

    GiveUpHandler(FastApplyGiveUpActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (activity.isFinishing()) {
            return;
        }
        super.handleMessage(msg);
        activity.hideLoading();
        switch (msg.what) {
            case 1:
                CommonDialog dialog = CommonDialog.newInstance();
                dialog.show(activity);
                // The dialog is not cancelable, so back or an outside tap cannot skip the confirm
                // step that finishes the activity.
                dialog.getDialog().setCancelable(false);
                dialog.messageText.setText("反馈成功");
                dialog.getConfirmButton().setText("确认");
                dialog.getConfirmButton().setOnClickListener(new GiveUpDialogConfirmListener(this, dialog));
                break;
            case 2:
                String message = msg.getData().getString("REQ_MSG");
                ToastUtil.showText(activity.getApplicationContext(), message, Toast.LENGTH_SHORT);
                break;
        }
    }
}
