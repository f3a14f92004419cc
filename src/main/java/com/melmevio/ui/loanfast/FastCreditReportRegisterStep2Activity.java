package com.melmevio.ui.loanfast;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.melmevio.R;
import com.melmevio.entity.CreditReportRegisterResp;
import com.melmevio.event.Step2RegisterEvent;
import com.melmevio.event.VerifyCodeEvent;
import com.melmevio.net.NetworkUtil;
import com.melmevio.ui.BasicActivity;
import com.melmevio.ui.dialog.CommonDialog;
import com.melmevio.ui.widget.AutoCompleteClearEditText;
import com.melmevio.util.EventTracker;
import com.melmevio.util.FilledFormWatcher;
import com.melmevio.util.ToastUtil;
import com.melmevio.util.UiUtil;

import de.greenrobot.event.EventBus;

/**
 * 极速征信注册账号第二步：填写登录名、密码和手机号，获取手机验证码后提交注册
 */
public class FastCreditReportRegisterStep2Activity extends BasicActivity implements View.OnClickListener {
    AutoCompleteClearEditText accountNameInput;
    /** The new account's password (the field keeps the name of the ID row it replaced). */
    AutoCompleteClearEditText idCardInput;
    AutoCompleteClearEditText phoneInput;
    Button submitButton;
    String sid = "";
    String accountName = "";
    String idCard = "";
    /** The mobile phone the activation code goes to. */
    String token = "";
    CreditReportRegisterResp registerResp;
    LoginCodeDialog loadingDialog;
    String loadingDialogToken;
    boolean submitting = false;
    final Object lock = new Object();

    public static void start(Activity activity, String sid) {
        Intent intent = new Intent(activity, FastCreditReportRegisterStep2Activity.class);
        intent.putExtra("sid", sid);
        activity.startActivity(intent);
        UiUtil.pushLeftTransition(activity);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.credit_report_register_step2;
    }

    @Override
    protected String getPageName() {
        return "极速征信注册账号第二步";
    }

    @Override
    protected void initViews() {
        setTitle("注册征信账号");
        accountNameInput = (AutoCompleteClearEditText) findViewById(R.id.fcr2_name_input);
        idCardInput = (AutoCompleteClearEditText) findViewById(R.id.fcr2_password_input);
        phoneInput = (AutoCompleteClearEditText) findViewById(R.id.fcr2_phone_input);
        submitButton = (Button) findViewById(R.id.fcr2_submit_btn);
        sid = getIntent().getStringExtra("sid");
    }

    @Override
    protected void initListeners() {
        EventBus.getDefault().register(this);
        submitButton.setOnClickListener(this);
        FilledFormWatcher watcher = new FilledFormWatcher(new Step2SubmitEnabledCallback(this));
        watcher.addView(accountNameInput);
        watcher.addView(idCardInput);
        watcher.addView(phoneInput);
        watcher.notifyFilledState();
        phoneInput.setOnEditorActionListener(new Step2NameFocusListener(this));
        accountNameInput.setOnEditorActionListener(new Step2IdFocusListener(this));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onClick(View v) {
        EventTracker.trackEvent(this, "极速征信注册账号第二步-获取验证码");
        accountName = accountNameInput.getText().toString().trim();
        idCard = idCardInput.getText().toString().trim();
        token = phoneInput.getText().toString().trim();
        resendCode();
    }

    /** Asks for the activation code sent to the phone. */
    final void resendCode() {
        if (submitting || !NetworkUtil.isNetworkAvailable(this)) {
            return;
        }
        synchronized (lock) {
            submitting = true;
        }
        showLoading(false, R.string.page_loading);
        new Thread(new Step2RegisterTask(this)).start();
    }

    /** Registers the account with the activation code. */
    final void submitCode(String code) {
        if (submitting || !NetworkUtil.isNetworkAvailable(this)) {
            return;
        }
        synchronized (lock) {
            submitting = true;
        }
        showLoading(false, R.string.page_loading);
        new Thread(new Step2VerifyCodeTask(this, code)).start();
    }

    final void hideLoading() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dismissLoading();
            }
        });
    }

    public void onEventMainThread(Step2RegisterEvent event) {
        if (event.getStatus() == 0 && registerResp != null && registerResp.getData() != null
                && "0".equals(registerResp.getData().getCrawlProcStatus())) {
            if (loadingDialog == null || !token.equals(loadingDialogToken)) {
                loadingDialog = LoginCodeDialog.create(this, new Step2CodeCallback(this), token, null, true);
                loadingDialogToken = token;
            }
            loadingDialog.show();
        } else {
            ToastUtil.showText(getApplicationContext(), event.getStatus() == 0 ? registerResp.getData().getErrorMsg()
                    : event.getMessage(), Toast.LENGTH_SHORT);
        }
    }

    public void onEventMainThread(VerifyCodeEvent event) {
        if (event.getStatus() != 0) {
            ToastUtil.showText(getApplicationContext(), event.getMessage(), Toast.LENGTH_SHORT);
        } else if ("0".equals(registerResp.getData().getCrawlProcStatus())) {
            ToastUtil.showText(getApplicationContext(), "注册成功，请登录", Toast.LENGTH_SHORT);
            FastCreditReportActivity.start(this);
            finish();
        } else {
            CommonDialog dialog = CommonDialog.newInstance();
            dialog.show(this);
            dialog.messageText.setText(registerResp.getData().getErrorMsg());
            dialog.getLeftButton().setText("取消");
            dialog.getLeftButton().setOnClickListener(new Step2DismissListener(this, dialog));
            dialog.getConfirmButton().setText("重新注册");
            dialog.getConfirmButton().setOnClickListener(new Step2OkDialogListener(this, dialog));
        }
    }
}
