package com.melmevio.ui.fastloan;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.melmevio.R;
import com.melmevio.callback.PhoneTaskListener;
import com.melmevio.core.prefs.UserPrefs;
import com.melmevio.entity.FindPhonePassWord;
import com.melmevio.entity.PhoneCheckCode;
import com.melmevio.entity.PhoneDoLogin;
import com.melmevio.entity.PhoneTaskStatus;
import com.melmevio.net.NetworkUtil;
import com.melmevio.ui.BasicActivity;
import com.melmevio.ui.dialog.MessageDialog;
import com.melmevio.ui.widget.CircleView;
import com.melmevio.util.ActivityRegistry;
import com.melmevio.util.UiUtil;
import com.melmevio.util.DialogUtil;
import com.melmevio.util.EventTracker;
import com.melmevio.util.InputValidator;
import com.melmevio.util.InputWatcher;
import com.melmevio.util.ToastUtil;

/**
 * 手机号验证
 */
public class FastPhoneAvtivity
        extends BasicActivity
        implements
        View.OnClickListener,
        PhoneTaskListener,
        TaobaoCheckCallback,
        TaobaoTaskCallback {

    protected static final int STATE_3 = 3;
    protected static final int STATE_4 = 4;
    protected static final int STATE_5 = 5;
    protected static final int STATE_6 = 6;
    protected static final int STATE_7 = 7;
    protected static final int STATE_8 = 8;
    CircleView circleView;
    ForegroundColorSpan colorSpan;
    Handler handler;
    Button submitButton;
    String account;

    String password;
    String deviceId;
    String operatorName;
    String operatorPhone;
    String operatorCode;
    PhoneDoLogin phoneLoginResult;
    FindPhonePassWord findPasswordResult;
    PhoneCheckCode checkCodeResult;
    TaobaoLoginPresenter verifyPresenter = null;
    TaobaoTaskPresenter loginPresenter = null;
    /**
     * busy is only checked and set in this class, never cleared. A start method does nothing while
     * it is true.
     */
    boolean busy = false;
    final Object busyLock = new Object();
    private EditText accountEdit;
    private EditText passwordEdit;
    private TextView hintText;
    private View loadingView;
    private View verifyView;

    public static void launch(Activity context) {
        Intent intent = new Intent(context, FastPhoneAvtivity.class);
        context.startActivity(intent);
        UiUtil.pushLeftTransition(context);
    }

    final void showResultDialog(String msg, String btnStr) {
        final MessageDialog dialog = new MessageDialog();
        dialog.showSingle(FastPhoneAvtivity.this);
        dialog.messageText.setText(msg);
        dialog.singleButton.setText(btnStr);
        dialog.singleButton.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                        dialog.getAlertDialog().dismiss();
                    }
                });
    }

    private void hideLoading() {
        DialogUtil.dismissProgress();
        loadingView.setVisibility(View.GONE);
        circleView.stopRotate();
    }

    /**
     * ACTION_DIAL opens the dialer with the number filled in and does not place the call.
     */
    private void dialPhone(String number) {
        Intent i = new Intent(
                Intent.ACTION_DIAL,
                Uri.parse("tel:" + number));
        startActivity(i);
    }

    private void showLoading() {
        loadingView.setVisibility(View.VISIBLE);
        circleView.startRotate();
    }

    /**
     * Each start method does nothing if a task is running. Without a network it only shows a
     * toast. Otherwise it sets busy before showing the progress dialog and starting the worker
     * thread, so a repeated tap does not start a second task.
     */
    private void startVerifyTask(String account) {
        if (!busy) {
            if (NetworkUtil.isNetworkAvailable(getApplicationContext())) {
                synchronized (busyLock) {
                    busy = true;
                }
                DialogUtil.showProgress(FastPhoneAvtivity.this, R.string.submitting_please_wait, true);
                new Thread(new VerifyAccountTask(this, account)).start();
            } else {
                ToastUtil.showResource(getApplicationContext(), R.string.network_connection_error, ToastUtil.DURATION_SHORT);
            }
        }
    }

    private void startLoginTask() {
        if (!busy) {
            if (NetworkUtil.isNetworkAvailable(getApplicationContext())) {
                synchronized (busyLock) {
                    busy = true;
                }
                DialogUtil.showProgress(FastPhoneAvtivity.this, R.string.submitting_please_wait, true);
                new Thread(new PhoneLoginTask(this)).start();
            } else {
                ToastUtil.showResource(getApplicationContext(), R.string.network_connection_error, ToastUtil.DURATION_SHORT);
            }
        }
    }

    private void startCheckCodeTask(final String smsCode) {
        if (!busy) {
            if (NetworkUtil.isNetworkAvailable(getApplicationContext())) {
                synchronized (busyLock) {
                    busy = true;
                }
                DialogUtil.showProgress(FastPhoneAvtivity.this, R.string.submitting_please_wait, true);
                new Thread(new CheckCodeTask(this, smsCode)).start();
            } else {
                ToastUtil.showResource(getApplicationContext(), R.string.network_connection_error, ToastUtil.DURATION_SHORT);
            }
        }
    }

    private void startFindPasswordTask() {
        if (!busy) {
            if (NetworkUtil.isNetworkAvailable(getApplicationContext())) {
                synchronized (busyLock) {
                    busy = true;
                }
                DialogUtil.showProgress(FastPhoneAvtivity.this, R.string.submitting_please_wait, true);
                new Thread(new FindPasswordTask(this)).start();
            } else {
                ToastUtil.showResource(getApplicationContext(), R.string.network_connection_error, ToastUtil.DURATION_SHORT);
            }
        }
    }

    private void showMessageDialog(String msg) {
        final MessageDialog dialog = new MessageDialog();
        dialog.showSingle(FastPhoneAvtivity.this);
        dialog.messageText.setText(msg);
        dialog.singleButton.setText("好的");
        dialog.singleButton.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.getAlertDialog().dismiss();
                    }
                });
    }

    /**
     * Does nothing until findPasswordResult is set. Deal type 1 offers SMS, and any other value
     * offers a call to the operatorPhone field rather than a number from the result.
     */
    final void showOperatorDialog() {
        if (findPasswordResult != null) {
            final MessageDialog dialog = new MessageDialog();
            dialog.showDouble(FastPhoneAvtivity.this);
            dialog.messageText.setText(findPasswordResult.getOperatorAlertContent());
            if (findPasswordResult.getOperatorDealType() == 1) {
                dialog.getRightButton().setText("发短信");
                dialog.getRightButton().setOnClickListener(new SendSmsClickListener(this, dialog));
            } else {
                dialog.getRightButton().setText("拨打");
                dialog.getRightButton().setOnClickListener(
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialPhone(operatorPhone);
                            }
                        });
            }
            dialog.getLeftButton().setText("取消");
            dialog.getLeftButton().setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.getAlertDialog().dismiss();
                        }
                    });
        }
    }

    @Override
    public void onFindPasswordRequired() {
        startFindPasswordTask();
    }

    @Override
    public void onVerifyResult(PhoneTaskStatus result) {
        // Codes 0, 1, 2 and 6 show a dialog and keep the screen open. Codes 3, 4 and 5, and any
        // unlisted code, show a toast and close the screen.
        showLoading();
        switch (result.getResult()) {
            case 0:
            case 6:
                showMessageDialog("验证未通过，您的手机号未进行实名认证");
                break;
            case 1:
            case 2:
                showMessageDialog("验证未通过，账单姓名与手机号认证名不一致");
                break;
            case 3:
            case 5:
                ToastUtil.showResource(getApplicationContext(), R.string.phone_server_error, ToastUtil.DURATION_SHORT);
                finish();
                break;
            case 4:
                ToastUtil.showText(getApplicationContext(), "验证通过", ToastUtil.DURATION_SHORT);
                finish();
                break;
            default:
                ToastUtil.showText(getApplicationContext(), "验证未通过", ToastUtil.DURATION_SHORT);
                finish();
                break;
        }
    }

    @Override
    public void onCheckCodeRequired(final String smsCode) {
        startCheckCodeTask(smsCode);
    }

    @Override
    public void onVerifyError(int code, String errorMsg) {
        showLoading();
        // -999999 and any unlisted code show the server error. Only -100000 shows the connection
        // error, and the screen stays open either way.
        switch (code) {
            case -999999:
                ToastUtil.showResource(this, R.string.phone_server_error, ToastUtil.DURATION_SHORT);
                break;
            case -100000:
                ToastUtil.showResource(this, R.string.phone_connect_error, ToastUtil.DURATION_SHORT);
                break;
            default:
                ToastUtil.showResource(this, R.string.phone_server_error, ToastUtil.DURATION_SHORT);
                break;
        }
    }

    @Override
    public void onFindPasswordRetry() {
        // Retries go through the same busy guard as the first attempt.
        startFindPasswordTask();
    }

    @Override
    public void onLoadingDismissed() {
        // Also dismisses the progress dialog, not only the loading view.
        hideLoading();
    }

    @Override
    public void onCheckCodeRetry(final String smsCode) {
        startCheckCodeTask(smsCode);
    }

    @Override
    protected void findView() {
        accountEdit = (EditText) findViewById(R.id.account_edit);
        passwordEdit = (EditText) findViewById(R.id.pwd_edit);

        hintText = (TextView) findViewById(R.id.bottom_title_txt);

        ImageView logoImage = (ImageView) findViewById(R.id.bottom_logo_image);

        logoImage.setImageResource(R.drawable.campus_tencent);

        circleView = (CircleView) findViewById(R.id.circle_view);
        circleView.setIcon(R.drawable.sfyx_progress_bar_icon);

        submitButton = (Button) findViewById(R.id.btn_submit);

        loadingView = findViewById(R.id.loading_view);
        verifyView = findViewById(R.id.verify_view);
        // Created here because it needs the activity's resources.
        colorSpan = new ForegroundColorSpan(
                this.getResources().getColor(R.color.yeepay_orange_big));
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.giant_activity_taobao;
    }

    @Override
    protected void initView() {
        verifyView.setOnClickListener(this);
        submitButton.setOnClickListener(this);

        hintText.setText("正在验证您的手机使用信息，大概需要1-3分钟，请耐心等待...");

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.verify_view:
                // 验证手机号
                account = accountEdit.getText().toString().trim();

                // validatePhone returns an empty or null message when the number is valid, and the
                // error text otherwise.
                String res = InputValidator.validatePhone(account);
                if (!TextUtils.isEmpty(res)) {
                    ToastUtil.showText(this, res, 0);
                    break;
                }
                startVerifyTask(account);
                break;
            case R.id.btn_submit:
                // 登录并提交信息
                EventTracker.trackEvent(
                        FastPhoneAvtivity.this.getApplicationContext(),
                        147);
                account = accountEdit.getText().toString().trim();
                // Leading and trailing spaces are removed from the password too. Both values are
                // kept in fields, and PhoneLoginTask receives only the activity.
                password = passwordEdit.getText().toString().trim();

                if (TextUtils.isEmpty(account)) {
                    ToastUtil.showText(this, "账号不能为空", 0);
                    break;
                }
                if (TextUtils.isEmpty(password)) {
                    ToastUtil.showText(this, "密码不能为空", 0);
                    break;
                }
                startLoginTask();

                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handler = new AbandonedHandler(this, this);
        // Registered under the class name, so a newer instance replaces the entry. onDestroy
        // removes it by the same name.
        ActivityRegistry.register(FastPhoneAvtivity.class.getName(), this);
        deviceId = UserPrefs.getDeviceId(getApplicationContext());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityRegistry.unregister(FastPhoneAvtivity.class.getName());
    }

    @Override
    protected void setView() {
        setTitle("手机号验证");

        // One watcher covers both fields.
        InputWatcher watcher = new InputWatcher(new InputStateListener(this));
        watcher.watch(accountEdit);
        watcher.watch(passwordEdit);
        watcher.start();
    }
}
