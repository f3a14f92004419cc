/*
 * Login screen for the credit report flow: it collects account, password and captcha, fetches the
 * captcha and submits the login on background threads, and reacts to the results on the main
 * thread. Worker runnables read the fragment's package-visible fields directly, and their
 * callbacks post LoginEvent objects on the default EventBus, which onEventMainThread receives.
 * Each request calls begin before starting its thread and the event handler calls end, so every
 * outcome has to post an event to clear the loading state. A successful login is forwarded as a
 * CloseDialogEvent whose code is chosen by the crawl status.
 */
package com.melmevio.ui.hpf;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.melmevio.R;
import com.melmevio.event.CloseDialogEvent;
import com.melmevio.event.LoginEvent;
import com.melmevio.net.NetworkUtil;
import com.melmevio.ui.BaseFragment;
import com.melmevio.ui.dialog.CommonDialog;
import com.melmevio.ui.widget.AutoCompleteClearEditText;
import com.melmevio.util.EventTracker;
import com.melmevio.util.FilledFormWatcher;
import com.melmevio.util.HpfCreditReportHelper;
import com.melmevio.util.ToastUtil;

import de.greenrobot.event.EventBus;

public class HPFCreditReportLoginFragment extends BaseFragment implements View.OnClickListener {
    private AutoCompleteClearEditText accountInput;
    /**
     * Package-visible so the editor-action and dialog listeners can move focus to or clear these
     * fields.
     */
    AutoCompleteClearEditText captchaInput, passwordInput;
    /**
     * Enabled only while ButtonEnabledListener reports the form as filled.
     */
    Button loginButton;
    private TextView registerView, refreshCaptchaView;
    private ImageView captchaImage;
    /**
     * Session id from the last successful captcha load; login is only sent once it is set, and
     * LoginRunnable sends it with the credentials.
     */
    String sid = null;
    /**
     * These three values are snapshots of the inputs taken when the login button is pressed;
     * LoginRunnable reads them from its own thread, and username is reused after login to save it
     * and to fill the CloseDialogEvent.
     */
    String username = null;
    String password = null;
    String captchaCode = null;

    @Override
    protected void createHandler() {

    }

