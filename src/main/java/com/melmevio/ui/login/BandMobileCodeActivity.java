/*
 * Second step of phone binding. It reads the mobile and verifyId extras, shows the number masked,
 * forces the soft keyboard open, and starts a 60-second CodeCountDownTimer. Resend proceeds only
 * while canResend is true and runs ResendCodeRunnable. Submit checks that the field is not empty
 * and runs VerifyCodeRunnable. Both requests share the requesting flag and requestLock, so only
 * one runs at a time. checkLogin either opens LockPatternActivity to set a pattern or marks the
 * user logged in, and then closes this page, BandMobileActivity and LoginActivity.
 */
package com.melmevio.ui.login;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tendcloud.tenddata.TCAgent;
import com.melmevio.CreditPersonApplication;
import com.melmevio.R;
import com.melmevio.app.ActivityStack;
import com.melmevio.net.NetworkUtil;
import com.melmevio.ui.BaseFragmentActivity;
import com.melmevio.ui.lockPattern.LockPatternActivity;
import com.melmevio.ui.lockPattern.LocusPassWordView;
import com.melmevio.util.AppUtils;
import com.melmevio.util.EventTracker;
import com.melmevio.util.LogUtil;
import com.melmevio.util.PushUtil;
import com.melmevio.util.TipPopupHelper;
import com.melmevio.util.ToastUtil;
import com.melmevio.util.UiUtil;

/**
 * <p>备注：绑定手机号的验证码页面<／p>
 */
public class BandMobileCodeActivity extends BaseFragmentActivity implements View.OnClickListener, View.OnFocusChangeListener {

    /**
     * Created in initData and cancelled in both checkLogin and goBack, so the countdown stops
     * whenever this page closes.
     */
    CodeCountDownTimer timer;
    private TextView titleView;
    TextView resendText;
    EditText codeInput;
    Button submitButton;
    private TextView tipText;
    private TextView titleText;
    private LinearLayout countDownTimer;
    private ImageView backImage;
    View bottomView;
    private InputMethodManager inputMethodManager;
    /**
     * mobile and verifyId are both read from the launching intent in initData.
     */
    String mobile = null;
    String verifyId = null;

