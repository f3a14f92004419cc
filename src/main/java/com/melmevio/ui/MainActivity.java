/*
 * Hosts the home screen: a sliding menu plus content pages (home, my, repayment, web), one of
 * which changeTab or showWebPage makes visible. Clicks from the tabs, menu rows and the three loan
 * items all go through onClick, which routes by view id and, for loan buttons, by the tag set in
 * initLoanItem. Two broadcast receivers registered in onCreate and unregistered in onDestroy feed
 * in: one re-runs login on a push status change and one switches pages. On creation a background
 * task fetches home data when a network is present, onPostCreate starts auto-login, and onResume
 * refreshes the account labels and may run a forced update check.
 */
package com.melmevio.ui;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.sharesdk.framework.ShareSDK;

import com.tendcloud.tenddata.TCAgent;
import com.melmevio.CreditPersonApplication;
import com.melmevio.R;
import com.melmevio.app.ActivityStack;
import com.melmevio.app.AppController;
import com.melmevio.app.AppUpdater;
import com.melmevio.app.store.PreferenceStore;
import com.melmevio.entity.AccountInfo;
import com.melmevio.entity.Update;
import com.melmevio.entity.WebInfo;
import com.melmevio.entity.WebInfoList;
import com.melmevio.net.NetworkUtil;
import com.melmevio.service.ServiceManager;
import com.melmevio.ui.about.FastApplyModelActivity;
import com.melmevio.ui.about.NormalApplyModelActivity;
import com.melmevio.ui.applynormal.NormalApplyActivity;
import com.melmevio.ui.fragment.ApplyFragmentUtil;
import com.melmevio.ui.fragment.WebFragment;
import com.melmevio.ui.hpf.HPFApplyEnterActivity;
import com.melmevio.ui.loanfast.FastApplyActivity;
import com.melmevio.ui.loanstatus.LoanStatusActivity;
import com.melmevio.ui.login.LoginActivity;
import com.melmevio.ui.repayment.RepaymentFragment;
import com.melmevio.ui.widget.slidingmenu.BaseSlidingFragmentActivity;
import com.melmevio.util.BothApplyStatusHelper;
import com.melmevio.util.DialogUtil;
import com.melmevio.util.LogUtil;
import com.melmevio.util.ToastUtil;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 首页：左侧菜单(头像/登录、消息中心、热门活动、意见反馈、设置)，内容为“首页”和“我”两个标签。
 * 首页列出极速、普通、公积金三种借款；“我”里有我的借款(借款进度)和我的还款。
 * 借款流程结束时发来的广播CHANGE_TAB_STATUS按status_borrow_repay切换：0首页，1我的借款，2我的还款；
 * 借款进度页发来的CHANGE_TAB_STATUS_FROM_STATUS回到首页。
 */
public class MainActivity extends BaseSlidingFragmentActivity implements View.OnClickListener {

    private static final String TAG = "MainActivity";
    /**
     * Request codes for the fast and normal mode introduction pages; onActivityResult starts an
     * application only when either returns result 1.
     */
    public static final int REQUEST_CODE_TEN_THOUSAND = 10000;
    public static final int REQUEST_CODE_TWENTY_THOUSAND = 20000;
    public static final String PUSH_STATUS_ACTION = "com.melmevio.PUSH_STATUS_RECEIVED_ACTION";
    public static final String CHANGE_TAB_ACTION = "com.melmevio.CHANGE_TAB_STATUS";
    public static final String CHANGE_TAB_FROM_STATUS_ACTION = "com.melmevio.CHANGE_TAB_STATUS_FROM_STATUS";

    public static final String MENU_STATUS_KEY = "menu_status";

    /**
     * Registered in onCreate and unregistered in onDestroy, so both are set before any unregister
     * call.
     */
    private MessageReceiver messageReceiver;
    private TabReceiver tabReceiver;

    /**
     * One-shot flag set through setNeedUpdateCheck and cleared by the next onResume.
     */
    private boolean updateNeeded = false;

