/*
 * Handles the first step of registering a credit report account. It loads the account name and a
 * captcha image at the same time, then submits the ID card number and the typed captcha. Each
 * network task runs on its own thread, and its result comes back as a CreditReportRegisterEvent on
 * the EventBus, where the event type picks the branch. The loadingAccount and loadingCaptcha flags
 * keep the shared loading indicator up until both loads have reported. On submit, the returned
 * crawl status opens step 2 with the captcha sid, opens the refuse page, shows one of two dialogs,
 * or reloads the captcha and shows the error. When offline, each load posts a failed event itself,
 * so the same handler shows the retry state.
 */
package com.melmevio.ui.hpf;

import android.app.Activity;
import android.content.Intent;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.melmevio.R;
import com.melmevio.entity.hpf.HPFRegisterData;
import com.melmevio.event.CreditReportRegisterEvent;
import com.melmevio.net.NetworkUtil;
import com.melmevio.ui.BasicActivity;
import com.melmevio.ui.dialog.CommonDialog;
import com.melmevio.ui.widget.AutoCompleteClearEditText;
import com.melmevio.util.AppUtils;
import com.melmevio.util.EventTracker;
import com.melmevio.util.FilledFormWatcher;
import com.melmevio.util.HpfCreditReportHelper;
import com.melmevio.util.IdCardUtil;
import com.melmevio.util.ToastUtil;
import com.melmevio.util.UiUtil;

import de.greenrobot.event.EventBus;

