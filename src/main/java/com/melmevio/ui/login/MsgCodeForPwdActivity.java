/*
 * Forgotten-password screen that sends a verification code to the saved account and then submits
 * the code the user types. initData reads the account from PreferenceStore and calls
 * requestCodeSend right away. It then shows a masked phone or mail address in the hint, wires a
 * FilledFormWatcher to the code field, and reads passportId from the intent. Sending and
 * submitting share the requesting flag and lock, so while the flag is set neither ResendCodeTask
 * nor SubmitCodeTask is started again. Resending goes through resendCode, which is gated by
 * resendAllowed. Closing goes through finishWithResult, which also cancels the countdown timer.
 */
package com.melmevio.ui.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melmevio.R;
import com.melmevio.app.store.PreferenceStore;
import com.melmevio.entity.GainMsgOrMailCodeResutData;
import com.melmevio.entity.json.VertifyMsgCodeData;
import com.melmevio.net.NetworkUtil;
import com.melmevio.ui.BasicActivity;
import com.melmevio.util.EventTracker;
import com.melmevio.util.FilledFormWatcher;
import com.melmevio.util.LogUtil;
import com.melmevio.util.ToastUtil;
import com.melmevio.util.UiUtil;

public class MsgCodeForPwdActivity extends BasicActivity implements View.OnClickListener {
    private ImageView backButton;

    private TextView titleView;
    private TextView hintText;
    // 请输入验证码
    private EditText codeInput;
    private LinearLayout resendLayout;
    TextView resendText;
    View countdownView;
    Button nextButton;

    // 验证码框右方提示
    private TextView hintLabel;

    /**
     * Created in initListeners with 60 * 1000 = 60000 and 1000; finishWithResult calls cancel on
     * it before the screen closes.
     */
    CodeCountDownTimer countDownTimer;

    // 是否允许重发验证码
    boolean resendAllowed = true;

    // 请求控制
    // 正在请求时界面上禁用操作
    boolean requesting = false;
    // 设置自身状态，同步标识
    final Object lock = new Object();

    // 记录获取验证码和校验验证码的结果
    GainMsgOrMailCodeResutData gainCodeResult;
    /**
     * Package-private, like gainCodeResult, sessionToken and passportId, so classes in this
     * package that are given the activity can store results here.
     */
    VertifyMsgCodeData verifyCodeResult;

    String sessionToken;

    // 自动填入的帐号值（手机或邮箱）,界面提示文字
    String accountValue;

    // 找回密码时的入参
    String passportId;

    private InputMethodManager inputMethodManager;

    // 按回退键时是否忽略入场效果
    boolean skipTransition = true;

    @Override
    protected int getLayoutId() {
        return R.layout.find_pwd_msg_code_layout;
    }

    @Override
    protected String getPageName() {
        return getString(R.string.forget_pwd_title);
    }

    public static void start(Activity fromActivity, String passportId) {
        Intent intent = new Intent(fromActivity, MsgCodeForPwdActivity.class);
        intent.putExtra("passportId", passportId);
        fromActivity.startActivity(intent);
        // 左移入场效果
        UiUtil.pushLeftTransition(fromActivity);
    }

    @Override
    protected void initViews() {
        backButton = (ImageView) findViewById(R.id.b_findPwd);
        titleView = (TextView) findViewById(R.id.tv_titleActionBar);
        hintText = (TextView) findViewById(R.id.tv_result_info);
        codeInput = (EditText) findViewById(R.id.et_code);
        resendLayout = (LinearLayout) findViewById(R.id.ll_otherWays);
        resendText = (TextView) findViewById(R.id.tv56);
        countdownView = findViewById(R.id.ll_settimeCode);
        nextButton = (Button) findViewById(R.id.bt_nextstep);
        hintLabel = (TextView) findViewById(R.id.tv_codetips);
        // Fetched once here; onClick and finishWithResult use it to hide the keyboard.
        inputMethodManager = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        // 键盘弹起
        inputMethodManager.showSoftInput(codeInput, InputMethodManager.SHOW_FORCED);
        // Together with showSoftInput, this forces the keyboard open while the screen is being
        // built.
        inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
        codeInput.setCursorVisible(true);
    }

    @Override
    protected void initListeners() {
        titleView.setText("忘记密码");
        backButton.setOnClickListener(this);
        resendLayout.setOnClickListener(this);
        nextButton.setOnClickListener(this);

        // 倒计时控制
        countDownTimer = new CodeCountDownTimer(this, 60 * 1000L, 1000L);
    }

