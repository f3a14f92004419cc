package com.melmevio.ui.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputFilter;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.melmevio.CreditPersonApplication;
import com.melmevio.R;
import com.melmevio.app.ActivityStack;
import com.melmevio.net.NetworkUtil;
import com.melmevio.ui.BaseFragmentActivity;
import com.melmevio.ui.lockPattern.LockPatternActivity;
import com.melmevio.ui.lockPattern.LocusPassWordView;
import com.melmevio.util.AppUtils;
import com.melmevio.util.EventTracker;
import com.melmevio.util.FilledFormWatcher;
import com.melmevio.util.OnFilledStateListener;
import com.melmevio.util.PushUtil;
import com.melmevio.util.ToastUtil;
import com.melmevio.util.UiUtil;

/**
 * 注册第二步：填写手机收到的短信验证码完成注册。注册成功后帐号已保存，
 * 再进入手势密码的设置（或直接记为已登录），并关闭注册页和登录页
 */
public class RegisterCodeActivity extends BaseFragmentActivity implements View.OnClickListener, OnFilledStateListener {

    private ImageView backButton;
    private TextView titleText;
    private TextView tipText;
    private EditText codeInput;
    TextView resendText;
    private Button submitButton;

    /**
     * 重发倒计时，打开页面即开始，返回时取消
     */
    CodeCountDownTimer timer;
    /**
     * 倒计时结束后才能重发验证码
     */
    boolean canResend = false;
    String mobile;
    String password;
    String verifyId;
    /**
     * 重发和注册共用，请求中再点击不处理
     */
    boolean requesting = false;
    final Object requestLock = new Object();
    final Handler handler = new RegisterCodeHandler(this);

    public static void start(Activity fromActivity, String mobile, String password, String verifyId) {
        Intent intent = new Intent(fromActivity, RegisterCodeActivity.class);
        intent.putExtra("mobile", mobile);
        intent.putExtra("password", password);
        intent.putExtra("verifyId", verifyId);
        fromActivity.startActivity(intent);
        UiUtil.pushLeftTransition(fromActivity);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.register_main_code);
        backButton = (ImageView) findViewById(R.id.back_iv);
        titleText = (TextView) findViewById(R.id.header_title_tv);
        titleText.setText("注册");
        tipText = (TextView) findViewById(R.id.register_code_tip_tv);
        codeInput = (EditText) findViewById(R.id.register_code_input);
        resendText = (TextView) findViewById(R.id.register_resend_tv);
        submitButton = (Button) findViewById(R.id.register_submit_btn);

        mobile = getIntent().getStringExtra("mobile");
        password = getIntent().getStringExtra("password");
        verifyId = getIntent().getStringExtra("verifyId");
        // 手机号中间四位屏蔽，如13812345678显示为138****5678
        tipText.setText(getString(R.string.register_code_tip, mobile.substring(0, 3) + "****" + mobile.substring(7)));

        backButton.setOnClickListener(this);
        resendText.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        codeInput.setFilters(new InputFilter[]{AppUtils.createDigitFilter(this)});
        FilledFormWatcher watcher = new FilledFormWatcher(this);
        watcher.addView(codeInput);
        watcher.notifyFilledState();

        timer = new CodeCountDownTimer(this, 60000, 1000);
        timer.start();
    }

    @Override
    public void onFilledStateChanged(boolean isFilled) {
        submitButton.setEnabled(isFilled);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_iv:
                goBack();
                break;
            case R.id.register_resend_tv:
                EventTracker.trackEvent(this, "注册验证码-重新发送");
                if (canResend) {
                    request(new SendRegisterCodeTask(handler, mobile, null), R.string.band_ing_tip);
                }
                break;
            case R.id.register_submit_btn:
                EventTracker.trackEvent(this, "注册验证码-注册");
                request(new RegisterAccountTask(this, codeInput.getText().toString().trim()), R.string.register_ing_tip);
                break;
            default:
                break;
        }
    }

    private void request(Runnable task, int loadingTextId) {
        if (!requesting) {
            if (NetworkUtil.isNetworkAvailable(this)) {
                synchronized (requestLock) {
                    requesting = true;
                }
                showLoading(false, loadingTextId);
                new Thread(task).start();
            } else {
                ToastUtil.showResource(this, R.string.network_dissconnect, ToastUtil.DURATION_SHORT);
            }
        }
    }

    /**
     * 注册成功：未设置手势密码时进入设置，否则记为已登录
     */
    void onRegistered() {
        if (!LocusPassWordView.hasPassword(this)) {
            Intent intent = new Intent(this, LockPatternActivity.class);
            Bundle bundle = new Bundle();
            bundle.putInt("LockPattern_status", 1);
            intent.putExtras(bundle);
            startActivity(intent);
            UiUtil.pushLeftTransition(this);
        } else {
            CreditPersonApplication.getInstance().setLoggedIn();
            PushUtil.refreshPushAlias(this);
        }
        timer.cancel();
        finish();
        ActivityStack.getInstance().finishActivity(RegisterActivity.class);
        ActivityStack.getInstance().finishActivity(LoginActivity.class);
    }

    private void goBack() {
        timer.cancel();
        finish();
        UiUtil.pushInTransition(this);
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
    protected String getPageName() {
        return "注册验证码界面";
    }
}