public class HPFCreditReportRegisterStep1Activity extends BasicActivity implements
        View.OnClickListener {

    /**
     * accountName and idCard are filled from the account response. idCard is overwritten from the
     * input field when Next is tapped.
     */
    String accountName = null;
    String idCard = null;
    String verifyCode = null;
    /**
     * Session id from the latest successful captcha response. Step 2 receives this value, so each
     * captcha reload replaces it.
     */
    String sid = null;

    TextView accountNameText;
    AutoCompleteClearEditText verifyCodeInput;
    Button nextButton;

    /**
     * The account and captcha loads share one loading indicator, so both flags must be false
     * before it is dismissed.
     */
    boolean loadingAccount = false;
    boolean loadingCaptcha = false;
    HPFRegisterData registerData;
    private ImageView closeButton;
    private TextView titleText;
    private AutoCompleteClearEditText idCardInput;
    private ImageView captchaImage;
    private TextView captchaRetryText;

    private TextView loginText;

    /**
     * EventBus calls this on the main thread. The event type selects the account, captcha or step
     * 1 submit branch.
     */
    public void onEventMainThread(CreditReportRegisterEvent event) {
        if (event.getType().equals(CreditReportRegisterEvent.TYPE_ACCOUNT_INFO)) {

            loadingAccount = false;
            // The flag was just cleared, so loadingCaptcha alone decides. If the captcha is still
            // loading, the indicator stays up.
            if (!loadingCaptcha && !loadingAccount) {
                dismissLoading();
            }

            if (event.getStatus() == 0) { // 返回成功

                registerData = event.getRegisterData();
                // A success with no data or an empty name is handled like a failure. The name view
                // turns red and becomes a tap target that calls loadAccountInfo again.
                if (registerData == null || TextUtils.isEmpty(registerData.getAccountName())) {
                    accountNameText.setText("网络异常，请点击重试");
                    accountNameText.setTextColor(getResources().getColor(R.color.hpf_red));
                    accountNameText.setEnabled(true);
                    accountNameText.setOnClickListener(this);
                    // On this path a toast appears only when a message exists. The failure path
                    // below always shows a toast.
                    if (!TextUtils.isEmpty(event.getMessage())) {

                        ToastUtil.showText(this, event.getMessage(), 0);
                    }

                } else {
                    accountName = registerData.getAccountName();
                    idCard = registerData.getIdCard();
                    accountNameText.setEnabled(false);
                    accountNameText.setText(registerData.getAccountName());
                    accountNameText.setTextColor(getResources().getColor(R.color.hpf_text_hint));
                    verifyCodeInput.setText("");

                    // 当用户身份证信息存在时，无法修改
                    if (!TextUtils.isEmpty(registerData.getIdCard())) {
                        idCardInput.setText(registerData.getIdCard());
                        idCardInput.setEnabled(false);
                        idCardInput.setClearIconVisible(false);
                        idCardInput.setBackgroundResource(R.color.hpf_input_disabled);
                    }

                }
            } else {
                accountNameText.setText("网络异常，请点击重试");
                accountNameText.setTextColor(getResources().getColor(R.color.hpf_red));
                accountNameText.setEnabled(true);
                accountNameText.setOnClickListener(this);

                ToastUtil.showText(this, event.getMessage(), 0);
            }

        } else if (event.getType().equals(CreditReportRegisterEvent.TYPE_CAPTCHA)) {

            loadingCaptcha = false;
            if (!loadingCaptcha && !loadingAccount) {
                dismissLoading();
            }

            if (event.getStatus() == 0) { // 返回成功
                registerData = event.getRegisterData();
                // The captcha arrives as Base64 text and is decoded into a bitmap. The sid in the
                // same response is the one later passed to step 2.
                captchaImage.setImageBitmap(HpfCreditReportHelper.decodeBase64Bitmap(registerData.getVerifyCode()));
                sid = registerData.getSid();
                captchaRetryText.setVisibility(View.GONE);

            } else {
                // On failure a placeholder image replaces the captcha and the retry text becomes
                // visible again. Tapping either one reloads the captcha.
                captchaRetryText.setEnabled(true);
                captchaImage.setImageDrawable(getResources().getDrawable(R.drawable.bg_captcha));

                captchaRetryText.setVisibility(View.VISIBLE);
                ToastUtil.showText(this, event.getMessage(), 0);

            }

        } else if (event.getType().equals(CreditReportRegisterEvent.TYPE_STEP1_SUBMIT)) {
            dismissLoading();
            if (event.getStatus() == 0) {
                registerData = event.getRegisterData();
                // Status 500 moves on to step 2 with the captcha sid. Any status other than 500,
                // 602, 615 or 610 reloads the captcha and clears the typed code, so the next try
                // uses a fresh image.
                if (registerData.getCrawlProcStatus().equals("500")) {

                    HPFCreditReportRegisterStep2Activity.start(this, sid);

                } else if (registerData.getCrawlProcStatus().equals("602")) {
                    HPFCreditReportRegisterRefuseActivity.launch(this, event.getRegisterData().getErrorMsg());

                } else if (registerData.getCrawlProcStatus().equals("615")) {

                    showErrorDialog(event.getRegisterData().getErrorMsg());
                } else if (registerData.getCrawlProcStatus().equals("610")) {
                    showReRegisterDialog(event.getRegisterData().getErrorMsg());

                } else {
                    loadCaptcha();

                    verifyCodeInput.setText("");
                    ToastUtil.showText(this, event.getRegisterData().getErrorMsg(), 0);

                }

            } else {

                ToastUtil.showText(this, event.getMessage(), 0);
            }

        }
    }

    public static void start(Activity activity) {
        Intent intent = new Intent(activity, HPFCreditReportRegisterStep1Activity.class);
        // Uses the same request code, 67, as the introduction screen.
        activity.startActivityForResult(intent, 67);
        UiUtil.pushLeftTransition(activity);
    }

    @Override
    protected void initViews() {
        closeButton = (ImageView) findViewById(R.id.iv_close);
        titleText = (TextView) findViewById(R.id.tv_title);
        nextButton = (Button) findViewById(R.id.btn_next);
        loginText = (TextView) findViewById(R.id.tv_register_login);
        accountNameText = (TextView) findViewById(R.id.tv_account_name);
        idCardInput = (AutoCompleteClearEditText) findViewById(R.id.et_id_card);
        verifyCodeInput = (AutoCompleteClearEditText) findViewById(R.id.et_verify_code);
        captchaImage = (ImageView) findViewById(R.id.iv_captcha);
        captchaRetryText = (TextView) findViewById(R.id.tv_captcha_retry);

    }

    @Override
    protected void initData() {
        titleText.setText("注册征信账号");

        // Stays disabled until an account load fails. The failure branch then enables it and makes
        // it a retry button.
        accountNameText.setEnabled(false);
        EventBus.getDefault().register(this);
        loadAccountInfo(); // 加载用户名
        loadCaptcha(); // 加载图形验证码
        verifyCodeInput.setText("");
        // The retry text starts visible and is hidden only after a captcha loads successfully.
        captchaRetryText.setVisibility(View.VISIBLE);
        captchaRetryText.setOnClickListener(this);
        captchaImage.setOnClickListener(this);
        idCardInput.setFilters(new InputFilter[]{AppUtils.createEmailFilter(this)});
        verifyCodeInput.setFilters(new InputFilter[]{AppUtils.createLetterFilter(this)});
        // Both inputs feed one FilledFormWatcher, whose listener receives this activity.
        // notifyFilledState is called only after both views have been added.
        FilledFormWatcher formWatcher = new FilledFormWatcher(
                new Step1ButtonStateListener(this));
        formWatcher.addView(idCardInput);
        formWatcher.addView(verifyCodeInput);
        formWatcher.notifyFilledState();
        idCardInput.setOnEditorActionListener(new Step1EditorActionListener(this));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initData, so threads that finish after destruction no
        // longer deliver events here.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initListeners() {
        closeButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);
        loginText.setOnClickListener(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.hpf_creditreport_register_step1;
    }

    @Override
    protected String getPageName() {
        return "征信报告注册页面";
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_captcha_retry:
            case R.id.iv_captcha:
                EventTracker.trackEvent(this, "注册账号第一步-图片验证码");
                loadCaptcha();
                verifyCodeInput.setText("");
                break;
            case R.id.btn_next:
                EventTracker.trackEvent(this, "注册账号第一步-下一步");
                // Validation sees the trimmed input as typed. Only afterwards is a lowercase x
                // turned into X, so an input ending in x is submitted ending in X.
                idCard = idCardInput.getText().toString().trim();
                verifyCode = verifyCodeInput.getText().toString().trim();
                String idCardErrorMessage = IdCardUtil.validate(idCard);
                idCard = idCard.replace("x", "X");

                // Any non-empty message from IdCardUtil blocks submission. The toast shows a fixed
                // text rather than that message.
                if (!TextUtils.isEmpty(idCardErrorMessage)) {
                    ToastUtil.showText(getApplicationContext(), "请输入正确的身份证号码", 0);

                } else {
                    submitStep1();

                }

                break;
            // Only reachable after a failed account load, because only the failure branches set
            // this listener and enable the view.
            case R.id.tv_account_name:
                loadAccountInfo(); // 加载用户名
                break;
            case R.id.iv_close:
                finish();
                break;

            case R.id.tv_register_login:
                EventTracker.trackEvent(this, "注册账号第一步-直接登录");
                HPFCreditReportActivity.start(this);
                finish();
                break;
        }

    }

    public void showErrorDialog(String message) {
        CommonDialog dialog = CommonDialog.newInstance();
        dialog.show(this);
        dialog.messageText.setText(message);
        dialog.getConfirmButton().setText(getString(R.string.hpf_open_report));
        // The dialog cannot be cancelled, so the user leaves it only through the confirm button
        // and Step1OpenReportClickListener.
        dialog.getDialog().setCancelable(false);
        dialog.getConfirmButton().setOnClickListener(
                new Step1OpenReportClickListener(this, dialog));

    }

    public void showReRegisterDialog(String message) {
        CommonDialog dialog = CommonDialog.newInstance();
        dialog.show(this);
        dialog.messageText.setText(message);
        dialog.getConfirmButton().setText("重新注册");
        // Also not cancelable, so Step1RetryClickListener on the confirm button is the only way
        // out.
        dialog.getDialog().setCancelable(false);
        dialog.getConfirmButton().setOnClickListener(
                new Step1RetryClickListener(this, dialog));

    }

    /**
     * Sets loadingAccount and shows the loading indicator before the thread starts. When offline,
     * it posts a failed TYPE_ACCOUNT_INFO event, so the handler shows the same red retry state as
     * a server failure.
     */
    final void loadAccountInfo() {
        if (NetworkUtil.isNetworkAvailable(this)) {
            showLoading(false, R.string.web_loading);
            loadingAccount = true;
            new Thread(new Step1RegisterRunnable(this)).start();
        } else {
            CreditReportRegisterEvent event = new CreditReportRegisterEvent();
            event.setType(CreditReportRegisterEvent.TYPE_ACCOUNT_INFO);
            event.setMessage("网络中断，请检查网络后重试！");
            event.setStatus(1);
            EventBus.getDefault().post(event);
            loadingAccount = false;

        }

    }

    /**
     * Works like loadAccountInfo for the captcha. A successful load replaces both the image and
     * the sid.
     */
    final void loadCaptcha() {
        if (NetworkUtil.isNetworkAvailable(this)) {
            loadingCaptcha = true;
            showLoading(false, R.string.web_loading);
            new Thread(new Step1ApplyRunnable(this)).start();
        } else {
            CreditReportRegisterEvent event = new CreditReportRegisterEvent();
            event.setType(CreditReportRegisterEvent.TYPE_CAPTCHA);
            event.setMessage("网络中断，请检查网络后重试！");
            event.setStatus(1);
            EventBus.getDefault().post(event);
            loadingCaptcha = false;
        }

    }

    /**
     * Unlike the two loads, this sets no loading flag, so the submit branch of the handler
     * dismisses the indicator directly.
     */
    private void submitStep1() {
        if (NetworkUtil.isNetworkAvailable(this)) {
            showLoading(false, R.string.web_loading);
            new Thread(new Step1SubmitRunnable(this)).start();
        } else {
            ToastUtil.showText(this, getString(R.string.network_is_unavailable), ToastUtil.DURATION_SHORT);
        }

    }

}