    @Override
    protected void initData() {
        Context context = this;
        // The account comes from preferences, not from the intent. Below, a value containing "@"
        // is treated as mail and anything else as a phone number.
        accountValue = PreferenceStore.getInstance(context).getAccount();
        // 获取短信或邮件验证码
        requestCodeSend();
        // 提示文字赋值
        if (accountValue.contains("@")) {
            // The label is followed by a line break and then the masked address.
            hintText.setText(getString(R.string.gain_code_mail) + "\n" + maskMail(accountValue.trim()));
        } else {
            hintText.setText(getString(R.string.gain_code_phone) + "\n" + maskPhone(accountValue.trim()));
        }

        // 输入框状态改变监听，改变下一步按钮的状态
        FilledFormWatcher nextButtonController = new FilledFormWatcher(new SmsCodeCallback(this));
        nextButtonController.addView(codeInput);
        nextButtonController.notifyFilledState();

        passportId = getIntent().getStringExtra("passportId");

    }

    /**
     * Keeps the first three characters and everything from index 7 on, and replaces indexes 3 to 6
     * with four asterisks, so the length is unchanged. Example: "12345678901" becomes
     * "123****8901". A value of seven characters or fewer is returned as is.
     */
    public String maskPhone(String phone) {
        String result = phone;
        if (phone.length() > 7) {
            result = phone.substring(0, 3) + "****" + phone.substring(7);
        }
        return result;
    }

    public String maskMail(String mail) {
        String result = mail;
        int index = mail.indexOf("@");
        if (index > 1) {
            result = mail.substring(0, 1) + "****" + mail.substring(index);
        }
        return result;
    }


    // 关闭界面
    private void finishWithResult(boolean ok) {
        // Hides the keyboard opened in initViews, using the code field's window token.
        inputMethodManager.hideSoftInputFromWindow(codeInput.getWindowToken(), 0);
        // 停止倒计时
        countDownTimer.cancel();

        // 设置状态并退出
        if (ok) {
            setResult(Activity.RESULT_OK);
        } else {
            setResult(Activity.RESULT_CANCELED);
        }

        // 将键盘隐藏
        View view = getWindow().peekDecorView();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }

        // The overridden finish adds a left transition only when skipTransition is false;
        // pushInTransition follows.
        finish();
        // 入场效果
        UiUtil.pushInTransition(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handled;
        // The back key is consumed and closes with RESULT_CANCELED, the same as the title back
        // button.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finishWithResult(false);
            handled = true;
        } else {
            handled = super.onKeyDown(keyCode, event);
        }
        return handled;
    }

    /**
     * 重发验证码
     */
    private void resendCode() {
        // 仅在允许重发时重新获取验证码
        if (resendAllowed) {
            LogUtil.logMessage("再次开启获取验证码");
            requestCodeSend();
        }
    }

    // 点击事件
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_otherWays:
                // 事件追踪
                EventTracker.trackEvent(this, "找回密码短信验证码-重发短信");
                resendCode();
                break;
            case R.id.b_findPwd:
                finishWithResult(false);
                break;
            case R.id.bt_nextstep:
                // 事件追踪
                EventTracker.trackEvent(this, "找回密码短信验证码-下一步");
                inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
                // The trimmed code is submitted as is; nothing here checks its length or format.
                submitCode(codeInput.getText().toString().trim());
                break;
            default:
                break;
        }
    }

    private void requestCodeSend() {
        // 如果当前正在请求，直接退出
        if (requesting) {
            return;
        }
        // With no network, only a toast appears and requesting stays false, so a later resend can
        // try again.
        if (NetworkUtil.isNetworkAvailable(getApplicationContext())) {
            // 设置自身状态
            synchronized (lock) {
                requesting = true;
            }
            // 启动状态栏，显示“正在提交”
            showLoading(false, R.string.string_state_commit);
            // 请求网络数据
            new Thread(new ResendCodeTask(this)).start();
        } else {
            ToastUtil.showResource(getApplicationContext(),
                    R.string.string_error_network, ToastUtil.DURATION_SHORT);
        }
    }

    private void submitCode(String value) {
        // 如果当前正在请求，直接退出
        if (requesting) {
            // Sending and submitting share this flag, so a submit tap while a code request is
            // still running is ignored.
            return;
        }
        if (NetworkUtil.isNetworkAvailable(getApplicationContext())) {
            // 设置自身状态
            synchronized (lock) {
                requesting = true;
            }
            // 启动状态栏，显示“正在提交”
            showLoading(false, R.string.string_state_commit);
            // 请求网络数据
            new Thread(new SubmitCodeTask(this, value)).start();
        } else {
            ToastUtil.showResource(getApplicationContext(), R.string.string_error_network, ToastUtil.DURATION_SHORT);
        }
    }

    @Override
    public void finish() {
        super.finish();
        if (!skipTransition) {
            UiUtil.pushLeftTransition(this);
        }
    }

    // UI事件处理
    Handler handler = new MsgCodeHandler(this);
}
