/*
 * First page of password recovery: the user enters an account (phone or email) and the text of an
 * image captcha. onCreate only calls super; setup comes through the overridden getLayoutId,
 * initViews, initListeners and initData. initData attaches a form watcher and requests a captcha
 * at once. Next validates the account and submits the account and captcha text on a worker thread.
 * CaptchaRunnable and SubmitAccountRunnable share the requesting flag, so a captcha fetch and a
 * submit never start while the other is running.
 */
package com.melmevio.ui.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.melmevio.R;
import com.melmevio.entity.FindPwdImgCode;
import com.melmevio.entity.VertifyResultData;
import com.melmevio.net.NetworkUtil;
import com.melmevio.ui.BasicActivity;
import com.melmevio.ui.widget.AutoCompleteClearEditText;
import com.melmevio.ui.widget.ClearEditText;
import com.melmevio.util.EventTracker;
import com.melmevio.util.FieldValidator;
import com.melmevio.util.FilledFormWatcher;
import com.melmevio.util.TipPopupHelper;
import com.melmevio.util.ToastUtil;
import com.melmevio.util.UiUtil;

/**
 * <p>类描述：找回密码--确认手机/邮箱(17)<／p>
 */
public class EnsurePhoneOrMailActivity extends BasicActivity implements View.OnClickListener {
    AutoCompleteClearEditText accountInput;
    /**
     * Holds the captcha text: it is bound to img_code and passed to submitAccount as verifyCode.
     */
    private ClearEditText phoneInput;
    /**
     * Bound to refresh_img_code; clicking it fetches a new captcha.
     */
    ImageView clearButton;
    Button nextButton;
    private ImageView backButton;
    private TextView titleText;
    /**
     * Set under requestLock only after a network is found, so unlike the binding pages it never
     * needs resetting here on a network failure.
     */
    boolean requesting = false;
    final Object requestLock = new Object();
    FindPwdImgCode findPwdImgCode;
    VertifyResultData resultData;
    String account;
    /**
     * Starts true, which makes finish skip the left-push transition; finish adds it only when the
     * flag is false.
     */
    boolean finishedFlag = true;
    Handler handler = new EnsureAccountHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Static entry point: starts this page from the caller and applies the left-push transition on
     * the caller.
     */
    public static void start17(Activity activity) {
        Intent intent = new Intent(activity, EnsurePhoneOrMailActivity.class);
        activity.startActivity(intent);
        UiUtil.pushLeftTransition(activity);
    }

    /**
     * 初始化控件
     */
    @Override
    protected void initViews() {
        backButton = (ImageView) findViewById(R.id.back_iv);
        titleText = (TextView) findViewById(R.id.header_title_tv);
        accountInput = (AutoCompleteClearEditText) findViewById(R.id.login_name_input);
        phoneInput = (ClearEditText) findViewById(R.id.img_code);
        clearButton = (ImageView) findViewById(R.id.refresh_img_code);
        nextButton = (Button) findViewById(R.id.findpwd_next_btn);
    }

    /**
     * 初始化控件的listener和数据
     */
    @Override
    protected void initListeners() {
        titleText.setText("忘记密码");
        backButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);
        clearButton.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // FilledFormWatcher tracks both inputs and reports through FormFilledListener.
        FilledFormWatcher watcher = new FilledFormWatcher(new FormFilledListener(this));
        watcher.addView(accountInput);
        watcher.addView(phoneInput);
        // notifyFilledState reports the starting state right away, instead of waiting for the
        // first edit.
        watcher.notifyFilledState();

        requestCaptcha();// 请求获取图形验证码
    }

    private void finishWithResult(boolean success) {
        if (success) {
            setResult(Activity.RESULT_OK);
        } else {
            setResult(Activity.RESULT_CANCELED);
        }
        // peekDecorView returns null when the window has no decor yet, so the keyboard is hidden
        // only when a decor view exists.
        View decor = getWindow().peekDecorView();
        if (decor != null) {
            InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.hideSoftInputFromWindow(decor.getWindowToken(), 0);
        }
        // This calls the finish override below, which may add pushLeftTransition first, and then
        // pushInTransition is applied.
        finish();
        UiUtil.pushInTransition(this);
    }

    /**
     * 点击返回键相应事件
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back sets RESULT_CANCELED through finishWithResult and consumes the key.
            finishWithResult(false);
            return true;
        } else {
            return (super.onKeyDown(keyCode, event));
        }
    }

    /**
     * 设置布局文件
     */
    @Override
    protected int getLayoutId() {
        return R.layout.find_pwd_phone_or_mail_layout;
    }


    /**
     * 获取子管理页面名称
     */
    @Override
    protected String getPageName() {
        return getString(R.string.forgetpassword_title);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.findpwd_next_btn:
                EventTracker.trackEvent(this, "找回密码-下一步");
                // Only the account is validated; the captcha text is trimmed and sent as it is,
                // even when empty.
                if (validateAccount()) {
                    submitAccount(accountInput.getText().toString().trim(), phoneInput.getText().toString().trim());
                }
                break;
            case R.id.back_iv:
                finishWithResult(false);
                break;
            case R.id.refresh_img_code:
                EventTracker.trackEvent(this, "找回密码-图片验证码换一张");
                requestCaptcha();
                break;
        }
    }

    /**
     * <p> 方法描述：校验登录名（手机号，邮箱）<／p>
     */
    private boolean validateAccount() {
        String text = this.accountInput.getText().toString();
        String tempString = FieldValidator.checkAccount(text, this);
        // Valid only when showTip returns false for checkAccount's result.
        boolean valid = !TipPopupHelper.showTip(this, accountInput, tempString, true);
        return valid;
    }

    /**
     * 请求图片验证码
     */
    private void requestCaptcha() {
        if (!requesting) {
            // The network is checked before the flag is set, so an offline tap shows a toast and
            // leaves requesting false.
            if (NetworkUtil.isNetworkAvailable(getApplicationContext())) {
                synchronized (requestLock) {
                    requesting = true;
                }
                showLoading(false, R.string.is_getting_captache);
                new Thread(new CaptchaRunnable(this)).start();
            } else {
                ToastUtil.showResource(getApplicationContext(), R.string.network_dissconnect, ToastUtil.DURATION_SHORT);
            }
        }
    }

    /**
     * 提交登录名
     */
    private void submitAccount(String account, String verifyCode) {
        if (!requesting) {
            // Uses the same guard as requestCaptcha, so a submit is ignored while a captcha fetch
            // is still running.
            if (NetworkUtil.isNetworkAvailable(getApplicationContext())) {
                synchronized (requestLock) {
                    requesting = true;
                }
                // The submit shows the same is_getting_captache text as the captcha fetch.
                showLoading(false, R.string.is_getting_captache);
                new Thread(new SubmitAccountRunnable(this, account, verifyCode)).start();
            } else {
                ToastUtil.showResource(getApplicationContext(), R.string.network_dissconnect, ToastUtil.DURATION_SHORT);
            }
        }
    }

    @Override
    public void finish() {
        super.finish();
        // The super call runs first; the left-push transition is added only when finishedFlag has
        // been cleared.
        if (!finishedFlag) {
            UiUtil.pushLeftTransition(this);
        }
    }
}
