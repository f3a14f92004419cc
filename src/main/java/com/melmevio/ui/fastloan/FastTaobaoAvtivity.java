/*
 * Screen that collects an account and password, submits them on a worker thread, and then reacts
 * to callbacks for the follow-up steps. Requests for a check code go to fetchCheckCode and entered
 * codes go to verifyCode. Task status and task errors show toasts or dialogs and may close the
 * screen. All three network actions follow one pattern and share one requesting flag, so only one
 * of them can start at a time. A TaobaoHandler built in onCreate receives the activity for both of
 * its arguments, and the activity stays registered in ActivityRegistry under its class name until
 * onDestroy.
 */
package com.melmevio.ui.fastloan;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.melmevio.callback.TaobaoLoginCallback;
import com.melmevio.core.config.AppConfig;
import com.melmevio.entity.TaobaoCheckCode;
import com.melmevio.entity.TaobaoDoLogin;
import com.melmevio.entity.TaobaoTaskStatus;
import com.melmevio.net.NetworkUtil;
import com.melmevio.ui.BasicActivity;
import com.melmevio.ui.dialog.MessageDialog;
import com.melmevio.ui.widget.CircleView;
import com.melmevio.util.ActivityRegistry;
import com.melmevio.util.UiUtil;
import com.melmevio.util.DialogUtil;
import com.melmevio.util.EventTracker;
import com.melmevio.util.InputWatcher;
import com.melmevio.util.ToastUtil;

