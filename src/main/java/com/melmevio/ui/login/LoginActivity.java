/*
 * Login screen that takes an account (phone or mail) and a password, checks them and starts a
 * LoginTask on a background thread. onCreate sets the layout, then calls initViews and
 * initListeners. initListeners disables the login button, fills in a saved account, and installs
 * the auto-complete adapter and the text watchers; onNewIntent replaces those watchers with new
 * ones. Clicks lead to login, register, forgotten password or exit. The login path runs
 * validateInputs and then requestLogin, which guards with the requesting flag under lock. The
 * package-private methods routeAfterLogin, fetchSettings, fetchUserInfo and goBandMobile, along
 * with handler, can be reached by classes in the same package.
 */
package com.melmevio.ui.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tendcloud.tenddata.TCAgent;
import com.melmevio.CreditPersonApplication;
import com.melmevio.R;
import com.melmevio.app.store.PreferenceStore;
import com.melmevio.net.NetworkUtil;
import com.melmevio.ui.BaseFragmentActivity;
import com.melmevio.ui.dialog.CommonDialog;
import com.melmevio.ui.lockPattern.LockPatternActivity;
import com.melmevio.ui.lockPattern.LocusPassWordView;
import com.melmevio.ui.widget.AutoCompleteClearEditText;
import com.melmevio.ui.widget.ClearEditText;
import com.melmevio.util.AppUtils;
import com.melmevio.util.EventTracker;
import com.melmevio.util.FieldValidator;
import com.melmevio.util.PushUtil;
import com.melmevio.util.TipPopupHelper;
import com.melmevio.util.ToastUtil;
import com.melmevio.util.UiUtil;

public class LoginActivity extends BaseFragmentActivity implements View.OnClickListener, View.OnTouchListener {
    // 登录帐号的输入框控件
    AutoCompleteClearEditText phoneOrMailInput;


    /**
     * 密码输入框
     */
    ClearEditText passwordInput;


    private Button loginButton;
    private RelativeLayout registerLayout;


    // 找回密码
    private TextView forgotPasswordLink;


    private ImageView clearPhoneIcon;
    private ImageView clearPasswordIcon;

    // title返回键
    private ImageView backButton;

    private InputMethodManager inputMethodManager;

    private TextWatcher phoneTextWatcher;
    private TextWatcher passwordTextWatcher;

    /**
     * 用于判断帐号、密码输入框是否填充
     */
    boolean phoneFilled = false;
    /**
     * updateLoginButton enables login only when both flags are true. restoreSavedAccount sets
     * phoneFilled directly, while passwordFilled starts false.
     */
    boolean passwordFilled = false;

    /**
     * 备选邮箱
     */
    String[] mailSuffixes = new String[]{"@163.com", "@126.com", "@qq.com", "@sina.com", "@sohu.com", "@gmail.com",
            "@hotmail.com"};

    /**
     * 备选是手机还是邮箱
     */
    String loginTypeKey = "phoneOrMail";

    /**
     * 请求控制
     */
    boolean requesting = false;
    /**
     * Paired with requesting; every write to that flag in requestLogin happens inside
     * synchronized(lock).
     */
    final Object lock = new Object();

    // 启动界面
    public static void start(Activity fromActivity) {
        Intent intent = new Intent();
        intent.setClass(fromActivity, LoginActivity.class);
        fromActivity.startActivity(intent);
    }

