package com.melmevio.ui.loanfast;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.melmevio.CreditPersonApplication;
import com.melmevio.R;
import com.melmevio.callback.LoginListener;
import com.melmevio.core.data.DeviceIdProvider;
import com.melmevio.entity.CreditReportCheckCode;
import com.melmevio.entity.CreditReportDoLogin;
import com.melmevio.net.NetworkUtil;
import com.melmevio.ui.BasicActivity;
import com.melmevio.ui.common.MaskActivity;
import com.melmevio.ui.dialog.ConfirmDialog;
import com.melmevio.ui.widget.CircleView;
import com.melmevio.ui.widget.ClearEditText;
import com.melmevio.util.ActivityRegistry;
import com.melmevio.util.UiUtil;
import com.melmevio.util.ApplyUtil;
import com.melmevio.util.EventTracker;
import com.melmevio.util.InputValidator;
import com.melmevio.util.ToastUtil;

/**
 * 
 * 极速贷款-> 信用报告
 * 
 */
public class CreditReportLoginAvtivity extends BasicActivity implements View.OnClickListener,
        LoginListener {
    protected static final int STATE_WAITING = 3;
    protected static final int STATE_DONE = 4;
    CircleView loadingView;
    Handler handler;
    ImageView captchaImage;

    String idVerifyCode;
    String captchaCode;

    String sessionToken;
    String reportUrl;
    String username;
    String password;
    CreditReportDoLogin loginRequest;
    CreditReportCheckCode checkCode;

    private ClearEditText usernameInput;
    private EditText passwordInput;
    private EditText captchaInput;
    private EditText idCodeInput;
    private TextView progressText;
    private TextView noticeView;
    Button submitButton;
    private View loadingContainer;

    CaptchaLoader captchaLoader = null;
    CheckCodeLoader checkCodeLoader = null;

    boolean submitting = false;
    final Object submitLock = new Object();

    int pendingStep = 0;

    private String pageTitle;

    public static void launch(Activity activity) {
        Intent intent = new Intent(activity, CreditReportLoginAvtivity.class);
        activity.startActivity(intent);
        UiUtil.pushLeftTransition(activity);
    }

    @Override
    protected void initViews() {
        usernameInput = (ClearEditText) findViewById(R.id.credit_report_edit_username);
        passwordInput = (EditText) findViewById(R.id.credit_report_edit_password);
        captchaInput = (EditText) findViewById(R.id.credit_report_edit_captcha);
        captchaImage = (ImageView) findViewById(R.id.credit_report_image_captcha);
        idCodeInput = (EditText) findViewById(R.id.credit_report_edit_idCode);
        progressText = (TextView) findViewById(R.id.loading_holder_progress_text);
        noticeView = (TextView) findViewById(R.id.credit_report_description_personl_contract_hint);
        ((ImageView) (findViewById(R.id.loading_holder_title_icon)))
                .setImageResource(R.drawable.credit_report);
        loadingView = (CircleView) findViewById(R.id.holder_loading_view);
        loadingView.setImageRes(R.drawable.loading_image);
        submitButton = (Button) findViewById(R.id.loading_holder_button);
        loadingContainer = findViewById(R.id.loading_container);

        findViewById(R.id.credit_report_button_tip).setOnClickListener(this);
    }

    @Override
    protected void initData() {
        usernameInput.setTrackKey("reportName");
        submitButton.setOnClickListener(this);
        progressText.setText("正在校验您的信用报告，请稍等....\n");
        noticeView.setText(Html
                .fromHtml("<font color='#646464'> 无账号？请到</font>"
                        + "<font color='#E97242'>中国人民银行征信中心官网</font>"
                        + "<font color='#646464'>注册，注册成功后再进行信用报告验证</font>"));
        setRightIcon(R.drawable.credit_report_car, true);
        setRightAction(new CaptchaInitTask(this));
    }

    final void hideLoading() {
        dismissProgress();
        loadingContainer.setVisibility(View.GONE);
        loadingView.stopRotate();
    }

    private void showLoading() {
        loadingContainer.setVisibility(View.VISIBLE);
        loadingView.startRotate();
    }

    @Override
    protected void setupInputs() {
        setPageTitle("信用报告");
        InputValidator validator = new InputValidator(new ValidatorCallback(this));
        validator.addInput(usernameInput);
        validator.addInput(passwordInput);
        validator.addInput(captchaInput);
        validator.addInput(idCodeInput);
        validator.start();
        captchaImage.setOnClickListener(this);
        refreshCaptcha();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // 初始化
        super.onCreate(savedInstanceState);

        handler = new CreditReportHandler(this);
        ActivityRegistry.register(CreditReportLoginAvtivity.class.getName(), this);
    }

    @Override
    protected String getPageName() {
        return "极速/信用报告";
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityRegistry.removeReportActivity(CreditReportLoginAvtivity.class.getName());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_credit_report_layout;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.loading_holder_button:
                // 提交
                EventTracker.track(this, "极速/信用报告-提交");
                username = usernameInput.getText().toString().trim();
                password = passwordInput.getText().toString().trim();
                captchaCode = captchaInput.getText().toString().trim();
                idVerifyCode = idCodeInput.getText().toString().trim();
                if (TextUtils.isEmpty(username)) {
                    ToastUtil.showText(this, "登录名不能为空", 0);
                } else if (TextUtils.isEmpty(password)) {
                    ToastUtil.showText(this, "密码不能为空", 0);
                } else if (TextUtils.isEmpty(captchaCode)) {
                    ToastUtil.showText(this, "图片验证码不能为空", 0);
                } else if (TextUtils.isEmpty(idVerifyCode)) {
                    ToastUtil.showText(this, "身份验证码不能为空", 0);
                } else {
                    submitLogin();
                }
                break;
            case R.id.credit_report_image_captcha:
                refreshCaptcha();
                break;
            case R.id.credit_report_button_tip:
                // 信用报告说明
                EventTracker.track(this, "极速/信用报告-信用报告说明");
                MaskActivity.launch(this, R.layout.activity_mask, 5);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (pendingStep == 1 && CreditPersonApplication.getInstance().isLoggedIn()) {
            FastApplyActivity.launch(this, ApplyUtil.getApplyData());
            this.sendBroadcast(new Intent("com.melmevio.CLOSE_FAST_ACTIVITY"));
            finish();
        }
        SharedPreferences sp1 = getSharedPreferences("CredotReport", MODE_PRIVATE);
        boolean isFromthis = sp1.getBoolean("isFromthisActivity", false);
        if (isFromthis) {
            int times = DeviceIdProvider.getCreditReportState(this);
            if (times > 3 && times != 4) {
                SharedPreferences sp = getSharedPreferences("CredotReport", MODE_PRIVATE);
                SharedPreferences.Editor editor = sp.edit();
                editor.putBoolean("isFromthisActivity", false).commit();
                finish();
            }
        }

    }

    private void submitLogin() {
        if (!submitting) {
            if (NetworkUtil.isNetworkAvailable(getApplicationContext())) {
                synchronized (submitLock) {
                    submitting = true;
                }
                showProgress(false, R.string.submitting);
                Runnable submitAction = new LoginTask(this);
                new Thread(submitAction).start();
            } else {
                ToastUtil.showResource(getApplicationContext(), R.string.network_error,
                        ToastUtil.DURATION_SHORT);
            }
        }
    }

    private void showError(String errorMsg) {

    }

    private void refreshCaptcha() {
        if (!submitting) {
            if (NetworkUtil.isNetworkAvailable(getApplicationContext())) {
                synchronized (submitLock) {
                    submitting = true;
                }
                showProgress(false, R.string.submitting);
                Runnable submitAction = new RefreshCaptchaTask(this);
                new Thread(submitAction).start();
            } else {
                ToastUtil.showResource(getApplicationContext(), R.string.network_error,
                        ToastUtil.DURATION_SHORT);
            }
        }
    }

    @Override
    public void onReportSubmitted() {
        ToastUtil.showText(this, "已提交", ToastUtil.DURATION_SHORT);
        finish();
    }

    @Override
    public void onReportError(int errorCode, String msg) {
        showLoading();
        switch (errorCode) {
            case -999999:
                ToastUtil.showText(this, msg, ToastUtil.DURATION_SHORT);
                break;
            case -100000:
                ToastUtil.showResource(this, R.string.network_error, ToastUtil.DURATION_SHORT);
                break;
            default:
                ToastUtil.showText(this, msg, ToastUtil.DURATION_SHORT);
                break;
        }
    }

    /**
     * 展示确认对话框
     * 
     * @param content
     */
    public void showConfirmDialog(String content) {

        // 弹窗
        ConfirmDialog dialog = ConfirmDialog.newInstance();
        dialog.show(this);
        dialog.getMessageView().setText(content);// 标题
        dialog.getCancelButton().setText("取消");// 取消
        dialog.getCancelButton().setOnClickListener(new CancelClickListener(this, dialog));
        dialog.getConfirmButton().setText("登录");// 登录
        dialog.getConfirmButton().setOnClickListener(new LoginClickListener(this, dialog));

    }
}
