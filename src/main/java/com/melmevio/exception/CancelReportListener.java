package com.melmevio.exception;

import android.content.DialogInterface;

import com.melmevio.app.ActivityStack;

/**
 * 不发送报告，直接退出
 */
class CancelReportListener implements DialogInterface.OnClickListener {

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        ActivityStack.getInstance().finishAll(null);
    }
}
