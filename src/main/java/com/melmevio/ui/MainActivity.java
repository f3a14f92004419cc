package com.melmevio.ui;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;

import cn.sharesdk.framework.ShareSDK;

import com.tendcloud.tenddata.TCAgent;
import com.melmevio.CreditPersonApplication;
import com.melmevio.R;
import com.melmevio.app.ActivityStack;
import com.melmevio.app.AppController;
import com.melmevio.app.AppUpdater;
import com.melmevio.entity.AccountInfo;
import com.melmevio.entity.Update;
import com.melmevio.net.NetworkUtil;
import com.melmevio.service.ServiceManager;
import com.melmevio.ui.fragment.ApplyFragmentUtil;
import com.melmevio.ui.widget.slidingmenu.BaseSlidingFragmentActivity;
import com.melmevio.util.DialogUtil;
import com.melmevio.util.LogUtil;
import com.melmevio.util.ToastUtil;

import java.util.Timer;
import java.util.TimerTask;

public class MainActivity extends BaseSlidingFragmentActivity {

    private static final String TAG = "MainActivity";
    public static final int REQUEST_CODE_TEN_THOUSAND = 10000;
    public static final int REQUEST_CODE_TWENTY_THOUSAND = 20000;
    public static final String PUSH_STATUS_ACTION = "com.melmevio.PUSH_STATUS_RECEIVED_ACTION";

    public static final String MENU_STATUS_KEY = "menu_status";

    private MessageReceiver messageReceiver;

    private boolean updateNeeded = false;

    public static boolean isResumed = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        ShareSDK.initSDK(this, "YOUR_SHARESDK_APP_KEY");
        ApplyFragmentUtil.setNeedRefresh(true);

        super.initMenu();
        super.initContent(savedInstanceState);

        registerPushReceiver();
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null && bundle.getBoolean(MENU_STATUS_KEY)) {
            bundle.putBoolean("SlidingActivityHelper.open", true);
            super.onPostCreate(bundle);
        } else {
            super.onPostCreate(savedInstanceState);
        }
        autoLogin();
    }

    public static void setRefreshEnabled(boolean enable) {
        refreshEnabled = enable;
    }

    static boolean refreshEnabled;

    final void login(Context context, String account, String password, boolean recoverPage, Dialog progressDialog) {
        if (NetworkUtil.isNetworkAvailable(context))
            new Thread(new LoginTask(this, account, password, recoverPage, progressDialog)).start();
    }

    @Override
    protected void onResume() {
        super.onResume();
        isResumed = true;
        if (refreshEnabled) {
            handler.sendEmptyMessageDelayed(0, 1000);
        }
        TCAgent.onPageStart(this, getString(R.string.ad_home));

        if (this.updateNeeded) {
            updateNeeded = false;
            Update update = (Update) AppController.getInstance().getDataCache().get("update_app_data");
            if (update != null && update.isForce_update()) {
                AppUpdater.getInstance().checkUpdate(this);
            }
        }
    }

    final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            refreshEnabled = true;
            CreditChromeClient.isHomePage();
        }
    };

    private static final int REQUEST_NONE = 0;
    boolean loggingIn = false;

    private void autoLogin() {
        if (loggingIn || isFinishing() || !NetworkUtil.isNetworkAvailable(getApplicationContext()))
            return;
        synchronized (MainActivity.this.lock) {
            loggingIn = true;
        }
        ServiceManager.getInstance().autoLogin(new AutoLoginCallback(this));
    }

    final Object lock = new Object();

    static Boolean backPressed = false;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_HOME) {
            if (CreditChromeClient.isHomePage()) { // 当前为首页
                setRefreshEnabled(true);
            }
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (!CreditChromeClient.isHomePage()) { // 返回web上一页。
                CreditChromeClient.goBack();
                return true;
            }
            handleBackPress();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    private void handleBackPress() {
        Timer timer = null;
        if (!backPressed) {
            backPressed = true;
            ToastUtil.showText(MainActivity.this, "再按一次退出程序", ToastUtil.DURATION_SHORT);
            timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    backPressed = false;
                }
            }, 2000);
        } else {
            ToastUtil.cancel();
            if (timer != null) {
                timer.cancel();
            }
            ActivityStack.getInstance().finishAll(this);
            return;
        }
    }

    @Override
    protected void onPause() {
        isResumed = false;
        TCAgent.onPageEnd(this, getString(R.string.ad_home));
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(messageReceiver);
        ShareSDK.stopSDK(this);
        super.onDestroy();
    }

    public void registerPushReceiver() {
        messageReceiver = new MessageReceiver(this);
        IntentFilter filter = new IntentFilter();
        filter.setPriority(1000);
        filter.addAction(PUSH_STATUS_ACTION);
        registerReceiver(messageReceiver, filter);
    }

    public void setNeedUpdateCheck(boolean needUpdateCheck) {
        this.updateNeeded = needUpdateCheck;
    }

    public static class MessageReceiver extends BroadcastReceiver {

        final MainActivity activity;

        public MessageReceiver(MainActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            if (MainActivity.PUSH_STATUS_ACTION.equals(intent.getAction())) {
                LogUtil.logMessage("推送状态更新的广播");
                Dialog progressDialog = MainActivity.isResumed ? DialogUtil.showProgress(activity,
                        R.string.processing, true) : null;
                AccountInfo accountInfo = CreditPersonApplication.getInstance().getAccountInfo();
                activity.login(context, accountInfo.getAccount(), accountInfo.getPwd(), true, progressDialog);
            }
        }
    }

}