    /**
     * 弹出对话框
     */
    void showErrorDialog(String error) {
        // The dialog is shown first, and its message and button are set afterwards. The confirm
        // button gets the text "好的" and a DialogOkListener that holds both this activity and the
        // dialog.
        CommonDialog dlgNotice = CommonDialog.newInstance();
        dlgNotice.show(LoginActivity.this);
        dlgNotice.messageText.setText(error);// 提示内容赋值
        dlgNotice.getConfirmButton().setText("好的");// 中间按钮赋值
        // 底部按钮点击事件
        dlgNotice.getConfirmButton().setOnClickListener(new DialogOkListener(this, dlgNotice));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_main);
        // Fetched once; onClick uses it to hide the keyboard on login and on exit.
        inputMethodManager = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        // initViews must run first, because initListeners uses the views it finds.
        initViews();
        initListeners();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The old watchers are removed before restoreSavedAccount sets the text, so they do not
        // react to it. setupAutoComplete then adds fresh ones. Without this removal, each new
        // intent would stack another pair of watchers on the fields.
        phoneOrMailInput.removeTextChangedListener(phoneTextWatcher);
        passwordInput.removeTextChangedListener(passwordTextWatcher);
        restoreSavedAccount();
        setupAutoComplete();
    }

    private void initViews() {
        phoneOrMailInput = (AutoCompleteClearEditText) findViewById(R.id.et_body_account);
        passwordInput = (ClearEditText) findViewById(R.id.et_body_pwd);
        loginButton = (Button) findViewById(R.id.bt_top_login);
        registerLayout = (RelativeLayout) findViewById(R.id.ll_top_register);
        forgotPasswordLink = (TextView) findViewById(R.id.tv_top_findPwd);
        forgotPasswordLink.setOnClickListener(this);
        backButton = (ImageView) findViewById(R.id.b_login_back);
        backButton.setOnClickListener(this);
        clearPhoneIcon = (ImageView) findViewById(R.id.b_reset);
        clearPasswordIcon = (ImageView) findViewById(R.id.b_pwdreset);
    }

    private void initListeners() {
        loginButton.setOnClickListener(this);
        registerLayout.setOnClickListener(this);
        phoneOrMailInput.setOnFocusChangeListener(new FocusChangeListener(this));
        // Account characters pass through the filter from createLetterFilter, and password
        // characters through the one from createBankCardFilter.
        phoneOrMailInput.setFilters(new InputFilter[]{AppUtils.createLetterFilter(this)});
        passwordInput.setFilters(new InputFilter[]{AppUtils.createBankCardFilter(this)});
        phoneOrMailInput.setOnTouchListener(this);
        passwordInput.setOnTouchListener(this);
        // Starts disabled; only updateLoginButton enables it, once both fields count as filled.
        loginButton.setEnabled(false);
        // restoreSavedAccount runs before setupAutoComplete attaches the text watchers, so setting
        // the saved text does not reach them. That is why it sets phoneFilled and the clear icon
        // state itself.
        restoreSavedAccount();
        setupAutoComplete();
    }

    private void restoreSavedAccount() {
        PreferenceStore pref = PreferenceStore.getInstance(this);
        String phoneOrEmail = pref.getAccount();
        // An empty or null saved account leaves the field, the icon and the flag unchanged.
        if (!TextUtils.isEmpty(phoneOrEmail)) {
            phoneOrMailInput.setText(phoneOrEmail);
            clearPhoneIcon.setSelected(true);
            phoneFilled = true;
        }
    }

    private void setupAutoComplete() {
        // A new adapter is made on every call, and onNewIntent also reaches here, so the previous
        // adapter is replaced.
        AccountAutoCompleteAdapter adapter = new AccountAutoCompleteAdapter(this, this);
        phoneOrMailInput.setAdapter(adapter);
        // 下拉框的偏移
        phoneOrMailInput.setDropDownVerticalOffset(0);
        // 帐号输入框的输入内容监听
        phoneTextWatcher = new PhoneTextWatcher(this, adapter);
        phoneOrMailInput.addTextChangedListener(phoneTextWatcher);
        // 只有输入3个字符后才开始匹配
        phoneOrMailInput.setThreshold(3);
        // 设置选择事件
        phoneOrMailInput.setOnItemClickListener(new AccountItemClickListener(this));
        // 密码输入框的输入内容监听
        passwordTextWatcher = new PasswordTextWatcher(this);
        // Kept in passwordTextWatcher so onNewIntent can remove this exact instance later.
        passwordInput.addTextChangedListener(passwordTextWatcher);
    }

    // 更新登录按钮状态
    // 帐号和密码都已填充则登录按钮可点击，否则不可点击
    final void updateLoginButton() {
        // Example: a restored account (phoneFilled true) with an empty password (passwordFilled
        // false) keeps login disabled.
        if (phoneFilled && passwordFilled) {
            loginButton.setEnabled(true);
        } else {
            loginButton.setEnabled(false);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_top_login:
                // Hides the keyboard using the clicked view's window token before the request
                // starts.
                inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
                // 事件追踪
                TCAgent.onEvent(this, "登录-登录");
                submitLogin();
                break;
            case R.id.b_login_back:
                inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
                exitLogin();
                break;
            case R.id.ll_top_register:
                TCAgent.onEvent(this, "登录-注册");
                goRegister();
                break;
            case R.id.tv_top_findPwd:
                // 事件追踪
                EventTracker.trackEvent(this, "登录-找回密码");
                goForgotPassword();
                break;
            default:
                break;
        }
    }

    private void goRegister() {
        Intent intent = new Intent(this, RegisterActivity.class);
        startActivity(intent);
        // 左移入场效果
        UiUtil.pushLeftTransition(this);

    }

    private void submitLogin() {
        if (validateInputs()) {
            // Both values are sent exactly as typed, with no trim; validateInputs checks the same
            // untrimmed text.
            String phoneOrMail = phoneOrMailInput.getText().toString();
            String password = passwordInput.getText().toString();
            requestLogin(phoneOrMail, password);
        }
    }

    private void goForgotPassword() {
        // start17 is given only this activity; the account typed here is not passed along.
        EnsurePhoneOrMailActivity.start17(this);
    }


    /**
     * The account is checked first. If its tip shows, the password is not checked, so at most one
     * tip appears at a time. A true return from showTip means a message was shown and counts as
     * invalid.
     */
    private boolean validateInputs() {
        boolean valid = false;
        String value = phoneOrMailInput.getText().toString();
        final boolean invalid = TipPopupHelper.showTip(this, phoneOrMailInput,
                FieldValidator.checkAccount(value, this), true);
        if (invalid) {
            return valid;
        }
        String pwd = passwordInput.getText().toString();
        final boolean invalidPassword = TipPopupHelper.showTip(this, passwordInput,
                FieldValidator.validatePassword(pwd, this), true);
        if (invalidPassword) {
            return valid;
        }

        valid = true;
        return valid;
    }

    private void requestLogin(String account, String password) {
        // 如果当前正在请求，直接退出
        if (requesting) {
            return;
        }
        // 设置自身状态
        synchronized (lock) {
            // Unlike the other screens, the flag is set before the network check. The no-network
            // branch below must clear it again, or every later attempt would return early.
            requesting = true;
        }
        if (NetworkUtil.isNetworkAvailable(this)) {
            // 启动状态栏，显示登录进度
            showLoading(false, R.string.string_state_login);
            // 请求网络数据
            new Thread(new LoginTask(this, account, password)).start();
        } else {
            ToastUtil.showText(this, getString(R.string.string_error_network), ToastUtil.DURATION_SHORT);
            // 设置自身状态
            synchronized (lock) {
                requesting = false;
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handled;
        // 获取返回键
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The back key and the title back button both go through exitLogin, so the caller
            // always gets RESULT_CANCELED on these paths.
            exitLogin();
            handled = true;
        } else {
            handled = super.onKeyDown(keyCode, event);
        }
        return handled;
    }

    private void exitLogin() {
        // 取消且不回传数据
        setResult(Activity.RESULT_CANCELED);
        finish();
        // Called after finish so the right-push transition applies to this exit.
        UiUtil.pushRightTransition(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Dismisses any tip left by validateInputs when the screen leaves the foreground.
        TipPopupHelper.dismissTip();
    }

    @Override
    protected String getPageName() {
        return "登录新界面";
    }

    /**
     * Index 0 means the account field was touched and 1 the password field. The touched field's
     * clear icon is selected, and the other icon follows its filled flag. Example: touching the
     * password field while the account is empty selects the password icon and deselects the
     * account icon. Any other index changes nothing.
     */
    private void updateIconStates(int index) {

        switch (index) {
            case 0:
                clearPhoneIcon.setSelected(true);
                if (passwordFilled) {
                    clearPasswordIcon.setSelected(true);
                } else {
                    clearPasswordIcon.setSelected(false);
                }

                break;
            case 1:
                clearPasswordIcon.setSelected(true);
                if (phoneFilled) {
                    clearPhoneIcon.setSelected(true);
                } else {
                    clearPhoneIcon.setSelected(false);
                }
                break;
            default:
                break;
        }
    }

    // 输入框触摸抬起时更新图标状态
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
                switch (v.getId()) {
                    case R.id.et_body_account:
                        updateIconStates(0);
                        break;
                    case R.id.et_body_pwd:
                        updateIconStates(1);
                        break;
                    default:
                        break;
                }
                break;
            default:
                break;
        }
        // Returning false leaves the event unconsumed, so the field still handles the touch
        // itself, taking focus and placing the cursor.
        return false;
    }

    /**
     * Unlike requestLogin, this does not use the requesting flag; with no network it only shows a
     * toast.
     */
    final void fetchSettings() {
        if (NetworkUtil.isNetworkAvailable(this)) {
            showLoading(false, R.string.string_notify_update_basic_settings);

            new Thread(new FetchSettingsTask(this)).start();
        } else {
            ToastUtil.showText(this, getString(R.string.string_error_network), ToastUtil.DURATION_SHORT);
        }
    }

    /**
     * Final and package-private; created with this activity while the activity is being
     * constructed.
     */
    final Handler handler = new LoginHandler(this);

    // 根据是否已经设置过手势密码,显示不同页面,如果未设置则显示设置手势密码界面,如果已经设置则直接进首页
    final void routeAfterLogin() {
        // Whether a gesture password already exists decides which screen comes next.
        boolean created = LocusPassWordView.hasPassword(this);
        if (!created) {
            Intent intent = new Intent();
            intent.setClass(this, LockPatternActivity.class);
            Bundle bundle = new Bundle();
            // Passes status 1 under the key LockPattern_status in the extras for
            // LockPatternActivity.
            bundle.putInt("LockPattern_status", 1);
            intent.putExtras(bundle);
            startActivity(intent);
        } else {
            // 设置登陆状态为，已登陆
            CreditPersonApplication.getInstance().setLoggedIn();
            // 刷新推送别名
            PushUtil.refreshPushAlias(this);
        }
        // Both branches finish this screen, so it does not stay on the back stack behind either
        // destination.
        finish();
    }

    final void goBandMobile() {
        Intent intent = new Intent();
        intent.setClass(this, BandMobileActivity.class);
        startActivity(intent);
    }

    final void fetchUserInfo() {
        if (NetworkUtil.isNetworkAvailable(this)) {
            // Unlike fetchSettings, this passes true as the first argument to showLoading.
            showLoading(true, R.string.string_notification_get_user_info);
            new Thread(new UserInfoTask(this)).start();
        } else {
            ToastUtil.showResource(this, R.string.string_error_network, ToastUtil.DURATION_SHORT);
        }
    }

}
