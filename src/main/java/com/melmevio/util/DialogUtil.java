package com.melmevio.util;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;

/**
 * 加载中的进度框，同一时间只显示一个
 */
public class DialogUtil {

    private static Dialog progress;

    /**
     * 显示进度框并返回它，cancelable决定能否用返回键关闭
     */
    public static Dialog showProgress(Context context, int messageId, boolean cancelable) {
        dismissProgress();
        ProgressDialog dialog = new ProgressDialog(context);
        dialog.setMessage(context.getString(messageId));
        dialog.setCancelable(cancelable);
        dialog.show();
        progress = dialog;
        return dialog;
    }

    public static void dismissProgress() {
        if (progress != null && progress.isShowing()) {
            progress.dismiss();
        }
        progress = null;
    }
}
