/*
 * Signs the user out from the lock-pattern screen. It logs out through AppController and replaces
 * the saved login password with an empty string. It then starts MainActivity, broadcasts the
 * tab-status change, starts LoginActivity, applies a fade, and finishes the lock screen.
 */
package com.melmevio.ui.lockPattern;

import android.content.Intent;
import android.view.View;

import com.melmevio.app.AppController;
import com.melmevio.app.store.PreferenceStore;
import com.melmevio.ui.login.LoginActivity;
import com.melmevio.ui.MainActivity;
import com.melmevio.util.UiUtil;

/**
 * 用户退出按钮点击事件监听类
 */
class LogoutClickListener implements View.OnClickListener {
    final LockPatternActivity activity;

    LogoutClickListener(LockPatternActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // 注销
        AppController.getInstance().logout();
        PreferenceStore preferenceStore = PreferenceStore.getInstance(activity);
        // The stored login password is overwritten with an empty string, not removed.
        preferenceStore.setLoginPassword("");

        Intent intent = new Intent(activity, MainActivity.class);
        activity.startActivity(intent);

        // 显示登录tab
        activity.sendBroadcast(new Intent("com.melmevio.CHANGE_TAB_STATUS_FROM_STATUS"));
        // 跳转到登陆页面
        Intent loginIntent = new Intent(activity, LoginActivity.class);
        // Login is started after main, so it is the later of the two launches from this activity.
        activity.startActivity(loginIntent);
        // 界面跳转动画
        UiUtil.fadeTransition(activity);
        activity.finish();
    }
}
