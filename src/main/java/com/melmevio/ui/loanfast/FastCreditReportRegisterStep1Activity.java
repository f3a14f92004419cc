/*
 * Collects the ID-card number and an image captcha for the first step of a credit-report account
 * registration. On start it fetches any known name and ID card, plus a captcha, on worker threads.
 * Each result arrives as an event on the main thread, where the handler reads the matching
 * response field (userNameCard, checkCodeResp or registerResp); this class itself never assigns
 * those fields. The next button validates the ID card and then submits on another worker thread.
 * The RegisterEvent handler routes by crawl status to step two, a refusal page, a dialog or a
 * fresh captcha, using the sid kept from the latest captcha response.
 */
package com.melmevio.ui.loanfast;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.melmevio.R;
import com.melmevio.entity.CreditReportRegisterResp;
import com.melmevio.entity.json.CreditReportCheckCodeResp;
import com.melmevio.entity.normalentry.UserNameCardResp;
import com.melmevio.event.CaptchaEvent;
import com.melmevio.event.RegisterEvent;
import com.melmevio.event.UserNameCardEvent;
import com.melmevio.ui.BasicActivity;
import com.melmevio.ui.dialog.CommonDialog;
import com.melmevio.ui.widget.AutoCompleteClearEditText;
import com.melmevio.util.AppUtils;
import com.melmevio.util.EventTracker;
import com.melmevio.util.FilledFormWatcher;
import com.melmevio.util.IdCardUtil;
import com.melmevio.util.ToastUtil;
import com.melmevio.util.UiUtil;
import com.melmevio.net.NetworkUtil;

import de.greenrobot.event.EventBus;

public class FastCreditReportRegisterStep1Activity extends BasicActivity implements View.OnClickListener {
    private ImageView backButton;
    private TextView titleText;

    AutoCompleteClearEditText accountNameInput;
    AutoCompleteClearEditText idCardInput;
    AutoCompleteClearEditText captchaInput;
    private ImageView captchaImage;
    private TextView refreshButton;
    private TextView loginLink;
    Button nextButton;
    UserNameCardResp userNameCard;
    CreditReportCheckCodeResp checkCodeResp;
    CreditReportRegisterResp registerResp;

    /**
     * Guards writes to submitting, which blocks a second registration thread while one is
     * outstanding.
     */
    final Object lock = new Object();
    boolean submitting = false;
    /**
     * ID card and captcha as entered when next is pressed, trimmed, with a lowercase x in the ID
     * card made uppercase; sid comes from the latest captcha response.
     */
    String idCard = "";
    String captcha = "";
    String sid = "";


    /**
     * Set when the captcha or name-card fetch starts; this class never clears them.
     */
    boolean loadingCaptcha = false;
    boolean loadingUserName = false;

    /**
     * Status 0 fills the form from userNameCard; statuses 1 and 2 show a toast only when the
     * message is non-empty.
     */
    public void onEventMainThread(UserNameCardEvent userNameCardEvent) {
        switch (userNameCardEvent.getStatus()) {
            case 0:
                fillKnownUserInfo();
                break;

            case 1:
            case 2:
                if (!TextUtils.isEmpty(userNameCardEvent.getMessage())) {
                    ToastUtil.showText(getApplicationContext(), userNameCardEvent.getMessage(), Toast.LENGTH_SHORT);
                }
                break;
        }
    }

    public void onEventMainThread(CaptchaEvent captchaEvent) {
        switch (captchaEvent.getStatus()) {
            case 0:
                // Each new captcha replaces sid, so the sid sent to step two belongs to the most
                // recently loaded captcha.
                sid = checkCodeResp.getData().getSid();
                captchaImage.setImageBitmap(stringToBitmap(checkCodeResp.getData().getVerifyCode()));
                refreshButton.setVisibility(View.GONE);
                break;

            case 1:
            case 2:
                // On failure a placeholder image is shown and the refresh button reappears so the
                // user can retry.
                captchaImage.setImageDrawable(getResources().getDrawable(R.drawable.default_captcha));
                refreshButton.setVisibility(View.VISIBLE);
                refreshButton.setEnabled(true);
                if (!TextUtils.isEmpty(captchaEvent.getMessage())) {
                    ToastUtil.showText(getApplicationContext(), captchaEvent.getMessage(), Toast.LENGTH_SHORT);
                }
                break;
        }
    }

