package com.melmevio.ui.hpf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.melmevio.R;
import com.melmevio.event.CreditReportRegisterEvent;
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
 * Credit-report registration, step 2 (after the identity check of step 1, whose sid it carries): a
 * login name and password, and the activation code sent by SMS to the mobile number given. A
 * registration that the server no longer knows starts again at step 1.
 */
public class HPFCreditReportRegisterStep2Activity extends BasicActivity implements View.OnClickListener {

    AutoCompleteClearEditText firstInput;
    AutoCompleteClearEditText secondInput;
    AutoCompleteClearEditText thirdInput;
    private AutoCompleteClearEditText codeInput;
    private Button codeButton;
    Button submitButton;
    CountDownTimer timer;

    String sid;
    String loginName;
    String password;
    String mobile;

    public static void start(Activity activity, String sid) {
        Intent intent = new Intent(activity, HPFCreditReportRegisterStep2Activity.class);
        intent.putExtra("sid", sid);
        activity.startActivity(intent);
        UiUtil.pushLeftTransition(activity);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (timer != null) {
            timer.cancel();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.hpf_creditreport_register_step2;
    }

    @Override
    protected void initViews() {
        firstInput = (AutoCompleteClearEditText) findViewById(R.id.et_login_name);
        secondInput = (AutoCompleteClearEditText) findViewById(R.id.et_password);
        thirdInput = (AutoCompleteClearEditText) findViewById(R.id.et_mobile);
        codeInput = (AutoCompleteClearEditText) findViewById(R.id.et_active_code);
        codeButton = (Button) findViewById(R.id.btn_get_active_code);
        submitButton = (Button) findViewById(R.id.btn_register);
    }

    @Override
    protected void initListeners() {
        ((TextView) findViewById(R.id.tv_title)).setText("注册征信账号");
        ((ImageView) findViewById(R.id.iv_close)).setOnClickListener(this);
        codeButton.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        FilledFormWatcher watcher = new FilledFormWatcher(new Step2ButtonStateListener(this));
        watcher.addView(firstInput);
        watcher.addView(secondInput);
        watcher.addView(thirdInput);
        watcher.addView(codeInput);
        watcher.notifyFilledState();
        firstInput.setOnEditorActionListener(new Step2FirstEditorActionListener(this));
        secondInput.setOnEditorActionListener(new Step2SecondEditorActionListener(this));
    }

    @Override
    protected void initData() {
        sid = getIntent().getStringExtra("sid");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_get_active_code:
                EventTracker.trackEvent(this, "注册账号第二步-获取动态码");
                mobile = thirdInput.getText().toString().trim();
                if (mobile.length() != 11) {
                    ToastUtil.showText(this, "请输入正确的手机号码", ToastUtil.DURATION_SHORT);
                } else if (NetworkUtil.isNetworkAvailable(this)) {
                    showLoading(false, R.string.web_loading);
                    new Thread(new Step2QueryRunnable(this)).start();
                } else {
                    ToastUtil.showResource(this, R.string.network_is_unavailable, ToastUtil.DURATION_SHORT);
                }
                break;
            case R.id.btn_register:
                EventTracker.trackEvent(this, "注册账号第二步-注册");
                loginName = firstInput.getText().toString().trim();
                password = secondInput.getText().toString();
                mobile = thirdInput.getText().toString().trim();
                if (NetworkUtil.isNetworkAvailable(this)) {
                    showLoading(false, R.string.web_loading);
                    new Thread(new RegisterTask(this, codeInput.getText().toString().trim())).start();
                } else {
                    ToastUtil.showResource(this, R.string.network_is_unavailable, ToastUtil.DURATION_SHORT);
                }
                break;
            case R.id.iv_close:
                showLeaveDialog("确定放弃注册吗？已填写的信息将不会保存", "重新注册");
                break;
            default:
                break;
        }
    }

    /**
     * The activation code (TYPE_STEP2_SUBMIT) and the registration (TYPE_REGISTER): 500 is done, 610
     * sends the user back to step 1, any other status shows the server's message.
     */
    public void onEventMainThread(CreditReportRegisterEvent event) {
        if (event.getType().equals(CreditReportRegisterEvent.TYPE_STEP2_SUBMIT)) {
            dismissLoading();
            if (event.getStatus() != 0) {
                ToastUtil.showText(this, event.getMessage(), ToastUtil.DURATION_SHORT);
            } else if ("500".equals(event.getRegisterData().getCrawlProcStatus())) {
                ToastUtil.showText(this, event.getRegisterData().getErrorMsg(), ToastUtil.DURATION_SHORT);
                startCountdown();
            } else {
                handleFailure(event.getRegisterData().getCrawlProcStatus(), event.getRegisterData().getErrorMsg());
            }
        } else if (event.getType().equals(CreditReportRegisterEvent.TYPE_REGISTER)) {
            dismissLoading();
            if (event.getStatus() != 0) {
                ToastUtil.showText(this, event.getMessage(), ToastUtil.DURATION_SHORT);
            } else if ("500".equals(event.getRegisterData().getCrawlProcStatus())) {
                CommonDialog dialog = CommonDialog.newInstance();
                dialog.show(this);
                dialog.messageText.setText("征信账号注册成功，请登录获取信用报告");
                dialog.getDialog().setCancelable(false);
                dialog.getConfirmButton().setText("去登录");
                dialog.getConfirmButton().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        HPFCreditReportActivity.start(HPFCreditReportRegisterStep2Activity.this);
                        finish();
                    }
                });
            } else {
                handleFailure(event.getRegisterData().getCrawlProcStatus(), event.getRegisterData().getErrorMsg());
            }
        }
    }

    private void handleFailure(String status, String message) {
        if ("610".equals(status)) {
            showLeaveDialog(message, "重新注册");
        } else {
            ToastUtil.showText(this, message, ToastUtil.DURATION_SHORT);
        }
    }

    private void showLeaveDialog(String message, String leaveText) {
        CommonDialog dialog = CommonDialog.newInstance();
        dialog.show(this);
        dialog.messageText.setText(message);
        dialog.getDialog().setCancelable(false);
        dialog.getLeftButton().setText(getString(R.string.cancel));
        dialog.getLeftButton().setOnClickListener(new Step2DismissClickListener(this, dialog));
        dialog.getConfirmButton().setText(leaveText);
        dialog.getConfirmButton().setOnClickListener(new Step2BackClickListener(this, dialog));
    }

    private void startCountdown() {
        codeButton.setEnabled(false);
        timer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                codeButton.setText((millisUntilFinished / 1000) + "秒后重发");
            }

            @Override
            public void onFinish() {
                codeButton.setEnabled(true);
                codeButton.setText("获取动态码");
            }
        };
        timer.start();
    }

    @Override
    protected String getPageName() {
        return "征信报告注册第二步页面";
    }
}
