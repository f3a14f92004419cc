/*
 * Lets a user verify a mobile number by entering the number and its carrier service password, then
 * follows the check through two timed progress rounds until a pass or fail is shown. Clicks,
 * dialog callbacks and phone-task callbacks all lead into four request methods that share one
 * requestInProgress flag, show a non-cancelable loading indicator and run a runnable on a new
 * thread. The activity registers itself as phone-task listener in onCreate and unregisters in
 * onDestroy under the same class-name key. onPhoneTaskDone starts the timers, onPhoneTaskStatus
 * stores the latest status and restarts the running round, and showTaskResult turns the stored
 * status into success or a failure dialog.
 */
package com.melmevio.ui.loanfast;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.melmevio.CreditPersonApplication;
import com.melmevio.R;
import com.melmevio.app.store.ApplyNavigator;
import com.melmevio.callback.PhoneTaskCallback;
import com.melmevio.entity.FindPhonePassWord;
import com.melmevio.entity.PhoneCheckCode;
import com.melmevio.entity.PhoneDoLogin;
import com.melmevio.entity.PhoneTaskStatus;
import com.melmevio.exception.AppException;
import com.melmevio.ui.BasicActivity;
import com.melmevio.ui.adapter.VerifyPagerAdapter;
import com.melmevio.ui.dialog.CommonDialog;
import com.melmevio.ui.common.MaskActivity;
import com.melmevio.ui.widget.CircleProgressBar;
import com.melmevio.ui.widget.ClearEditText;
import com.melmevio.ui.widget.refresh.SpringIndicator;
import com.melmevio.util.CountDownTimer;
import com.melmevio.util.EventTracker;
import com.melmevio.util.FieldValidator;
import com.melmevio.util.FilledFormWatcher;
import com.melmevio.util.ListenerRegistry;
import com.melmevio.util.OnFilledStateListener;
import com.melmevio.util.PhoneValidator;
import com.melmevio.util.ToastUtil;
import com.melmevio.util.UiUtil;
import com.melmevio.net.NetworkUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Handles its own view clicks, receives phone-task progress through the registry listener, and is
 * passed as the callback to the verify-code dialog built in onResume.
 */
public class FastPhoneActivity extends BasicActivity implements View.OnClickListener, PhoneTaskCallback, VerifyCallback, LoanFastCallback {
    String smsSender;
    String smsNumber;
    ForegroundColorSpan highlightSpan;
    Handler handler;
    CircleProgressBar progressBar;
    ViewPager viewPager;
    PhoneTaskStatus phoneTaskStatus;
    VerifyPagerAdapter pagerAdapter;
    SpringIndicator indicator;
    /**
     * Dialogs are created lazily and kept in these fields so later callbacks can query or dismiss
     * the same instance.
     */
    LoginCodeDialog loginTask = null;
    MessageVerifyCodeDialog verifyCodeDialog = null;
    CarrierServiceDialog loadingDialog = null;
    PhoneDoLogin phoneLogin;
    FindPhonePassWord findPasswordTask;
    PhoneCheckCode checkCodeTask;
    private EditText passwordInput;
    private String lastErrorMessage = "";
    private int failureCount = 0;
    int resultCode = 0;
    private AppException lastException = null;
    private ClearEditText accountInput;
    TextView hintText;
    ImageView headerIcon;
    Button submitButton;
    String accountNumber;
    String password;
    String smsBody;
    String deviceId;
    private View resultPanel;
    private View forgetPasswordView;
    /**
     * Length of the first progress round in milliseconds; startTimers also uses it as the progress
     * bar maximum, so progress values are in the same unit.
     */
    long countdownMillis = 30 * 1000;
    /**
     * Starts at 30000 ms and drops to shortIntervalMillis (2000 ms) once a status update arrives
     * during the first round.
     */
    long resendIntervalMillis = 30 * 1000;
    int timerRounds = 2;
    /**
     * Read by onPhoneTaskStatus to pick which round to restart and by onDestroy to skip cancelling
     * a timer that already ran out.
     */
    boolean firstTimerFinished = false;
    boolean secondTimerFinished = false;
    CountDownTimer firstTimer = null;
    CountDownTimer secondTimer = null;
    boolean waitingForTask = false;
    private long shortIntervalMillis = 2 * 1000;
    boolean pendingVerifyDialog = false;
    private TextView registerLink;
    String pendingTicket;
    String pendingCode;
    String pendingPhone;
    /**
     * Checked before every request and set under requestLock, so a tap or callback that arrives
     * while a request is pending is ignored without feedback.
     */
    boolean requestInProgress = false;
    final Object requestLock = new Object();

