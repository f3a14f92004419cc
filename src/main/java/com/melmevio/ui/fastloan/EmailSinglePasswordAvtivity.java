/*
 * Collects an email account's independent password and submits it on a background thread. start
 * passes asUid and emailKey as extras, and onCreate reads them. onCreate also registers this
 * instance in ActivityRegistry under its class name, and onDestroy removes it. Tapping next trims
 * the input and calls submitPassword, which checks the submitting flag and the network, shows a
 * progress dialog and starts EmailSinglePasswordTask. Every ResultListener callback except
 * onCodeResult closes the screen. A new Intent arriving after a password was entered is treated as
 * a rejected password and reopens input.
 */
package com.melmevio.ui.fastloan;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.melmevio.R;
import com.melmevio.entity.EmailValidCode;
import com.melmevio.listener.ResultListener;
import com.melmevio.net.NetworkUtil;
import com.melmevio.ui.BasicActivity;
import com.melmevio.util.ActivityRegistry;
import com.melmevio.util.UiUtil;
import com.melmevio.util.DialogUtil;
import com.melmevio.util.ToastUtil;

public class EmailSinglePasswordAvtivity extends BasicActivity implements View.OnClickListener, ResultListener {
    private EditText passwordInput;
    private Button confirmButton;
    EmailSinglePasswordPresenter presenter;

    /**
     * These keys are shared by start, onCreate and onNewIntent.
     */
    private static final String UID_EXTRA_KEY = "EXTRA_AS_UID";
    private static final String EMAIL_KEY_EXTRA = "EXTRA_EMAIL_KEY";

    /**
     * Refreshed from the Intent in onCreate and again in onNewIntent.
     */
    String asUid;
    String emailKey;

    EmailValidCode validCode;
    String password;

    /**
     * Set true just before the task starts and cleared only in onNewIntent; while it is true, taps
     * on next are ignored. Writes go through submitLock.
     */
    boolean submitting = false;
    final Object submitLock = new Object();

    /**
     * Static entry point: the two values travel as extras, and the left-slide transition is
     * applied to the calling activity.
     */
    public static void start(Activity activity, String asUid, String emailKey) {
        Intent intent = new Intent(activity, EmailSinglePasswordAvtivity.class);
        intent.putExtra(UID_EXTRA_KEY, asUid);
        intent.putExtra(EMAIL_KEY_EXTRA, emailKey);
        activity.startActivity(intent);
        UiUtil.pushLeftTransition(activity);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new EmailSinglePasswordPresenter(this, this);
        // Paired with unregister in onDestroy, so the registry entry lasts only as long as this
        // instance.
        ActivityRegistry.register(EmailSinglePasswordAvtivity.class.getName(), this);
        asUid = this.getIntent().getStringExtra(UID_EXTRA_KEY);
        emailKey = this.getIntent().getStringExtra(EMAIL_KEY_EXTRA);
    }

    @Override
    protected void findView() {
        passwordInput = (EditText) findViewById(R.id.et_single_password);
        confirmButton = (Button) findViewById(R.id.btn_next);
    }

    @Override
    public void finish() {
        super.finish();
        DialogUtil.dismissProgress();
        UiUtil.pushRightTransition(this);
    }


    @Override
    protected int getLayoutResID() {
        return R.layout.activity_single_password;
    }

    @Override
    protected void initView() {
        confirmButton.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_next:
                password = passwordInput.getText().toString();
                if (password != null) {
                    // Trimming before isEmpty means whitespace-only input such as "   " shows the
                    // empty-password toast and nothing is sent.
                    password = password.trim();
                    if (TextUtils.isEmpty(password)) {
                        ToastUtil.showText(this, "密码不能为空", 0);
                    } else {
                        submitPassword();
                    }
                } else {
                    ToastUtil.showText(this, "密码不能为空", 0);
                }

                break;
            default:
                break;
        }
    }

    private void submitPassword() {
        // A repeated tap while a request is running stops here, before the network check.
        if (submitting) {
            return;
        }
        // When offline, the method returns without setting submitting, so the user can tap again
        // once connected.
        if (!NetworkUtil.isNetworkAvailable(this.getApplicationContext())) {
            ToastUtil.showResource(this.getApplicationContext(), R.string.warn_network_disconnection, ToastUtil.DURATION_SHORT);
            return;
        } else {
            synchronized (submitLock) {
                submitting = true;
            }
            // The dialog stays up until finish or onNewIntent dismisses it.
            DialogUtil.showProgress(this, R.string.loading, true);
            new Thread(new EmailSinglePasswordTask(this)).start();
        }
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes the later getIntent calls see the new extras rather than the launch
        // Intent.
        setIntent(intent);
        asUid = this.getIntent().getStringExtra(UID_EXTRA_KEY);
        emailKey = this.getIntent().getStringExtra(EMAIL_KEY_EXTRA);
        // password is non-empty only after a submit attempt. A new Intent after a submit is
        // therefore handled as a wrong-password reply: the flag is cleared, progress is closed and
        // a tip is shown, while the screen stays. Before any submit, only the extras are
        // refreshed.
        if (!TextUtils.isEmpty(password)) {
            synchronized (submitLock) {
                submitting = false;
            }
            DialogUtil.dismissProgress();
            showTipsDialog("提示", "独立密码错误，请重新输入", "好的");
        }
    }

    @Override
    protected void setView() {
        setTitle("独立密码");
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityRegistry.unregister(EmailSinglePasswordAvtivity.class.getName());
    }

    @Override
    public void onEvent(int event) {
        finish();
    }

    @Override
    public void onCodeResult(int errorcode, String message, String WholeTime) {
    }

    @Override
    public void onResult(int resultCode, String resultMessage) {
        finish();
    }

    @Override
    public void onSuccess() {
        finish();
    }

    @Override
    public void onCancel() {
        finish();
    }

    @Override
    public void onFailure(int resultCode, String resultMessage) {
        finish();
    }

    @Override
    public void onError(int resultCode, String resultMessage) {
        finish();
    }
}
