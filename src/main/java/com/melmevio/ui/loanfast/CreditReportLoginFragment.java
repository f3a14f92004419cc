/*
 * Login screen for the fast credit report flow: it loads a captcha, collects account, password and
 * captcha, and sends a login request. Each request runs on a new thread (CheckCodeRequestRunnable,
 * LoginRequestRunnable), whose callbacks store the response in checkCodeResp or loginResp and then
 * post CaptchaEvent2 or LoginEvent2. The fragment registers on EventBus in initViewState, handles
 * those events on the main thread, and unregisters in onDestroy. The login response's crawl status
 * decides whether to post a CodeRequestEvent for a next step, show a blocking dialog, or reload
 * the captcha. loginLock and loginInProgress keep a second login from starting while one runs.
 */
package com.melmevio.ui.loanfast;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.melmevio.R;
import com.melmevio.app.store.ApplyNavigator;
import com.melmevio.app.store.PreferenceStore;
import com.melmevio.entity.CreditReportLoginResp;
import com.melmevio.entity.json.CreditReportCheckCodeResp;
import com.melmevio.event.CaptchaEvent2;
import com.melmevio.event.CodeRequestEvent;
import com.melmevio.event.LoginEvent2;
import com.melmevio.net.NetworkUtil;
import com.melmevio.ui.BaseFragment;
import com.melmevio.ui.dialog.CommonDialog;
import com.melmevio.ui.widget.AutoCompleteClearEditText;
import com.melmevio.util.EventTracker;
import com.melmevio.util.FilledFormWatcher;
import com.melmevio.util.ToastUtil;

import de.greenrobot.event.EventBus;