    @Override
    protected String getPageName() {
        return null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.hpf_creditreport_login, null);
        // bindViews must run first because initEvents uses the views it binds.
        bindViews(view);
        initEvents();
        return view;
    }

    private void bindViews(View view) {
        accountInput = (AutoCompleteClearEditText) view.findViewById(R.id.hpf_login_account);
        passwordInput = (AutoCompleteClearEditText) view.findViewById(R.id.hpf_login_password);
        captchaInput = (AutoCompleteClearEditText) view.findViewById(R.id.hpf_login_captcha);
        captchaImage = (ImageView) view.findViewById(R.id.hpf_login_captcha_image_iv);
        loginButton = (Button) view.findViewById(R.id.hpf_login_login_btn);
        registerView = (TextView) view.findViewById(R.id.hpf_login_register_link);
        refreshCaptchaView = (TextView) view.findViewById(R.id.hpf_login_captcha_refresh_tv);
        // The refresh text and the captcha image both route to onClick, where either one reloads
        // the captcha.
        refreshCaptchaView.setOnClickListener(this);
        captchaImage.setOnClickListener(this);
    }

    private void initEvents() {
        loginButton.setOnClickListener(this);
        registerView.setOnClickListener(this);
        refreshCaptchaView.setVisibility(View.VISIBLE);
        // Registration has to come before loadCaptcha, whose offline path posts its failure event
        // right away on the main thread; it is undone in onDestroy.
        EventBus.getDefault().register(this);
        loadCaptcha();
        // Prefills the account with the username saved after the last successful login.
        accountInput.setText(HpfCreditReportHelper.getUsername(getActivity()));

        // notifyFilledState is called once after the three fields are added so the button's state
        // matches their current contents from the start, for example after the account has been
        // prefilled.
        FilledFormWatcher watcher = new FilledFormWatcher(new ButtonEnabledListener(this));
        watcher.addView(accountInput);
        watcher.addView(passwordInput);
        watcher.addView(captchaInput);
        watcher.notifyFilledState();
        // Next on the account field moves to the password field, and Next on the password field
        // moves to the captcha field.
        accountInput.setOnEditorActionListener(new AccountInputActionListener(this));

        passwordInput.setOnEditorActionListener(new PasswordInputActionListener(this));
    }

    /**
     * Runs on the main thread for every LoginEvent. A captcha event with code 0 shows the decoded
     * image and stores its sid; any other code shows the error image, re-enables the refresh link
     * and toasts the message. A login event with code 0 is dispatched on the crawl status, and any
     * other code only toasts the message.
     */
    public void onEventMainThread(LoginEvent event) {
        if (event.getType().equals(LoginEvent.TYPE_CAPTCHA)) {
            // Both branches call end first to close the loading state started by begin.
            end();
            if (event.getCode() == 0) {// 加载验证码成功
                refreshCaptchaView.setVisibility(View.GONE);
                captchaImage.setImageBitmap(HpfCreditReportHelper.decodeBase64Bitmap(event.getData().getVerifyCode()));
                sid = event.getData().getSid();
            } else {// 加载验证码失败
                refreshCaptchaView.setVisibility(View.VISIBLE);
                refreshCaptchaView.setEnabled(true);
                captchaImage.setImageDrawable(getResources().getDrawable(R.drawable.camera_img_error_small));
                ToastUtil.showText(getActivity(), event.getMessage(), Toast.LENGTH_SHORT);
            }
        } else if (event.getType().equals(LoginEvent.TYPE_LOGIN)) {
            end();
            if (event.getCode() == 0) {// 登录成功
                // The username is saved for any login response with code 0, before the crawl
                // status is checked, including statuses that go on to show an error.
                HpfCreditReportHelper.setUsername(getActivity(), username);
                // Statuses 504, 613, 612 and 620 map to CloseDialogEvent codes 20, 30, 21 and 22,
                // each carrying the new sid and the username; 111, 617 and 621 open the notice,
                // relogin and error dialogs with the server's message; any other status, 103
                // included, reloads the captcha, clears password and captcha, and toasts the
                // message.
                if (event.getData().getCrawlProcStatus().equals("504")) {
                    CloseDialogEvent dialogEvent = new CloseDialogEvent();
                    dialogEvent.setCode(20);
                    dialogEvent.setSid(event.getData().getSid());
                    dialogEvent.setUsername(username);
                    EventBus.getDefault().post(dialogEvent);
                } else if (event.getData().getCrawlProcStatus().equals("613")) {
                    CloseDialogEvent dialogEvent = new CloseDialogEvent();
                    dialogEvent.setCode(30);
                    dialogEvent.setSid(event.getData().getSid());
                    dialogEvent.setUsername(username);
                    EventBus.getDefault().post(dialogEvent);
                } else if (event.getData().getCrawlProcStatus().equals("612")) {
                    CloseDialogEvent dialogEvent = new CloseDialogEvent();
                    dialogEvent.setCode(21);
                    dialogEvent.setSid(event.getData().getSid());
                    dialogEvent.setUsername(username);
                    EventBus.getDefault().post(dialogEvent);
                } else if (event.getData().getCrawlProcStatus().equals("620")) {
                    CloseDialogEvent dialogEvent = new CloseDialogEvent();
                    dialogEvent.setCode(22);
                    dialogEvent.setSid(event.getData().getSid());
                    dialogEvent.setUsername(username);
                    EventBus.getDefault().post(dialogEvent);
                } else if (event.getData().getCrawlProcStatus().equals("111")) {
                    showNoticeDialog(event.getData().getErrorMsg());
                } else if (event.getData().getCrawlProcStatus().equals("617")) {
                    showReloginDialog(event.getData().getErrorMsg());
                } else if (event.getData().getCrawlProcStatus().equals("621")) {
                    showErrorDialog(event.getData().getErrorMsg());
                } else if (event.getData().getCrawlProcStatus().equals("103")) {
                    loadCaptcha();
                    passwordInput.setText("");
                    captchaInput.setText("");
                    ToastUtil.showText(getActivity(), event.getData().getErrorMsg(), Toast.LENGTH_SHORT);
                } else {
                    loadCaptcha();
                    passwordInput.setText("");
                    captchaInput.setText("");
                    ToastUtil.showText(getActivity(), event.getData().getErrorMsg(), Toast.LENGTH_SHORT);
                }
            } else {
                ToastUtil.showText(getActivity(), event.getMessage(), Toast.LENGTH_SHORT);
            }
        }

    }

    /**
     * The three dialog builders differ only in button text and listener. Each dialog is made
     * non-cancelable, so back and outside touches do not close it and the confirm button, whose
     * listener dismisses the dialog, clears the captcha and reloads it, is the way out.
     */
    public void showErrorDialog(String message) {
        CommonDialog commonDialog = CommonDialog.newInstance();
        commonDialog.show(getActivity());
        commonDialog.messageText.setText(message);
        commonDialog.getConfirmButton().setText("我知道了");
        commonDialog.getDialog().setCancelable(false);
        commonDialog.getConfirmButton().setOnClickListener(new ErrorDialogDismissListener(this, commonDialog));
    }

    public void showReloginDialog(String message) {
        CommonDialog commonDialog = CommonDialog.newInstance();
        commonDialog.show(getActivity());
        commonDialog.messageText.setText(message);
        commonDialog.getConfirmButton().setText("重新登录");
        commonDialog.getDialog().setCancelable(false);
        commonDialog.getConfirmButton().setOnClickListener(new ReloginDialogListener(this, commonDialog));
    }

    public void showNoticeDialog(String message) {
        CommonDialog commonDialog = CommonDialog.newInstance();
        commonDialog.show(getActivity());
        commonDialog.messageText.setText(message);
        commonDialog.getConfirmButton().setText("我知道了");
        commonDialog.getDialog().setCancelable(false);
        commonDialog.getConfirmButton().setOnClickListener(new NoticeDialogDismissListener(this, commonDialog));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initEvents; events posted by threads that finish after
        // this are no longer delivered to the fragment.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.hpf_login_captcha_refresh_tv:
            case R.id.hpf_login_captcha_image_iv:
                loadCaptcha();
                break;
            case R.id.hpf_login_login_btn:
                EventTracker.trackEvent(getActivity(), " 登录页面—登录");
                username = accountInput.getText().toString();
                password = passwordInput.getText().toString();
                captchaCode = captchaInput.getText().toString();
                // A null sid means no captcha has loaded yet, so instead of logging in, the
                // captcha field is cleared and a new captcha requested.
                if (sid == null) {
                    ToastUtil.showText(getActivity(), "登录验证码输入错误", Toast.LENGTH_SHORT);
                    captchaInput.setText("");
                    loadCaptcha();
                } else {
                    login();
                }
                break;
            case R.id.hpf_login_register_link:
                EventTracker.trackEvent(getActivity(), " 登录页面-新用户注册");
                // Opens registration and finishes the host activity, so the user does not come
                // back to this login screen.
                HPFCreditReportRegisterStep1Activity.start(getActivity());
                getActivity().finish();
                break;
        }
    }

    /**
     * Package-visible so the dialog listeners can reload the captcha. Online, it starts the
     * loading state and runs CaptchaRunnable on a new thread; offline, it posts a code 1
     * TYPE_CAPTCHA event directly, which the handler treats as a failed load.
     */
    final void loadCaptcha() {
        if (NetworkUtil.isNetworkAvailable(getActivity())) {
            begin(false, R.string.web_loading);
            new Thread(new CaptchaRunnable(this)).start();
        } else {
            LoginEvent event = new LoginEvent();
            event.setType(LoginEvent.TYPE_CAPTCHA);
            event.setCode(1);
            event.setMessage("网络中断，请检查网络后重试！");
            EventBus.getDefault().post(event);
        }

    }

    /**
     * Unlike loadCaptcha, the offline case here only toasts and posts no event, so no loading
     * state is started that would need ending.
     */
    private void login() {
        if (NetworkUtil.isNetworkAvailable(getActivity())) {
            begin(false, R.string.web_loading);
            new Thread(new LoginRunnable(this)).start();
        } else {
            ToastUtil.showText(getActivity(), getActivity().getString(R.string.network_is_unavailable),
                ToastUtil.DURATION_SHORT);
        }
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

}
