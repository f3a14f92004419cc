package com.melmevio.exception;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import com.melmevio.app.ActivityStack;

/**
 * 用邮件发送崩溃报告，然后退出
 */
class SendReportListener implements DialogInterface.OnClickListener {

    final String crashReport;
    final Context context;

    SendReportListener(String crashReport, Context context) {
        this.crashReport = crashReport;
        this.context = context;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("message/rfc822");
        intent.putExtra(Intent.EXTRA_SUBJECT, "Android Crash Report");
        intent.putExtra(Intent.EXTRA_TEXT, crashReport);
        context.startActivity(Intent.createChooser(intent, null));
        ActivityStack.getInstance().finishAll(context);
    }
}