    public void onEventMainThread(RegisterEvent registerEvent) {
        switch (registerEvent.getStatus()) {
            case 0:
                // Status 500 opens step two with the captcha sid and keeps this page open; 602
                // opens the refusal page and closes this one; 615 and 610 show dialogs.
                if ("500".equals(registerResp.getData().getCrawlProcStatus())) {

                    FastCreditReportRegisterStep2Activity.start(this, sid);
                } else if ("602".equals(registerResp.getData().getCrawlProcStatus())) {
                    CreditReportRegisterRefuseActivity.start(this, registerResp.getData().getErrorMsg(), true);
                    finish();
                } else if ("615".equals(registerResp.getData().getCrawlProcStatus())) {

                    showErrorDialog(registerResp.getData().getErrorMsg());
                } else if ("610".equals(registerResp.getData().getCrawlProcStatus())) {
                    showReRegisterDialog(registerResp.getData().getErrorMsg());

                } else {
                    // Other statuses fetch a fresh captcha and clear the typed one before showing
                    // the server message, so a retry uses a new image.
                    loadCaptcha();
                    captchaInput.setText("");
                    ToastUtil.showText(getApplicationContext(), registerResp.getData().getErrorMsg(), Toast.LENGTH_SHORT);
                }
                break;

            case 1:
            case 2:
                ToastUtil.showText(getApplicationContext(), registerEvent.getMessage(), Toast.LENGTH_SHORT);
                break;
        }
    }

    private void fillKnownUserInfo() {
        // The name is tested after trimming, so a blank name leaves the field editable, but the
        // untrimmed value is what gets displayed.
        if (!TextUtils.isEmpty(userNameCard.getData().getAccountName().trim())) {

            accountNameInput.setText(userNameCard.getData().getAccountName());
            accountNameInput.setBackgroundColor(Color.TRANSPARENT);
            accountNameInput.setClearIconVisible(false);
            // Prefilled fields are locked and drawn without a background, so they read as plain
            // text.
            accountNameInput.setEnabled(false);
        }

        // The ID card is not trimmed before this check, and unlike the name field its clear icon
        // is left as it is.
        if (!TextUtils.isEmpty(userNameCard.getData().getIdCard())) {

            idCardInput.setText(userNameCard.getData().getIdCard());
            idCardInput.setBackgroundColor(Color.TRANSPARENT);
            idCardInput.setEnabled(false);
        }

    }

    /**
     * No extras are passed; everything this page needs is loaded from the network after launch.
     */
    public static void start(Activity activity) {
        Intent it = new Intent(activity, FastCreditReportRegisterStep1Activity.class);
        activity.startActivity(it);
        UiUtil.pushLeftTransition(activity);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initViews() {
        backButton = (ImageView) findViewById(R.id.actionbar_back_btn);
        titleText = (TextView) findViewById(R.id.actionbar_title_txt);

        accountNameInput = (AutoCompleteClearEditText) findViewById(R.id.fcr_name_input);
        idCardInput = (AutoCompleteClearEditText) findViewById(R.id.fcr_id_input);
        captchaInput = (AutoCompleteClearEditText) findViewById(R.id.fcr_captcha_input);
        captchaImage = (ImageView) findViewById(R.id.fcr_captcha_img);
        refreshButton = (TextView) findViewById(R.id.fcr_refresh_btn);
        loginLink = (TextView) findViewById(R.id.fcr_in_btn);
        nextButton = (Button) findViewById(R.id.fcr_next_btn);
    }

    @Override
    protected void initListeners() {
        titleText.setText(getString(R.string.login_credit_report));
        // Registering before the two fetches start means their result events already have a
        // subscriber when they are posted.
        EventBus.getDefault().register(this);
        refreshButton.setVisibility(View.VISIBLE);

        loadUserNameCard();
        loadCaptcha();

        idCardInput.setFilters(new InputFilter[]{AppUtils.createIdCardFilter(this)});
        captchaInput.setFilters(new InputFilter[]{AppUtils.createLetterFilter(this)});

        // Only the ID-card and captcha fields are added to the watcher; notifyFilledState reports
        // their current state right away instead of waiting for the first edit.
        FilledFormWatcher formWatcher = new FilledFormWatcher(new Step1SubmitEnabledCallback(this));
        formWatcher.addView(idCardInput);
        formWatcher.addView(captchaInput);
        formWatcher.notifyFilledState();

        accountNameInput.setOnEditorActionListener(new Step1IdFocusListener(this));
        idCardInput.setOnEditorActionListener(new Step1NameFocusListener(this));
    }

    @Override
    protected void initData() {
        backButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);
        loginLink.setOnClickListener(this);
        refreshButton.setOnClickListener(this);
        captchaImage.setOnClickListener(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fast_register_step1;
    }

    @Override
    protected String getPageName() {
        return "极速征信注册账号第一步";
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.actionbar_back_btn:
                finish();
                break;
            case R.id.fcr_next_btn:
                EventTracker.trackEvent(this, "极速征信注册账号第一步-下一步");
                idCard = idCardInput.getText().toString().trim();
                captcha = captchaInput.getText().toString().trim();
                // Validation runs on the text before x is replaced by X. A non-empty hint means
                // the number failed, and a fixed message is shown instead of the hint.
                String idCardHint = IdCardUtil.validate(idCard);

                idCard = idCard.replace("x", "X");
                if (!TextUtils.isEmpty(idCardHint)) {
                    ToastUtil.showText(getApplicationContext(), "请输入正确的身份证号码", Toast.LENGTH_SHORT);
                    break;
                }

                submitRegistration();
                break;
            case R.id.fcr_in_btn:
                EventTracker.trackEvent(this, "极速征信注册账号第一步-直接登录");
                // Switches to the existing-account page and drops this one from the back stack.
                FastCreditReportActivity.start((Activity) this);
                finish();
                break;
            case R.id.fcr_captcha_img:
            case R.id.fcr_refresh_btn:
                EventTracker.trackEvent(this, "极速征信注册账号第一步-图片验证码");
                // Both the captcha image and the refresh link reload the captcha and clear the old
                // entry.
                loadCaptcha();
                captchaInput.setText("");
                break;
        }
    }