public class CreditReportLoginFragment extends BaseFragment
        implements View.OnClickListener {
    private AutoCompleteClearEditText accountInput;
    AutoCompleteClearEditText passwordInput;
    AutoCompleteClearEditText captchaInput;
    Button loginButton;
    private TextView newUserText;

    private ImageView captchaImage;
    private TextView refreshText;

    /**
     * Written by CheckCodeRequestCallback on a worker thread just before it posts CaptchaEvent2
     * state 0, and read only in that event's handler.
     */
    CreditReportCheckCodeResp checkCodeResp;
    /**
     * Written by LoginRequestCallback before it posts LoginEvent2 state 0, and read by the state-0
     * branch of the login handler.
     */
    CreditReportLoginResp loginResp;

    /**
     * Guards loginInProgress. startLogin sets it, and both LoginRequestCallback and
     * LoginRequestRunnable's finally clear it.
     */
    final Object loginLock = new Object();
    boolean loginInProgress = false;

    /**
     * sid comes from the captcha response, and the login click refuses to send while it is empty.
     * The other three hold the input text captured at the click, which LoginRequestRunnable reads
     * from its own thread.
     */
    String sid = "";
    String accountName = "";
    String password = "";
    String captchaCode = "";

    private int loginRetryCount = 0;

    /**
     * Captcha results, delivered on the main thread. State 0 takes the sid and shows the decoded
     * Base64 image. States 1 (server error) and 2 (exception) show a fallback image and make the
     * refresh text clickable. The toast appears only while the fragment is added, since it needs
     * getActivity().
     */
    public void onEventMainThread(CaptchaEvent2 e) {
        switch (e.getState()) {
            case 0:
                this.sid = this.checkCodeResp.getData().getSid();
                this.captchaImage.setImageBitmap(this.decodeCaptcha(this.checkCodeResp.getData().getVerifyCode()));
                this.refreshText.setVisibility(View.GONE);
                break;
            case 1:
            case 2:
                this.captchaImage.setImageDrawable(this.getResources().getDrawable(2130837897));
                this.refreshText.setVisibility(View.VISIBLE);
                this.refreshText.setEnabled(true);
                if (!TextUtils.isEmpty(e.getMessage()) && this.isAdded()) {
                    ToastUtil.showText(this.getActivity(), e.getMessage(), Toast.LENGTH_SHORT);
                }
                break;
        }
    }

    /**
     * Login results. State 0 means a response arrived, so the account name is saved for prefill
     * next time before the crawl status is examined.
     */
    public void onEventMainThread(LoginEvent2 e) {
        switch (e.getState()) {
            case 0: {
                PreferenceStore.getInstance(this.mContext).putString("credit_report_account", this.accountName);

                // Statuses 504, 613, 612 and 620 post a CodeRequestEvent with types 20, 30, 21 and
                // 22 respectively, carrying the returned sid and the account. Statuses 111, 617
                // and 621 open a non-cancelable dialog. Status 103, and any other status, reload
                // the captcha, clear the password and captcha fields, and toast the server
                // message.
                if ("504".equals(this.loginResp.getData().getCrawlProcStatus())) {
                    CodeRequestEvent req = new CodeRequestEvent();
                    req.setType(20);
                    req.setSid(this.loginResp.getData().getSid());
                    req.setAccountName(this.accountName);
                    EventBus.getDefault().post(req);
                } else if ("613".equals(this.loginResp.getData().getCrawlProcStatus())) {
                    CodeRequestEvent req = new CodeRequestEvent();
                    req.setType(30);
                    req.setSid(this.loginResp.getData().getSid());
                    req.setAccountName(this.accountName);
                    EventBus.getDefault().post(req);
                } else if ("612".equals(this.loginResp.getData().getCrawlProcStatus())) {
                    CodeRequestEvent req = new CodeRequestEvent();
                    req.setType(21);
                    req.setSid(this.loginResp.getData().getSid());
                    req.setAccountName(this.accountName);
                    EventBus.getDefault().post(req);
                } else if ("620".equals(this.loginResp.getData().getCrawlProcStatus())) {
                    CodeRequestEvent req = new CodeRequestEvent();
                    req.setType(22);
                    req.setSid(this.loginResp.getData().getSid());
                    req.setAccountName(this.accountName);
                    EventBus.getDefault().post(req);
                } else if ("111".equals(this.loginResp.getData().getCrawlProcStatus())) {
                    this.showRetryDialog(this.loginResp.getData().getErrorMsg());
                } else if ("617".equals(this.loginResp.getData().getCrawlProcStatus())) {
                    this.showCreditErrorDialog(this.loginResp.getData().getErrorMsg());
                } else if ("621".equals(this.loginResp.getData().getCrawlProcStatus())) {
                    this.showLoginErrorDialog(this.loginResp.getData().getErrorMsg());
                } else if ("103".equals(this.loginResp.getData().getCrawlProcStatus())) {
                    this.refreshCheckCode();
                    this.passwordInput.setText("");
                    this.captchaInput.setText("");
                    ToastUtil.showText(this.getActivity(), this.loginResp.getData().getErrorMsg(), Toast
                            .LENGTH_SHORT);
                } else {
                    this.refreshCheckCode();
                    this.passwordInput.setText("");
                    this.captchaInput.setText("");
                    ToastUtil.showText(this.getActivity(), this.loginResp.getData().getErrorMsg(), Toast.LENGTH_SHORT);
                }
                break;
            }
            // State 1 is a server error: code 2009 opens the relogin dialog and flags
            // FastLoanCreditLimitApplyActivity for refresh, and any other code only toasts. State
            // 2 is an exception thrown in the request thread.
            case 1:
                if ("2009".equals(e.getCode())) {
                    this.showReloginDialog(e.getMessage());
                    FastLoanCreditLimitApplyActivity.setNeedRefresh(true);
                } else {
                    ToastUtil.showText(this.getActivity(), e.getMessage(), Toast.LENGTH_SHORT);
                }
                break;
            case 2:
                ToastUtil.showText(this.getActivity(), e.getMessage(), Toast.LENGTH_SHORT);
                break;
        }
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    protected void createHandler() {
    }

    @Override
    protected String getPageName() {
        return "征信登录fragment-极速";
    }

    /**
     * Inflates the layout with no parent, then binds views and runs initViewState, which also
     * registers on EventBus and requests the first captcha.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(2130903104, null);

        this.bindViews(root);
        this.initViewState();

        return root;
    }

    private void bindViews(View root) {
        this.accountInput = (AutoCompleteClearEditText) root.findViewById(R.id.cr_account_input);
        this.passwordInput = (AutoCompleteClearEditText) root.findViewById(R.id.cr_password_input);
        this.captchaInput = (AutoCompleteClearEditText) root.findViewById(R.id.cr_captcha_text);
        this.captchaImage = (ImageView) root.findViewById(R.id.cr_captcha_image);
        this.loginButton = (Button) root.findViewById(R.id.cr_login_button);
        this.newUserText = (TextView) root.findViewById(R.id.cr_new_user_text);
        this.refreshText = (TextView) root.findViewById(R.id.cr_refresh_text);
        this.refreshText.setOnClickListener(this);
        this.captchaImage.setOnClickListener(this);
    }

    private void initViewState() {
        this.loginButton.setOnClickListener(this);
        this.newUserText.setOnClickListener(this);
        this.refreshText.setVisibility(View.VISIBLE);
        // Registration happens before refreshCheckCode starts its thread, so the fragment is
        // subscribed before any captcha event can be posted.
        EventBus.getDefault().register(this);

        this.refreshCheckCode();
        // Prefills the account name stored after the last login response that reached state 0.
        this.accountInput.setText(PreferenceStore.getInstance(this.getActivity()).getString("credit_report_account"));
        this.accountInput.setTrackKey("reportName");

        // the login button is enabled only while all three inputs are filled
        FilledFormWatcher watcher = new FilledFormWatcher(new LoginButtonToggle(this));
        watcher.addView(this.accountInput);
        watcher.addView(this.passwordInput);
        watcher.addView(this.captchaInput);
        watcher.notifyFilledState();

        // The Next action moves focus from the account field to password, and from password to
        // captcha.
        this.accountInput.setOnEditorActionListener(new FocusPasswordListener(this));
        this.passwordInput.setOnEditorActionListener(new FocusCaptchaListener(this));
    }

    /**
     * Used for status 621; statuses 617 and 111 use the two methods below. All three dialogs are
     * non-cancelable, so the user must press confirm. Each confirm listener dismisses the dialog,
     * clears the captcha input and loads a new captcha.
     */
    public void showLoginErrorDialog(String message) {
        CommonDialog dialog = CommonDialog.newInstance();
        dialog.show(this.getActivity());
        dialog.messageText.setText(message);
        dialog.getConfirmButton().setText(this.getString(2131231207));
        dialog.getDialog().setCancelable(false);
        dialog.getConfirmButton().setOnClickListener(new FirstDialogRetryListener(this, dialog));
    }

    public void showCreditErrorDialog(String message) {
        CommonDialog dialog = CommonDialog.newInstance();
        dialog.show(this.getActivity());
        dialog.messageText.setText(message);
        dialog.getConfirmButton().setText(this.getString(2131231481));
        dialog.getDialog().setCancelable(false);
        dialog.getConfirmButton().setOnClickListener(new SecondDialogRetryListener(this, dialog));
    }

    public void showRetryDialog(String message) {
        CommonDialog dialog = CommonDialog.newInstance();
        dialog.show(this.getActivity());
        dialog.messageText.setText(message);
        dialog.getConfirmButton().setText(this.getString(2131231207));
        dialog.getDialog().setCancelable(false);
        dialog.getConfirmButton().setOnClickListener(new ThirdDialogRetryListener(this, dialog));
    }

    /**
     * Dialog for error code 2009. Its left button only dismisses it, and its confirm button opens
     * LoginActivity.
     */
    public void showReloginDialog(String message) {
        CommonDialog dialog = CommonDialog.newInstance();
        dialog.show(this.getActivity());
        dialog.messageText.setText(message);
        dialog.getLeftButton().setText("取消");
        dialog.getLeftButton().setOnClickListener(new DialogCancelClickListener(this, dialog));
        dialog.getConfirmButton().setText("登录");
        dialog.getConfirmButton().setOnClickListener(new DialogLoginClickListener(this, dialog));
    }

    /**
     * After unregistering, events still posted by running request threads are no longer delivered
     * to this destroyed fragment.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onClick(View clickedView) {
        switch (clickedView.getId()) {
            case R.id.cr_captcha_image:
            case R.id.cr_refresh_text:
                this.refreshCheckCode();
                break;
            case R.id.cr_login_button:
                EventTracker.trackEvent(this.getActivity(), " 极速征信登录页面—登录");
                // The text is copied into fields here because LoginRequestRunnable reads these
                // fields, not the views, from its own thread.
                this.accountName = this.accountInput.getText().toString();
                this.password = this.passwordInput.getText().toString();
                this.captchaCode = this.captchaInput.getText().toString();

                // An empty sid means no captcha response has arrived yet. The login is not sent;
                // the captcha input is cleared and a new captcha is requested instead.
                if (TextUtils.isEmpty(this.sid)) {
                    ToastUtil.showText(this.getActivity(), "登录验证码输入错误", Toast.LENGTH_SHORT);
                    this.captchaInput.setText("");
                    this.refreshCheckCode();
                } else {
                    this.startLogin();
                }
                break;
            case R.id.cr_new_user_text:
                EventTracker.trackEvent(this.getActivity(), " 极速征信登录页面-新用户注册");
                // Opens the registration screen and finishes the current activity, so this login
                // screen is left.
                FastCreditReportRegisterStep1Activity.start(this.getActivity());
                this.getActivity().finish();
                break;
        }
    }

    /**
     * Starts a loading state and a captcha thread only when the network is available. Otherwise it
     * just toasts, and no begin() is left waiting for an end().
     */
    final void refreshCheckCode() {
        if (NetworkUtil.isNetworkAvailable(this.getActivity())) {
            this.begin(false, 2131231301);
            Thread t = new Thread(new CheckCodeRequestRunnable(this));
            t.start();
        } else {
            ToastUtil.showResource(this.getActivity(), 2131231426, ToastUtil.DURATION_SHORT);
        }
    }

    private void startLogin() {
        // only one login request may run at a time
        if (!this.loginInProgress) {
            if (NetworkUtil.isNetworkAvailable(this.getActivity())) {
                // The next click can start a login only after the request returns, because the
                // callback or the runnable's finally clears this flag.
                synchronized (this.loginLock) {
                    this.loginInProgress = true;
                }

                this.begin(false, 2131231301);
                Thread t = new Thread(new LoginRequestRunnable(this));
                t.start();
            } else {
                ToastUtil.showText(this.getActivity(), this.getActivity().getString(2131231426),
                        ToastUtil.DURATION_SHORT);
            }
        }
    }

    // the captcha image arrives as a Base64 string
    protected Bitmap decodeCaptcha(String verifyCodeString) {
        // Returns null if decoding throws (bad Base64 or null input), and also when BitmapFactory
        // cannot decode the bytes as an image.
        Bitmap bm = null;

        try {
            byte[] decoded = Base64.decode(verifyCodeString, Base64.DEFAULT);
            bm = BitmapFactory.decodeByteArray(decoded, 0, decoded.length);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return bm;
    }
}
