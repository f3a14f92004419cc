package com.melmevio.ui.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.melmevio.R;
import com.melmevio.net.NetworkUtil;
import com.melmevio.ui.BaseFragmentActivity;
import com.melmevio.ui.widget.ClearEditText;
import com.melmevio.util.AppUtils;
import com.melmevio.util.EventTracker;
import com.melmevio.util.FieldValidator;
import com.melmevio.util.FilledFormWatcher;
import com.melmevio.util.OnFilledStateListener;
import com.melmevio.util.TipPopupHelper;
import com.melmevio.util.ToastUtil;
import com.melmevio.util.UiUtil;

/**
 * 注册第一步：填写手机号和密码（服务器要求时还有图形验证码），同意注册协议后发送短信验证码，
 * 成功后进入RegisterCodeActivity填写验证码
 */
public class RegisterActivity extends BaseFragmentActivity implements View.OnClickListener, OnFilledStateListener {
    static final int REQUEST_PROTOCOL = 1;

    private ImageView backButton;
    private TextView titleText;
    private ClearEditText phoneInput;
    private ClearEditText passwordInput;
    View captchaLayout;
    ClearEditText captchaInput;
    ImageView captchaImage;
    private CheckBox protocolCheck;
    private TextView protocolLink;
    private Button nextButton;

    /**
     * 发送短信验证码前是否要输入图形验证码，由获取图形验证码的结果决定
     */
    boolean needCaptcha = false;
    String mobile;
    String password;
    /**
     * 请求控制：图形验证码和短信验证码的请求共用，请求中再点击不处理
     */
    boolean requesting = false;
    final Object requestLock = new Object();
    final Handler handler = new RegisterHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.register_main);
        initViews();
        initListeners();
        requestCaptcha();
    }

    private void initViews() {
        backButton = (ImageView) findViewById(R.id.back_iv);
        titleText = (TextView) findViewById(R.id.header_title_tv);
        titleText.setText("注册");
        phoneInput = (ClearEditText) findViewById(R.id.register_phone_input);
        passwordInput = (ClearEditText) findViewById(R.id.register_pwd_input);
        captchaLayout = findViewById(R.id.register_captcha_layout);
        captchaInput = (ClearEditText) findViewById(R.id.register_captcha_input);
        captchaImage = (ImageView) findViewById(R.id.register_captcha_img);
        protocolCheck = (CheckBox) findViewById(R.id.register_protocol_cb);
        protocolLink = (TextView) findViewById(R.id.register_protocol_tv);
        nextButton = (Button) findViewById(R.id.register_next_btn);
    }

    private void initListeners() {
        backButton.setOnClickListener(this);
        captchaImage.setOnClickListener(this);
        protocolLink.setOnClickListener(this);
        nextButton.setOnClickListener(this);
        phoneInput.setFilters(new InputFilter[]{AppUtils.createDigitFilter(this)});
        // 与登录页的密码输入框相同的过滤
        passwordInput.setFilters(new InputFilter[]{AppUtils.createBankCardFilter(this)});
        // 手机号和密码都填写后才可获取验证码
        FilledFormWatcher watcher = new FilledFormWatcher(this);
        watcher.addView(phoneInput);
        watcher.addView(passwordInput);
        watcher.notifyFilledState();
    }

    @Override
    public void onFilledStateChanged(boolean isFilled) {
        nextButton.setEnabled(isFilled);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_iv:
                goBack();
                break;
            case R.id.register_captcha_img:
                EventTracker.trackEvent(this, "注册-图片验证码换一张");
                requestCaptcha();
                break;
            case R.id.register_protocol_tv:
                startActivityForResult(new Intent(this, ProtocolActivity.class), REQUEST_PROTOCOL);
                UiUtil.pushLeftTransition(this);
                break;
            case R.id.register_next_btn:
                EventTracker.trackEvent(this, "注册-获取验证码");
                if (validateInput()) {
                    sendCode();
                }
                break;
            default:
                break;
        }
    }

    /**
     * 依次校验手机号、密码、图形验证码和协议，第一个不通过的给出提示并返回false
     */
    private boolean validateInput() {
        if (TipPopupHelper.showTip(this, phoneInput, FieldValidator.checkMobile(phoneInput.getText().toString()), true)) {
            return false;
        }
        if (TipPopupHelper.showTip(this, passwordInput,
                FieldValidator.validatePassword(passwordInput.getText().toString(), this), true)) {
            return false;
        }
        if (needCaptcha && TextUtils.isEmpty(captchaInput.getText().toString().trim())) {
            TipPopupHelper.showTipForResource(this, captchaInput, R.string.enter_captcha, true);
            return false;
        }
        if (!protocolCheck.isChecked()) {
            ToastUtil.showResource(this, R.string.register_protocol_unchecked, ToastUtil.DURATION_SHORT);
            return false;
        }
        return true;
    }

    /**
     * 获取图形验证码（及是否需要输入图形验证码）
     */
    void requestCaptcha() {
        if (!requesting) {
            if (NetworkUtil.isNetworkAvailable(this)) {
                synchronized (requestLock) {
                    requesting = true;
                }
                showLoading(false, R.string.is_getting_captache);
                new Thread(new RegisterCaptchaTask(this)).start();
            } else {
                ToastUtil.showResource(this, R.string.network_dissconnect, ToastUtil.DURATION_SHORT);
            }
        }
    }

    private void sendCode() {
        if (!requesting) {
            if (NetworkUtil.isNetworkAvailable(this)) {
                synchronized (requestLock) {
                    requesting = true;
                }
                // 验证码页注册时用这里填写的手机号和密码
                mobile = phoneInput.getText().toString().trim();
                password = passwordInput.getText().toString();
                String captcha = needCaptcha ? captchaInput.getText().toString().trim() : null;
                showLoading(false, R.string.band_ing_tip);
                new Thread(new SendRegisterCodeTask(handler, mobile, captcha)).start();
            } else {
                ToastUtil.showResource(this, R.string.network_dissconnect, ToastUtil.DURATION_SHORT);
            }
        }
    }

    /**
     * 注册协议页返回：同意则勾选协议，不同意则取消勾选，直接返回时不变
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_PROTOCOL) {
            if (resultCode == Activity.RESULT_OK) {
                protocolCheck.setChecked(true);
            } else if (resultCode == Activity.RESULT_CANCELED) {
                protocolCheck.setChecked(false);
            }
        }
    }

    private void goBack() {
        finish();
        UiUtil.pushRightTransition(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
        TipPopupHelper.dismissTip();
    }

    @Override
    protected String getPageName() {
        return "注册界面";
    }
}
