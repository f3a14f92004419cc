package com.melmevio.ui;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;

import com.tendcloud.tenddata.TCAgent;
import com.melmevio.R;

/**
 * Fragment基类：onCreate里调用createHandler建立mHandler，onResume/onPause按getPageName统计页面，
 * begin/end显示和关闭加载框。onBackPressed由宿主页面在返回键时调用，返回true表示已处理。
 */
public abstract class BaseFragment extends Fragment {
    public Activity mActivity;
    public Context mContext;
    public Context mApplicationContext;
    public Handler mHandler;

    private ProgressDialog loadingDialog;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mActivity = activity;
        mContext = activity;
        mApplicationContext = activity.getApplicationContext();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        createHandler();
    }

    @Override
    public void onResume() {
        super.onResume();
        TCAgent.onPageStart(mActivity, getPageName());
    }

    @Override
    public void onPause() {
        TCAgent.onPageEnd(mActivity, getPageName());
        super.onPause();
    }

    protected abstract void createHandler();

    protected abstract String getPageName();

    public abstract boolean onBackPressed();

    /**
     * 显示加载框，cancelable决定能否用返回键关闭
     */
    public void begin(boolean cancelable, String message) {
        end();
        loadingDialog = ProgressDialog.show(mActivity, null, message, true, cancelable);
    }

    public void begin(boolean cancelable, int messageId) {
        begin(cancelable, getString(messageId));
    }

    public void begin(boolean cancelable) {
        begin(cancelable, R.string.web_loading);
    }

    public void end() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        loadingDialog = null;
    }
}
