/*
 * Confirm action of the forgot-pattern dialog. It unwinds the activity stack back to MainActivity,
 * broadcasts the tab-status change and blanks the stored account password. It then opens login
 * with a fade, dismisses the dialog and finishes the lock screen. Last, it clears the saved
 * pattern and logs out.
 */
package com.melmevio.ui.lockPattern;

import android.content.Intent;
import android.view.View;

import com.melmevio.app.ActivityStack;
import com.melmevio.app.AppController;
import com.melmevio.ui.dialog.CommonDialog;
import com.melmevio.ui.login.LoginActivity;
import com.melmevio.ui.MainActivity;
import com.melmevio.util.UiUtil;

class ReloginClickListener implements View.OnClickListener {
    final ForgetPatternListener outer;
    final CommonDialog dialog;

    ReloginClickListener(ForgetPatternListener forgetPatternListener, CommonDialog dialog) {
        this.outer = forgetPatternListener;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        ActivityStack.getInstance().backTo(MainActivity.class, outer.activity);
        // 展示登录tab
        outer.activity.sendBroadcast(new Intent("com.melmevio.CHANGE_TAB_STATUS_FROM_STATUS"));
        LocusPassWordView.saveAccountPassword(outer.activity, "");
        Intent intent = new Intent(outer.activity, LoginActivity.class);
        outer.activity.startActivity(intent);
        // 界面跳转动画
        UiUtil.fadeTransition(outer.activity);
        // The dialog is dismissed before finish so its window is not left attached to a closing
        // activity.
        dialog.dismiss();
        outer.activity.finish();
        // finish only schedules teardown, so the activity is still a valid context for clearing
        // the pattern and logging out.
        LocusPassWordView.clearPassword(outer.activity);
        AppController.getInstance().logout();
    }
}