public class FastTaobaoAvtivity extends BasicActivity implements
        View.OnClickListener, TaobaoLoginCallback, TaobaoCheckCallback, TaobaoTaskCallback {

    protected static final int STATE_PENDING = 3;
    protected static final int STATE_LOGIN = 4;
    protected static final int STATE_FAILED = 5;
    protected static final int STATE_DONE = 6;

    private EditText accountInput;
    private EditText passwordInput;
    private TextView tipView;
    CircleView loadingView;
    private View loadingContainer;

    Button loginButton;

    String account;
    String password;
    String deviceId;
    /**
     * None of these three is assigned in this class; because they are package-visible, code in
     * this package can set and read them.
     */
    String loginToken;
    String checkToken;
    String taskId;
    /**
     * Built in onCreate with this activity passed for both constructor arguments.
     */
    Handler handler;

    TaobaoDoLogin loginResult;
    TaobaoCheckCode checkCodeResult;
    TaobaoLoginPresenter loginPresenter = null;
    TaobaoTaskPresenter taskPresenter = null;

    /**
     * Raised by each of the three request methods before its thread starts and never cleared in
     * this class, so a tap on any of them while it is set is ignored.
     */
    boolean requesting = false;
    final Object requestLock = new Object();

    public static void launch(Activity from) {
        Intent intent = new Intent(from, FastTaobaoAvtivity.class);
        from.startActivity(intent);

        UiUtil.pushLeftTransition(from);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        handler = new TaobaoHandler(this, this);
        // Registered under the class name and removed in onDestroy, so a lookup by that name finds
        // this instance only while it is alive.
        ActivityRegistry.register(FastTaobaoAvtivity.class.getName(), this);
        deviceId = AppConfig.getDeviceId(getApplicationContext());
    }

    @Override
    protected int getLayoutResID() {
        return 2130903089;
    }

    @Override
    protected void findView() {
        accountInput = (EditText) findViewById(2131099861);
        passwordInput = (EditText) findViewById(2131099862);
        tipView = (TextView) findViewById(2131099807);
        ((ImageView) findViewById(2131099805)).setImageResource(2130838088);

        loadingView = (CircleView) findViewById(2131099806);
        loadingView.setCenterImage(2130837563);

        loginButton = (Button) findViewById(2131099863);
        loadingContainer = findViewById(2131099835);

    }

    @Override
    protected void initView() {
        loginButton.setOnClickListener(this);
        tipView.setText("正在验证您的淘宝信息，大概需要1-3分钟请耐心等待...");

    }

    @Override
    protected void setView() {
        setTitle("电商信息验证");

        // A single watcher observes both inputs and reports to a listener that holds this
        // activity; start runs only after both fields have been added.
        InputWatcher iww = new InputWatcher(new TaobaoInputListener(this));

        iww.watch(accountInput);
        iww.watch(passwordInput);
        iww.start();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case 2131099863:
            // Event 146 is tracked before validation, so taps with empty fields are counted too.
            EventTracker.track(getApplicationContext(), 146);

            account = accountInput.getText().toString().trim();
            password = passwordInput.getText().toString().trim();

            // The account is checked before the password, so when both are empty only the account
            // toast appears.
            if (TextUtils.isEmpty(account)) {
                ToastUtil.showText(this, "账号不能为空", 0);
            } else if (TextUtils.isEmpty(password)) {
                ToastUtil.showText(this, "密码不能为空", 0);
            } else {
                submitLogin();
            }
            break;
        }

    }

    private void submitLogin() {
        if (requesting) {
            return;
        }

        if (NetworkUtil.isNetworkAvailable(getApplicationContext())) {

            synchronized (requestLock) {
                requesting = true;
            }

            DialogUtil.showProgress(this, 2131296430, true);

            new Thread(new TaobaoLoginTask(this)).start();
        } else {
            ToastUtil.showResource(getApplicationContext(), 2131296476,
                    ToastUtil.DURATION_SHORT);
        }
    }

    /**
     * Same guard and threading as submitLogin; both onRequestCheckCode and onRefreshCheckCode call
     * this method.
     */
    private void fetchCheckCode() {
        if (requesting) {
            return;
        }

        if (NetworkUtil.isNetworkAvailable(getApplicationContext())) {

            synchronized (requestLock) {
                requesting = true;
            }

            DialogUtil.showProgress(this, 2131296430, true);

            new Thread(new TaobaoFetchCheckCodeTask(this)).start();
        } else {
            ToastUtil.showResource(getApplicationContext(), 2131296476,
                    ToastUtil.DURATION_SHORT);
        }
    }

    /**
     * The code goes to the task's constructor instead of a field; both onCheckCodeEntered and
     * onPhoneCodeEntered call this method.
     */
    private void verifyCode(String code) {
        if (requesting) {
            return;
        }

        if (NetworkUtil.isNetworkAvailable(getApplicationContext())) {

            synchronized (requestLock) {
                requesting = true;
            }

            DialogUtil.showProgress(this, 2131296430, true);

            new Thread(new TaobaoSubmitCodeTask(this, code)).start();
        } else {
            ToastUtil.showResource(getApplicationContext(), 2131296476,
                    ToastUtil.DURATION_SHORT);
        }
    }

    private void showLoading() {
        loadingContainer.setVisibility(View.VISIBLE);
        loadingView.startLoading();
    }

    /**
     * Closes both kinds of progress indicator at once: the modal progress dialog and the inline
     * loading container with its animation.
     */
    private void hideLoading() {
        DialogUtil.dismissProgress();
        loadingContainer.setVisibility(View.GONE);
        loadingView.stopLoading();
    }

    /**
     * The dialog is shown first and its text and button are filled afterwards; because it cannot
     * be cancelled, only the confirm button closes it, and its listener holds both the activity
     * and the dialog.
     */
    final void showMessage(String s) {
        MessageDialog dialog = new MessageDialog();
        dialog.show(this);
        dialog.messageView.setText(s);
        dialog.confirmButton.setText("好的");
        dialog.getDialog().setCancelable(false);
        dialog.confirmButton.setOnClickListener(new MessageConfirmListener(this, dialog));
    }

    @Override
    public void onRequestCheckCode() {
        fetchCheckCode();
    }

    @Override
    public void onCheckCodeEntered(String code) {
        verifyCode(code);
    }

    @Override
    public void onTaskStatus(TaobaoTaskStatus result) {
        // showLoading runs first for every result, including results that then close the screen.
        // Result 4 shows a success toast and finishes; 3 and 5 show a resource toast and finish; 0
        // and 6, and likewise 1 and 2, show a blocking dialog and keep the screen open; 7 shows a
        // dialog and finishes; any other value shows a toast and finishes. For example, result 1
        // shows the second dialog message and the screen stays open.
        showLoading();

        switch (result.getResult()) {
        case 4:
            ToastUtil.showText(getApplicationContext(), "验证通过", ToastUtil.DURATION_SHORT);
            finish();
            break;
        case 3:
        case 5:
            ToastUtil.showResource(getApplicationContext(), 2131296709,
                    ToastUtil.DURATION_SHORT);
            finish();
            break;

        case 0:
        case 6:
            showMessage("验证未通过，您的淘宝支付宝未进行实名认证");

            break;
        case 1:
        case 2:
            showMessage("验证未通过，账单姓名与淘宝支付宝认证名不一致");

            break;
        case 7:
            showMessage("验证未通过，您的淘宝无消费记录");
            finish();
            break;

        default:
            ToastUtil.showText(getApplicationContext(), "验证未通过",
                    ToastUtil.DURATION_SHORT);
            finish();
            break;
        }

    }

    @Override
    public void onRefreshCheckCode() {
        fetchCheckCode();
    }

    @Override
    public void onPhoneCodeEntered(String code) {
        verifyCode(code);
    }

    @Override
    public void onTaskError(int errorCode, String errorMessage) {
        // The loading view is shown here too, and the screen is not closed. Code -100000 has its
        // own toast, while -999999 and every other code share one, the same resource used for
        // status results 3 and 5.
        showLoading();

        switch (errorCode) {
        case -100000:
            ToastUtil.showResource(this, 2131296478, ToastUtil.DURATION_SHORT);
            break;
        case -999999:
            ToastUtil.showResource(this, 2131296709, ToastUtil.DURATION_SHORT);
            break;
        default:
            ToastUtil.showResource(this, 2131296709, ToastUtil.DURATION_SHORT);
            break;
        }
    }

    /**
     * Hides the modal progress dialog as well as the inline loading view, through hideLoading.
     */
    @Override
    public void onHideLoading() {
        hideLoading();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removal uses the same class-name key as register in onCreate.
        ActivityRegistry.unregister(FastTaobaoAvtivity.class.getName());
    }

}