    public static void start(Activity activity) {
        Intent intent = new Intent(activity, FastPhoneActivity.class);
        activity.startActivity(intent);
        // The transition is applied after startActivity so it affects the launch that was just
        // requested.
        UiUtil.pushLeftTransition(activity);
    }

    @Override
    protected void initViews() {
        accountInput = (ClearEditText) findViewById(R.id.fast_phone_account);
        passwordInput = (EditText) findViewById(R.id.fast_phone_password);
        hintText = (TextView) findViewById(R.id.fast_hint);
        headerIcon = (ImageView) findViewById(R.id.fast_head_img);
        headerIcon.setImageDrawable(getResources().getDrawable(R.drawable.icon_fast_phone));
        submitButton = (Button) findViewById(R.id.loan_fast_submit);
        resultPanel = findViewById(R.id.report_info);
        forgetPasswordView = findViewById(R.id.forgetpassword);
        highlightSpan = new ForegroundColorSpan(getResources().getColor(R.color.color_font_orange_highlight));

        progressBar = (CircleProgressBar) findViewById(R.id.fast_phone_verify_rl);
        viewPager = (ViewPager) findViewById(R.id.phone_fast_verify_vp);
        indicator = (SpringIndicator) findViewById(R.id.phone_fast_page_indicator);
        // Both lists are built fresh here and passed together to the adapter, and the indicator is
        // then bound to the pager that owns that adapter.
        pagerAdapter = new VerifyPagerAdapter(getSupportFragmentManager(), this.buildPages(), this.buildPageTitles());
        viewPager.setAdapter(pagerAdapter);
        indicator.setViewPager(viewPager);
        registerLink = (TextView) findViewById(R.id.register_hint);
        CharSequence hint = getString(R.string.type2_no_register);
        SpannableString styledHint = new SpannableString(hint);
        // highlight the trailing link text of the hint
        styledHint.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.type2_bottom_link_color)), styledHint.length() - 7, styledHint.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        registerLink.append(styledHint);
        registerLink.setOnClickListener(this);
    }

    /**
     * Titles are listed in the same order as the pages from buildPages, two of each.
     */
    private List<String> buildPageTitles() {
        List<String> titles = new ArrayList<String>();
        titles.add("1");
        titles.add("2");

        return titles;
    }

    private List<ForecastStepPage> buildPages() {
        List<ForecastStepPage> pages = new ArrayList<ForecastStepPage>();
        ForecastStepPage stepPage1 = new ForecastStepPage();
        ForecastStepPage stepPage2 = new ForecastStepPage();

        pages.add(stepPage1);
        pages.add(stepPage2);

        return pages;
    }

    /**
     * Called when the phone task reports done: the loading indicator and any earlier result panel
     * are cleared before the first round begins. Both timers are created now but only the first is
     * started.
     */
    private void startTimers() {
        dismissLoading();
        resultPanel.setVisibility(View.GONE);
        firstTimer = new FirstCountDownTimer(this);
        secondTimer = new SecondCountDownTimer(this);
        firstTimer.start(countdownMillis);
        // Setting the maximum to countdownMillis (30000) lets onPhoneTaskStatus pass
        // progressBar.getProgress() straight back into restart.
        progressBar.setMaxProgress(countdownMillis);
    }

    final void showResultPanel() {
        resultPanel.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initListeners() {
        forgetPasswordView.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        accountInput.setTrackKey("phoneNum");
    }

    @Override
    protected void initData() {
        setTitle("手机号信息");
        String cachedAccount = CreditPersonApplication.getInstance().getAccountInfo().getAccount();
        // A cached account is copied in only when it is non-empty and passes the phone check, so a
        // stored non-phone account leaves the field blank.
        if (!TextUtils.isEmpty(cachedAccount) && PhoneValidator.isValidPhone(cachedAccount)) {
            accountInput.setText(cachedAccount);
        }

        FilledFormWatcher formWatcher = new FilledFormWatcher(new OnFilledStateListener() {
            @Override
            public void onFilledStateChanged(boolean filled) {
                submitButton.setEnabled(filled);
            }
        });
        formWatcher.addView(accountInput);
        formWatcher.addView(passwordInput);
        // Reports the current state once right away, so the submit button reflects a prefilled
        // account before the user types anything.
        formWatcher.notifyFilledState();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A carrier dialog still open when the user comes back, for example from the SMS app, is
        // closed here.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }

        // The flag is cleared before show so the verify dialog appears once per request rather
        // than on every resume. The dialog is created only on first use and reused afterwards,
        // keeping its button type.
        if (pendingVerifyDialog) {
            if (verifyCodeDialog == null) {
                verifyCodeDialog = MessageVerifyCodeDialog.newInstance(FastPhoneActivity.this, FastPhoneActivity.this);
                verifyCodeDialog.setButtonType(MessageVerifyCodeDialog.MessageVerifyDialogButtonType.SEND_MSG_TO_SERVER);
            }

            pendingVerifyDialog = false;
            verifyCodeDialog.show();
        }
    }

    final void showCarrierServiceDialog(Context context, String account, String callback) {
        // A new dialog replaces the field each time, so only the latest one is reached by
        // onResume's dismiss.
        loadingDialog = new CarrierServiceDialog(FastPhoneActivity.this, context, account, callback);

        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handler = new FastPhoneHandler(this);
        // The key must match the one used in onDestroy, or the registry keeps a reference to a
        // destroyed activity.
        ListenerRegistry.registerPhoneTaskListener(FastPhoneActivity.class.getName(), this);
        deviceId = ApplyNavigator.getAccountName(getApplicationContext());
    }

    @Override
    protected String getPageName() {
        return "极速/手机号验证";
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ListenerRegistry.unregisterPhoneTaskListener(FastPhoneActivity.class.getName());
        // Timers are cancelled only if they exist and have not finished; either may still be null
        // if the task never reported done.
        if (!firstTimerFinished && firstTimer != null) {
            firstTimer.cancel();
        }

        if (!secondTimerFinished && secondTimer != null) {
            secondTimer.cancel();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_fast_phone_account;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.forgetpassword:
                EventTracker.trackEvent(getBaseContext(), "极速/手机号验证-忘记密码");
                accountNumber = accountInput.getText().toString().trim();
                // checkMobile returns an empty string for a usable number and a user-facing
                // message otherwise, which is shown as a toast.
                String validationMessage = FieldValidator.checkMobile(accountNumber);
                if (TextUtils.isEmpty(validationMessage)) {
                    requestSendCode(accountNumber);
                } else {
                    ToastUtil.showText(FastPhoneActivity.this, validationMessage, Toast.LENGTH_SHORT);
                }

                break;
            case R.id.loan_fast_submit:
                EventTracker.trackEvent(getApplicationContext(), "极速/个人信息/手机号码-立即验证");
                accountNumber = accountInput.getText().toString().trim();
                password = passwordInput.getText().toString().trim();
                // Empty account and empty password are rejected in that order before the phone
                // format is checked, so only one toast shows per tap.
                if (TextUtils.isEmpty(accountNumber)) {
                    ToastUtil.showText(FastPhoneActivity.this, "账号不能为空", Toast.LENGTH_SHORT);
                    return;
                }

                if (TextUtils.isEmpty(password)) {
                    ToastUtil.showText(FastPhoneActivity.this, "密码不能为空", Toast.LENGTH_SHORT);
                    return;
                }

                if (PhoneValidator.isValidPhone(accountNumber)) {
                    startLoginRequest();
                } else {
                    ToastUtil.showText(getApplicationContext(), "请输入正确的手机号", ToastUtil.DURATION_SHORT);
                }

                break;
            case R.id.register_hint:
                EventTracker.trackEvent(getBaseContext(), "极速/手机号验证-实名认证");
                MaskActivity.showLayout(this, R.layout.layout_masking_type2, 8);
                break;
        }

    }

    /**
     * Like the other three request methods: a pending request or no network stops it, otherwise
     * the flag is set, a non-cancelable loading indicator appears and LoginRunnable runs on its
     * own thread with this activity.
     */
    private void startLoginRequest() {
        if (!requestInProgress) {
            if (NetworkUtil.isNetworkAvailable(getApplicationContext())) {
                synchronized (requestLock) {
                    requestInProgress = true;
                }

                showLoading(false, R.string.page_loading);
                new Thread(new LoginRunnable(this)).start();
            } else {
                ToastUtil.showResource(this.getApplicationContext(), R.string.network_not_available, ToastUtil.DURATION_SHORT);
            }
        }
    }

    /**
     * Takes the trimmed account from the forgotten-password click and passes it to
     * FindPasswordRunnable.
     */
    private void requestSendCode(String accountNumber) {
        if (!requestInProgress) {
            if (NetworkUtil.isNetworkAvailable(this.getApplicationContext())) {
                synchronized (requestLock) {
                    requestInProgress = true;
                }

                showLoading(false, R.string.page_loading);
                new Thread(new FindPasswordRunnable(this, accountNumber)).start();
            } else {
                ToastUtil.showResource(this.getApplicationContext(), R.string.network_not_available, ToastUtil.DURATION_SHORT);
            }
        }
    }

    /**
     * Reached from both onVerifyCodeSubmitted and onCodeVerified, each of which forwards the
     * entered code unchanged.
     */
    private void requestVerifyCode(String verifyCode) {
        if (!requestInProgress) {
            if (NetworkUtil.isNetworkAvailable(this.getApplicationContext())) {
                synchronized (requestLock) {
                    requestInProgress = true;
                }

                showLoading(false, R.string.page_loading);
                new Thread(new SendVerifyCodeRunnable(this, verifyCode)).start();
            } else {
                ToastUtil.showResource(this.getApplicationContext(), R.string.network_not_available, ToastUtil.DURATION_SHORT);
            }
        }
    }

    /**
     * Shared by dialog confirm, resend and poll callbacks, all of which run CheckPhoneCodeRunnable
     * without arguments.
     */
    private void requestStatusCheck() {
        if (!requestInProgress) {
            if (NetworkUtil.isNetworkAvailable(this.getApplicationContext())) {
                synchronized (requestLock) {
                    requestInProgress = true;
                }

                showLoading(false, R.string.page_loading);
                new Thread(new CheckPhoneCodeRunnable(this)).start();
            } else {
                ToastUtil.showResource(this.getApplicationContext(), R.string.network_not_available, ToastUtil.DURATION_SHORT);
            }
        }
    }

    final void showSmsDialog() {
        CommonDialog dialog = CommonDialog.newInstance();
        dialog.show(this);
        dialog.getLeftButton().setText("取消");
        dialog.getConfirmButton().setText("去发短信");
        // smsBody and smsSender must be set before this is called; if either is still null, string
        // concatenation prints the word null in the message.
        CharSequence message = "请发送短信 " + smsBody + " 到 " + smsSender + " 获取短信验证码";
        dialog.messageText.setText(message);
        dialog.getLeftButton().setOnClickListener(new DialogCancelListener(this, dialog));
        dialog.getConfirmButton().setOnClickListener(new SmsSendClickListener(this, dialog));
    }

    @Override
    public void onPhoneTaskStatus(PhoneTaskStatus status) {
        // Each status update is stored and, if a round is still running, that round restarts from
        // the bar's current progress. With the first round at 12000 of 30000, the first timer
        // restarts from 12000 and resendIntervalMillis falls to 2000.
        resultCode = 10001;
        phoneTaskStatus = status;
        if (!firstTimerFinished) {
            waitingForTask = true;
            firstTimer.restart(progressBar.getProgress());
            resendIntervalMillis = shortIntervalMillis;
        } else if (!secondTimerFinished) {
            waitingForTask = true;
            secondTimer.restart(progressBar.getProgress());
        }

    }

    final void showMessageDialog(String message) {
        CommonDialog dialog = CommonDialog.newInstance();
        dialog.show(this);
        dialog.messageText.setText(message);
        dialog.getConfirmButton().setText("好的");
        dialog.getConfirmButton().setOnClickListener(new DialogCancelListener(this, dialog));
    }

    /**
     * Same dialog as showMessageDialog, except the caller picks the confirm button text.
     */
    private void showConfirmDialog(String message, String buttonText) {
        CommonDialog dialog = CommonDialog.newInstance();
        dialog.show(this);
        dialog.messageText.setText(message);
        dialog.getConfirmButton().setText(buttonText);
        dialog.getConfirmButton().setOnClickListener(new DialogCancelListener(this, dialog));
    }

    @Override
    public void onPhoneTaskDone() {
        startTimers();
    }

    @Override
    public void onPhoneTaskError(int resultCode, String errorMessage) {
        // The result panel is shown for every error code. Code -100000 shows the network resource
        // string, while -999999 and every other code show the server message.
        showResultPanel();
        lastErrorMessage = errorMessage;
        switch (resultCode) {
            case -999999:
                ToastUtil.showText(FastPhoneActivity.this, lastErrorMessage, ToastUtil.DURATION_SHORT);
                break;
            case -100000:
                ToastUtil.showResource(FastPhoneActivity.this, R.string.network_not_available, ToastUtil.DURATION_SHORT);
                break;
            default:
                ToastUtil.showText(FastPhoneActivity.this, lastErrorMessage, ToastUtil.DURATION_SHORT);
        }

    }

    @Override
    public void onVerifyCodeSubmitted(String verifyCode) {
        requestVerifyCode(verifyCode);
    }

    @Override
    public void onVerifyDialogConfirmed() {
        // Nothing happens if the dialog was never created. It is dismissed only in
        // SEND_MSG_TO_SERVER mode, but a status check is requested for either button type.
        if (verifyCodeDialog != null) {
            if (verifyCodeDialog.getButtonType() == MessageVerifyCodeDialog.MessageVerifyDialogButtonType.SEND_MSG_TO_SERVER) {
                verifyCodeDialog.dismiss();
            }

            requestStatusCheck();
        }

    }

    @Override
    public void onCodeVerified(String verifyCode) {
        requestVerifyCode(verifyCode);
    }

    @Override
    public void onResend() {
        requestStatusCheck();
    }

    @Override
    public void onPollRequested() {
        requestStatusCheck();
    }

    final void hideLoading() {
        dismissLoading();
    }

    final void setLoadingState(boolean cancelable, int messageId) {
        showLoading(cancelable, messageId);
    }

    /**
     * The context argument is ignored; only the message and button text reach the dialog.
     */
    final void showPhoneErrorHint(Context context, String message, String buttonText) {
        showConfirmDialog(message, buttonText);
    }

    /**
     * The carrier's own ways to get the service password back (type 1 China Mobile, 2 Unicom, 3
     * Telecom).
     */
    final void showFindPasswordHint(Context context, int type, String content) {
        // The numeric type is turned into text and passed in the dialog's account slot, with
        // content as its callback argument.
        showCarrierServiceDialog(context, String.valueOf(type), content);
    }

    /**
     * Shown once both progress rounds have run: result 1 passed the check, any other result (or
     * none) failed it.
     */
    final void showTaskResult() {
        if (phoneTaskStatus != null && phoneTaskStatus.getResult() == 1) {
            ToastUtil.showText(getApplicationContext(), "手机号验证成功", ToastUtil.DURATION_SHORT);
            finish();
        } else {
            showResultPanel();
            // A null status shows the timeout text, a status with no flow message shows the
            // generic failure text, and otherwise the server's flow message is shown.
            showMessageDialog(phoneTaskStatus == null ? "验证超时，请重试" : TextUtils.isEmpty(phoneTaskStatus.getFlowStatusMsg())
                    ? "手机号验证未通过" : phoneTaskStatus.getFlowStatusMsg());
        }
    }
}