    /**
     * 标识用户是否能再次获取验证码
     */
    boolean canResend;
    /**
     * Shared by requestCode and verifyCode, so a resend and a verification never start together
     * from this page; it is cleared here only when no network is available.
     */
    boolean requesting = false;
    final Object requestLock = new Object();
    final Handler handler = new BandMobileCodeHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bandmobile_code);
        initViews();
        initData();
    }

    /**
     * <p> 方法描述：初始化布局<／p>
     */
    private void initViews() {
        // 初始化头布局
        titleView = (TextView) findViewById(R.id.header_title_tv);
        titleView.setText("绑定手机号");

        // 重新发送按钮
        resendText = (TextView) findViewById(R.id.resend_btn);

        // 提交验证码按钮
        submitButton = (Button) findViewById(R.id.submit_btn);

        // 验证码输入框
        codeInput = (EditText) findViewById(R.id.code_input);

        // 手机号文本
        tipText = (TextView) findViewById(R.id.mobile_input_tv);

        // 客服电话
        titleText = (TextView) findViewById(R.id.title_text);

        // 在规定时间收不到短信
        countDownTimer = (LinearLayout) findViewById(R.id.time_text2);

        // 返回按钮
        backImage = (ImageView) findViewById(R.id.back_iv);

        bottomView = findViewById(R.id.lay_code);
        // 输入键盘
        inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // 弹出软键盘
        inputMethodManager.showSoftInput(codeInput, InputMethodManager.SHOW_FORCED);
        // showSoftInput targets the code field, while toggleSoftInput with SHOW_FORCED toggles the
        // window's keyboard, so it would close a keyboard that is already showing.
        inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
        // The cursor is made visible so the field looks ready for input as soon as the page opens.
        codeInput.setCursorVisible(true);
    }

    private void initData() {
        // The hotline number is underlined with an HTML u tag; dialing is wired to the time_text2
        // layout, not to this text view.
        titleText.setText(Html.fromHtml("<u>" + AppUtils.getServicePhone() + "</u>"));
        backImage.setOnClickListener(this);
        // 重新发送
        resendText.setOnClickListener(this);
        // 拨打客服电话
        countDownTimer.setOnClickListener(this);
        // 提交
        submitButton.setOnClickListener(this);
        // 检查输入框
        codeInput.setFilters(new InputFilter[]{AppUtils.createDecimalFilter(this)});
        codeInput.setOnFocusChangeListener(this);
        // Submit starts disabled; CodeTextWatcher is attached further down.
        submitButton.setEnabled(false);

        mobile = getIntent().getStringExtra("mobile");
        verifyId = getIntent().getStringExtra("verifyId");

        // trim throws NullPointerException if the intent has no mobile extra, so callers must pass
        // it, as BandMobileActivity.gotoCodePage does.
        String mobileTip = maskPhone(mobile.trim());
        // 请输入手机收到的短信验证码
        tipText.setText("请输入手机 " + mobileTip + " 收到的短信验证码");
        // 60000 ms in total with 1000 ms ticks gives 60 one-second ticks, starting as soon as the
        // page opens.
        timer = new CodeCountDownTimer(this, 60000, 1000);
        timer.start();

        codeInput.addTextChangedListener(new CodeTextWatcher(this));
        codeInput.setOnTouchListener(new CodeTouchListener(this));
    }

    /**
     * <p> 方法描述：手机号屏蔽<／p>
     */
    public String maskPhone(String phone) {
        // Numbers of 7 characters or fewer are shown unmasked. For example, "13812345678" becomes
        // "138****5678". The characters at positions 3 to 6 are replaced by four asterisks.
        if (phone.length() > 7) {
            phone = phone.substring(0, 3) + "****" + phone.substring(7);
        }
        return phone;
    }

    /**
     * 点击事件
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.resend_btn:
                // 重新发送
                EventTracker.trackEvent(this.getApplicationContext(), "绑定手机号/获取验证码-重新发送按钮");
                resendCode();
                break;
            case R.id.submit_btn:
                // The keyboard is hidden using the submit button's window token before the code is
                // checked and sent.
                inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
                // 提交验证码
                EventTracker.trackEvent(this, "绑定手机号/获取验证码-提交验证");
                submitCode();
                break;
            case R.id.back_iv:
                goBack();
                break;
            case R.id.time_text2:
                // 拨打客服电话
                EventTracker.trackEvent(this.getApplicationContext(), "绑定手机号/获取验证码-拨打客服电话");
                // ACTION_DIAL opens the dialer with the number filled in and does not place the
                // call itself.
                Intent phoneIntent = new Intent("android.intent.action.DIAL", Uri.parse("tel:" + AppUtils.getServicePhone()));
                startActivity(phoneIntent);
                break;
        }
    }

    /**
     * <p> 方法描述：再次请求获取验证码<／p>
     */
    private void resendCode() {
        // Taps are ignored while canResend is false.
        if (canResend) {
            LogUtil.logMessage("再次开启获取验证码");
            requestCode(mobile);
        }
    }

    /**
     * <p> 方法描述：请求获取验证码<／p>
     */
    private void requestCode(String mobile) {
        // Unlike the first step, a resend shows no loading view; the flag is set first and cleared
        // here only when there is no network.
        if (!requesting) {
            synchronized (requestLock) {
                requesting = true;
            }
            if (NetworkUtil.isNetworkAvailable(this)) {
                new Thread(new ResendCodeRunnable(this, mobile)).start();
            } else {
                ToastUtil.showText(this, getString(R.string.network_dissconnect), ToastUtil.DURATION_SHORT);
                synchronized (requestLock) {
                    requesting = false;
                }
            }
        }
    }

    /**
     * <p> 方法描述：验证验证码<／p>
     */
    private boolean validateCode() {
        boolean valid = true;

        // Only an empty field is rejected; any other text goes on to verifyCode.
        if (TextUtils.isEmpty(this.codeInput.getText().toString())) {
            TipPopupHelper.showTipForResource(this, codeInput, R.string.enter_code, true);
            valid = false;
        }

        return valid;
    }

    /**
     * <p> 方法描述：提交验证码<／p>
     */
    private void submitCode() {
        TCAgent.onEvent(this, "验证手机号验证确定");
        if (validateCode()) {
            verifyCode(this.codeInput.getText().toString());
        }
    }


    /**
     * <p> 方法描述：验证验证码<／p>
     */
    private void verifyCode(String verifyCode) {
        // Uses the same requesting flag as requestCode, so a verify tap is dropped while a resend
        // is running, and the other way round.
        if (!requesting) {
            synchronized (requestLock) {
                requesting = true;
            }
            if (NetworkUtil.isNetworkAvailable(this)) {
                // The loading view appears before the worker thread starts.
                showLoading(false, R.string.band_code_ing_tip);
                new Thread(new VerifyCodeRunnable(this, verifyCode)).start();
            } else {
                ToastUtil.showText(this, getString(R.string.network_dissconnect), ToastUtil.DURATION_SHORT);
                synchronized (requestLock) {
                    requesting = false;
                }
            }
        }
    }

    protected void checkLogin() {
        // With no saved pattern, LockPatternActivity is opened with LockPattern_status 1;
        // otherwise the app is marked logged in and the push alias is refreshed.
        if (!LocusPassWordView.hasPassword(this)) {
            Intent intent = new Intent();
            intent.setClass(this, LockPatternActivity.class);
            Bundle bundle = new Bundle();
            bundle.putInt("LockPattern_status", 1);
            intent.putExtras(bundle);
            startActivity(intent);

            // 界面跳转动画
            UiUtil.pushLeftTransition(this);
        } else {
            // 登录成功
            CreditPersonApplication.getInstance().setLoggedIn();
            PushUtil.refreshPushAlias(this);
        }

        // Both branches then cancel the countdown and finish this page.
        timer.cancel();
        finish();
        // The earlier login-flow pages are closed through ActivityStack, so none of them stay open
        // after binding.
        ActivityStack.getInstance().finishActivity(BandMobileActivity.class);
        ActivityStack.getInstance().finishActivity(LoginActivity.class);
    }

    /**
     * <p> 方法描述：返回<／p>
     */
    private void goBack() {
        // Order: stop the countdown, set RESULT_CANCELED, hide the keyboard using the code field's
        // window token, then finish and animate.
        timer.cancel();
        setResult(Activity.RESULT_CANCELED);
        inputMethodManager.hideSoftInputFromWindow(codeInput.getWindowToken(), 0);
        finish();
        UiUtil.pushInTransition(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back goes through goBack, so the timer is cancelled and a result is set; returning true
        // consumes the key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // On focus the cursor moves to the end of the code; when focus is lost it moves to the
        // start.
        switch (v.getId()) {
            case R.id.code_input:
                if (hasFocus) {
                    codeInput.setSelection(codeInput.getText().length());
                } else {
                    codeInput.setSelection(0);
                }
                break;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // An open tip popup is dismissed when the page pauses, so it does not outlive the visible
        // window.
        TipPopupHelper.dismissTip();
    }

    @Override
    protected String getPageName() {
        return "验证手机号验证确定界面";
    }
}