    public void showErrorDialog(String msg) {
        CommonDialog dialog = CommonDialog.newInstance();
        dialog.show(this);
        dialog.messageText.setText(msg);
        // The dialog cannot be cancelled, so it stays until its confirm button is pressed.
        dialog.getConfirmButton().setText(getString(R.string.iknow));
        dialog.getDialog().setCancelable(false);
        dialog.getConfirmButton().setOnClickListener(new Step1OkDialogListener(this, dialog));
    }

    /**
     * Works like showErrorDialog, but with a re-register label and Step1ResetListener on the
     * confirm button.
     */
    public void showReRegisterDialog(String msg) {
        CommonDialog dialog = CommonDialog.newInstance();
        dialog.show(this);
        dialog.messageText.setText(msg);
        dialog.getConfirmButton().setText("重新注册");
        dialog.getDialog().setCancelable(false);
        dialog.getConfirmButton().setOnClickListener(new Step1ResetListener(this, dialog));
    }

    final void loadUserNameCard() {
        // Without a network only a toast is shown, and loadingUserName is left unchanged.
        if (NetworkUtil.isNetworkAvailable(this)) {
            loadingUserName = true;
            showLoading(false, R.string.msg_dayi_waiting);
            new Thread(new UserNameCardTask(this)).start();
        } else {
            ToastUtil.showResource(this, R.string.msg_net_error, ToastUtil.DURATION_SHORT);
        }
    }

    final void loadCaptcha() {
        if (NetworkUtil.isNetworkAvailable(this)) {
            loadingCaptcha = true;
            // Each fetch shows the loading overlay; hideLoading is the matching way to remove it
            // from a worker thread.
            showLoading(false, R.string.msg_dayi_waiting);
            new Thread(new CheckCodeTask(this)).start();
        } else {
            ToastUtil.showResource(getApplicationContext(), R.string.msg_net_error, ToastUtil.DURATION_SHORT);
        }
    }

    private void submitRegistration() {
        // While submitting is true, repeated taps on next start no further request.
        if (!submitting) {
            //Test net.
            if (NetworkUtil.isNetworkAvailable(this)) {
                synchronized (lock) {
                    submitting = true;
                }
                showLoading(false, R.string.msg_dayi_waiting);
                // Runs the registration request off the UI thread, leaving the loading overlay up.
                new Thread(new Step1RegisterTask(this)).start();
            } else {
                ToastUtil.showText(this, getString(R.string.msg_net_error), ToastUtil.DURATION_SHORT);
            }
        }
    }


    final void hideLoading() {
        // runOnUiThread makes dismissLoading run on the main thread, so the method can be called
        // from worker threads; when called on the main thread, it runs immediately.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dismissLoading();
            }
        });
    }
}
