package com.melmevio.ui;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import cn.jpush.android.api.JPushInterface;

import com.tendcloud.tenddata.TCAgent;
import com.melmevio.app.ActivityStack;
import com.melmevio.app.AppController;

public class BaseFragmentActivity extends FragmentActivity {
    public AppController appc;

    private ProgressDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityStack.getInstance().add(this);
        appc = AppController.getInstance();
    }

    @Override
    protected void onDestroy() {
        ActivityStack.removeActivity(this);
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        // TalkingData and JPush sessions pause before super.onPause, mirroring onResume, which
        // resumes them only after super.onResume.
        TCAgent.onPageEnd(this, getPageName());
        TCAgent.onPause(this);
        JPushInterface.onPause(this);
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        TCAgent.onResume(this);
        JPushInterface.onResume(this);
        TCAgent.onPageStart(this, getPageName());
    }

    @Override
    protected void onStart() {
        super.onStart();
        // appc is non-null here because onCreate always runs before onStart.
        appc.setActivity(this);
    }

    /**
     * 统计用的页面名
     */
    protected String getPageName() {
        return null;
    }

    public void servicePhone(View view){
        new ServicePhoneDialog(this).show();
    }

    /**
     * 显示加载框，cancelable决定能否用返回键关闭
     */
    public void showLoading(boolean cancelable, String message) {
        dismissLoading();
        loadingDialog = ProgressDialog.show(this, null, message, true, cancelable);
    }

    public void showLoading(boolean cancelable, int messageId) {
        showLoading(cancelable, getString(messageId));
    }

    public void dismissLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        loadingDialog = null;
    }
}