    /**
     * Static; true between onResume and onPause, and MessageReceiver reads it to decide whether to
     * show a progress dialog.
     */
    public static boolean isResumed = false;

    View titleBar;
    View homePage;
    View myPage;
    View repayPage;
    View webPage;
    ImageView homeTabIcon;
    ImageView myTabIcon;
    TextView menuAccount;
    ImageView menuProfileIcon;
    TextView myAccount;
    TextView menuMessage;
    View menuActivityNew;
    /** 热门活动页的地址，来自页面配置(web_list)中type为1的一项 */
    String activityUrl;
    /**
     * Created on the first switch to the repayment tab and reused after that.
     */
    private RepaymentFragment repaymentFragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        ShareSDK.initSDK(this, "YOUR_SHARESDK_APP_KEY");
        ApplyFragmentUtil.setNeedRefresh(true);

        // Order matters: changeTab, called below, uses the views that initViews looks up, and the
        // receivers are registered before the first tab switch.
        super.initMenu();
        super.initContent(savedInstanceState);
        initViews();

        registerPushReceiver();
        tabReceiver = new TabReceiver(this);
        IntentFilter tabFilter = new IntentFilter(CHANGE_TAB_ACTION);
        tabFilter.addAction(CHANGE_TAB_FROM_STATUS_ACTION);
        registerReceiver(tabReceiver, tabFilter);
        // fromMy is used as a changeTab status for the starting page; when it is absent the home
        // page shows.
        changeTab(getIntent().getIntExtra("fromMy", 0));
        if (NetworkUtil.isNetworkAvailable(getApplicationContext())) {
            // Home data is fetched off the main thread, and only when a network is available.
            new Thread(new HomeDataTask(this)).start();
        }
    }

    private void initViews() {
        titleBar = findViewById(R.id.main_title_bar);
        homePage = findViewById(R.id.home_page);
        myPage = findViewById(R.id.my_page);
        repayPage = findViewById(R.id.repay_page);
        webPage = findViewById(R.id.web_page);
        homeTabIcon = (ImageView) findViewById(R.id.tab_home).findViewById(R.id.tab_icon);
        myTabIcon = (ImageView) findViewById(R.id.tab_my).findViewById(R.id.tab_icon);
        ((TextView) findViewById(R.id.tab_home).findViewById(R.id.tab_text)).setText(R.string.home_tab_home);
        ((TextView) findViewById(R.id.tab_my).findViewById(R.id.tab_text)).setText(R.string.home_tab_my);
        menuAccount = (TextView) findViewById(R.id.menu_account);
        menuProfileIcon = (ImageView) findViewById(R.id.menu_profile_icon);
        myAccount = (TextView) findViewById(R.id.my_account);
        menuMessage = (TextView) findViewById(R.id.menu_message);
        menuActivityNew = findViewById(R.id.menu_activity_new);
        initLoanItem(R.id.home_fast, R.drawable.menu_icon_fast, R.string.home_fast_title, R.string.home_fast_desc);
        initLoanItem(R.id.home_normal, R.drawable.normal_icon_apply_iv, R.string.home_normal_title, R.string.home_normal_desc);
        initLoanItem(R.id.home_hpf, R.drawable.hpf_mode_apply_icon, R.string.home_hpf_title, R.string.home_hpf_desc);
        // One listener serves tabs, menu rows and my-page entries; onClick routes by view id.
        for (int id : new int[] { R.id.tab_home, R.id.tab_my, R.id.menu_head, R.id.menu_message, R.id.menu_activity,
                R.id.menu_advice, R.id.menu_setting, R.id.my_head, R.id.my_loan, R.id.my_repay }) {
            findViewById(id).setOnClickListener(this);
        }
    }

    /**
     * 首页的一种借款：图标、名称、介绍，“了解更多”和“立即申请”两个按钮
     */
    private void initLoanItem(int itemId, int icon, int title, int desc) {
        View item = findViewById(itemId);
        ((ImageView) item.findViewById(R.id.loan_icon)).setImageResource(icon);
        ((TextView) item.findViewById(R.id.loan_title)).setText(title);
        ((TextView) item.findViewById(R.id.loan_desc)).setText(desc);
        View more = item.findViewById(R.id.loan_more);
        View apply = item.findViewById(R.id.loan_apply);
        // Every loan item's buttons share the same ids, so the tag records which item owns the
        // button and onClick reads it back.
        more.setTag(itemId);
        apply.setTag(itemId);
        more.setOnClickListener(this);
        apply.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tab_home:
                changeTab(0);
                break;
            case R.id.tab_my:
                changeTab(1);
                break;
            case R.id.menu_head:
            case R.id.my_head:
                // The head area opens login only when logged out; when logged in the tap does
                // nothing.
                if (!CreditPersonApplication.getInstance().isLoggedIn()) {
                    LoginActivity.start(this);
                }
                break;
            case R.id.menu_message:
                MessageActivity.start(this);
                break;
            case R.id.menu_activity:
                showWebPage();
                break;
            case R.id.menu_advice:
                AdviceActivity.startFeedback(this);
                break;
            case R.id.menu_setting:
                SettingActivity.open(this);
                break;
            case R.id.my_loan:
                if (checkLogin()) {
                    LoanStatusActivity.start(this);
                }
                break;
            case R.id.my_repay:
                if (checkLogin()) {
                    changeTab(2);
                }
                break;
            case R.id.loan_more:
                // Fast and normal open their introduction pages for a result; any other item opens
                // its entry page directly.
                if ((Integer) v.getTag() == R.id.home_fast) {
                    startActivityForResult(new Intent(this, FastApplyModelActivity.class), REQUEST_CODE_TEN_THOUSAND);
                } else if ((Integer) v.getTag() == R.id.home_normal) {
                    startActivityForResult(new Intent(this, NormalApplyModelActivity.class), REQUEST_CODE_TWENTY_THOUSAND);
                } else {
                    HPFApplyEnterActivity.start(this);
                }
                break;
            case R.id.loan_apply:
                if ((Integer) v.getTag() == R.id.home_hpf) {
                    HPFApplyEnterActivity.start(this);
                } else {
                    // Stores whether the fast item was tapped; startApply reads this setting to
                    // choose the flow.
                    PreferenceStore.getInstance(this).setSpeedMode((Integer) v.getTag() == R.id.home_fast);
                    startApply();
                }
                break;
        }
    }

    /**
     * Returns true when logged in; otherwise opens login and returns false so the caller stops.
     */
    private boolean checkLogin() {
        if (CreditPersonApplication.getInstance().isLoggedIn()) {
            return true;
        }
        LoginActivity.start(this);
        return false;
    }

    /**
     * 按借款模式进入极速或普通借款
     */
    final void startApply() {
        if (PreferenceStore.getInstance(this).isSpeedMode()) {
            FastApplyActivity.start(this, BothApplyStatusHelper.getStateCode());
        } else {
            NormalApplyActivity.start(this);
        }
    }

    /**
     * 极速/普通模式介绍页点了申请(结果为1)后进入借款
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both request codes share this check; any other result, such as backing out, does
        // nothing.
        if ((requestCode == REQUEST_CODE_TEN_THOUSAND || requestCode == REQUEST_CODE_TWENTY_THOUSAND) && resultCode == 1) {
            startApply();
        }
    }

    /**
     * 0首页，1我(我的借款)，2我的还款
     */
    public void changeTab(int status) {
        // Always closes the menu, shows the title bar and hides the web page first, so a tab
        // switch also leaves the activity page.
        getSlidingMenu().showContent();
        titleBar.setVisibility(View.VISIBLE);
        webPage.setVisibility(View.GONE);
        homePage.setVisibility(status == 0 ? View.VISIBLE : View.GONE);
        myPage.setVisibility(status == 1 ? View.VISIBLE : View.GONE);
        repayPage.setVisibility(status == 2 ? View.VISIBLE : View.GONE);
        homeTabIcon.setImageResource(status == 0 ? R.drawable.home_icon_select : R.drawable.home_icon_normal);
        // The my tab icon is selected for both 1 and 2. Example: status 2 shows repayPage,
        // unselects the home icon and selects myTabIcon.
        myTabIcon.setImageResource(status != 0 ? R.drawable.my_icon_select : R.drawable.my_icon_normal);
        // Added once, on first need; commitAllowingStateLoss lets the switch go through even when
        // a broadcast arrives after state was saved.
        if (status == 2 && repaymentFragment == null) {
            repaymentFragment = new RepaymentFragment();
            getSupportFragmentManager().beginTransaction().add(R.id.repay_container, repaymentFragment)
                    .commitAllowingStateLoss();
        }
    }

    /**
     * 热门活动：在内容区打开活动网页(它自带标题栏和菜单按钮)
     */
    final void showWebPage() {
        // Without a URL from home data a toast is shown and the current page stays.
        if (TextUtils.isEmpty(activityUrl)) {
            ToastUtil.showText(this, getString(R.string.home_no_activity), ToastUtil.DURATION_SHORT);
            return;
        }
        getSlidingMenu().showContent();
        titleBar.setVisibility(View.GONE);
        homePage.setVisibility(View.GONE);
        myPage.setVisibility(View.GONE);
        repayPage.setVisibility(View.GONE);
        webPage.setVisibility(View.VISIBLE);
        // replace rather than add, so opening the page again swaps in a new fragment instead of
        // stacking another.
        getSupportFragmentManager().beginTransaction().replace(R.id.web_page, WebFragment.getInstance(activityUrl))
                .commitAllowingStateLoss();
        // Opening the page clears the new marker on the menu row.
        menuActivityNew.setVisibility(View.GONE);
    }

    /**
     * 菜单和“我”页上的账号；未登录时提示登录
     */
    final void refreshAccount() {
        boolean loggedIn = CreditPersonApplication.getInstance().isLoggedIn();
        AccountInfo info = CreditPersonApplication.getInstance().getAccountInfo();
        // Falls back to the login/register prompt when logged out or when no account info exists.
        String account = loggedIn && info != null ? info.getAccount() : getString(R.string.home_login_register);
        menuAccount.setText(account);
        myAccount.setText(account);
        menuProfileIcon.setImageResource(loggedIn ? R.drawable.menu_icon_profile_login : R.drawable.menu_icon_profile_unlogin);
    }

    /**
     * 页面配置：热门活动的地址；有新消息时菜单换图标；有热门活动时显示new
     */
    final void showHomeData(WebInfoList webList, boolean hasHot, boolean hasNewMessage) {
        // When several entries have type 1 the last wins: types [1 → A, 2 → B, 1 → C] leave
        // activityUrl = C. With no type-1 entry the earlier URL is kept.
        if (webList != null && webList.getConfigureList() != null) {
            for (WebInfo info : webList.getConfigureList()) {
                if (info != null && info.getType() == 1) {
                    activityUrl = info.getUrl();
                }
            }
        }
        menuActivityNew.setVisibility(hasHot ? View.VISIBLE : View.GONE);
        menuMessage.setCompoundDrawablesWithIntrinsicBounds(
                hasNewMessage ? R.drawable.menu_icon_hasmessage : R.drawable.menu_icon_message, 0, 0, 0);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Stores the new intent so later getIntent calls see it rather than the launch intent.
        setIntent(intent);
        // Only status 1 is acted on here; other values keep the current page.
        if (intent.getIntExtra("fromMy", 0) == 1) {
            changeTab(1);
        }
        if (intent.getBooleanExtra(MENU_STATUS_KEY, false)) {
            getSlidingMenu().showMenu();
        }
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        Bundle bundle = getIntent().getExtras();
        // When launched with menu_status, the intent extras, with SlidingActivityHelper.open set,
        // go to the base onPostCreate in place of the saved state so the menu starts open.
        if (bundle != null && bundle.getBoolean(MENU_STATUS_KEY)) {
            bundle.putBoolean("SlidingActivityHelper.open", true);
            super.onPostCreate(bundle);
        } else {
            super.onPostCreate(savedInstanceState);
        }
        // Runs after the base post-create step; autoLogin itself returns early when a login is
        // running, the activity is finishing or there is no network.
        autoLogin();
    }

    /**
     * Static and shared by all instances; onResume schedules the delayed handler message only
     * while it is true.
     */
    public static void setRefreshEnabled(boolean enable) {
        refreshEnabled = enable;
    }

    static boolean refreshEnabled;

    final void login(Context context, String account, String password, boolean recoverPage, Dialog progressDialog) {
        // Runs the login on a new thread, and only when a network is available.
        if (NetworkUtil.isNetworkAvailable(context))
            new Thread(new LoginTask(this, account, password, recoverPage, progressDialog)).start();
    }

    @Override
    protected void onResume() {
        super.onResume();
        isResumed = true;
        if (refreshEnabled) {
            // The handler message arrives after one second.
            handler.sendEmptyMessageDelayed(0, 1000);
        }
        TCAgent.onPageStart(this, getString(R.string.ad_home));
        refreshAccount();

        // Cleared before checking, so one request leads to at most one check, and only a cached
        // update_app_data marked as forced triggers it.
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
            // Re-enables refresh for the next onResume.
            refreshEnabled = true;
            CreditChromeClient.isHomePage();
        }
    };

    private static final int REQUEST_NONE = 0;
    /**
     * Guards autoLogin against starting a second login while one is marked in progress; it is set
     * under lock.
     */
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

    /**
     * Static flag for the double-back exit; a timer thread resets it two seconds after the first
     * press.
     */
    static Boolean backPressed = false;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Home is consumed; on the home page it also re-enables refresh.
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
            if (getSlidingMenu().isMenuShowing()) {
                getSlidingMenu().showContent();
                return true;
            }
            if (homePage.getVisibility() != View.VISIBLE) { // 其他页面返回首页
                changeTab(0);
                return true;
            }
            handleBackPress();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    private Timer timer;

    private void handleBackPress() {
        // Example: a first press at 0 ms shows the hint and arms a 2000 ms reset; a second press
        // before then exits, and a press after it starts over. Any earlier timer is cancelled so
        // only one reset is pending.
        if (!backPressed) {
            backPressed = true;
            ToastUtil.showText(MainActivity.this, "再按一次退出程序", ToastUtil.DURATION_SHORT);
            if (timer != null) {
                timer.cancel();
            }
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
            // Exit closes every activity held by ActivityStack, not just this one.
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
        // Unregisters the receivers registered in onCreate.
        unregisterReceiver(messageReceiver);
        unregisterReceiver(tabReceiver);
        ShareSDK.stopSDK(this);
        super.onDestroy();
    }

    public void registerPushReceiver() {
        messageReceiver = new MessageReceiver(this);
        IntentFilter filter = new IntentFilter();
        // High priority so this receiver is among the first to get ordered broadcasts of this
        // action.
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
            // Without stored account info nothing happens; otherwise the stored account and
            // password log in again with recoverPage set.
            if (MainActivity.PUSH_STATUS_ACTION.equals(intent.getAction())) {
                LogUtil.logMessage("推送状态更新的广播");
                AccountInfo accountInfo = CreditPersonApplication.getInstance().getAccountInfo();
                if (accountInfo == null) {
                    return;
                }
                // A progress dialog is shown only while the activity is resumed; otherwise null is
                // passed to login.
                Dialog progressDialog = MainActivity.isResumed ? DialogUtil.showProgress(activity,
                        R.string.processing, true) : null;
                activity.login(context, accountInfo.getAccount(), accountInfo.getPwd(), true, progressDialog);
            }
        }
    }

    /**
     * 借款流程和借款进度页要求切换标签
     */
    static class TabReceiver extends BroadcastReceiver {

        final MainActivity activity;

        TabReceiver(MainActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            if (CHANGE_TAB_ACTION.equals(intent.getAction())) {
                // A missing status_borrow_repay extra means 1, the my page; the other registered
                // action always returns to home.
                activity.changeTab(intent.getIntExtra("status_borrow_repay", 1));
            } else {
                activity.changeTab(0);
            }
        }
    }

}
