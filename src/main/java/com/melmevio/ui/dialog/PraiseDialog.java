package com.melmevio.ui.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.melmevio.util.EventTracker;

/**
 * 求好评对话框：去评价打开应用市场的本应用页面，以后再说只关闭。type为调用的页面(4为还款成功后)。
 */
public class PraiseDialog {
    private final Activity activity;
    private final int type;

    public PraiseDialog(Activity activity, int type) {
        this.activity = activity;
        this.type = type;
    }

    public Dialog create() {
        return new AlertDialog.Builder(activity).setTitle("给我们一个好评吧").setMessage("您的支持是我们前进的动力")
                .setPositiveButton("去评价", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        EventTracker.trackEvent(activity, "好评-去评价-" + type);
                        try {
                            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName())));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }).setNegativeButton("以后再说", null).create();
    }
}
