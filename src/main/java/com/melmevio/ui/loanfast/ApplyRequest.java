package com.melmevio.ui.loanfast;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.melmevio.R;
import com.melmevio.app.store.ApplyNavigator;
import com.melmevio.callback.FragmentSwitchCallback;
import com.melmevio.callback.MessageCallback;
import com.melmevio.callback.RespCallback;
import com.melmevio.callback.RespErrorCallback;
import com.melmevio.entity.EmailDoLogin;
import com.melmevio.entity.EmailValidCode;
import com.melmevio.entity.StopServiceSingleResp;
import com.melmevio.entity.base.BaseResp;
import com.melmevio.entity.json.EmailDoLoginResp;
import com.melmevio.net.NetworkUtil;
import com.melmevio.netservice.NetServiceLocator;
import com.melmevio.ui.BaseFragment;
import com.melmevio.ui.dialog.CommonDialog;
import com.melmevio.util.EventTracker;
import com.melmevio.util.ListenerRegistry;
import com.melmevio.util.ToastUtil;

/**
 * 极速模式：信用卡账单邮箱验证(SPEED_1)。登录账单邮箱后由EmailLoginStatusService轮询登录状态，
 * 需要时输入图片验证码或独立密码，登录成功后进入账单解析页；也可以切换到征信报告验证
 */
public class ApplyRequest extends BaseFragment implements View.OnClickListener, MessageCallback {

    FragmentSwitchCallback switchCallback = null;
    /** Key under which this page listens to the e-mail login status. */
    String emailLoginExtra = ApplyRequest.class.getName() + hashCode();
    EmailValidCode emailCodeResult;
    private EditText emailInput;
    private EditText passwordInput;
    private Button loginButton;
    private PasswordInputDialog passwordDialog;

    /**
     * One request at a time: login, code, password, mode check and hand-over share it.
     */
    boolean requesting = false;
    final Object requestLock = new Object();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.email_input_fragment, container, false);
        emailInput = (EditText) view.findViewById(R.id.email_name);
        passwordInput = (EditText) view.findViewById(R.id.email_password);
        loginButton = (Button) view.findViewById(R.id.email_login_button);
        loginButton.setOnClickListener(this);
        view.findViewById(R.id.email_switch_mode).setOnClickListener(this);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        switchCallback = (FragmentSwitchCallback) getActivity();
        ListenerRegistry.registerMessageListener(emailLoginExtra, this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ListenerRegistry.unregisterMessageListener(emailLoginExtra);
    }

    @Override
    protected void createHandler() {
        mHandler = new FastApplyHandler(this);
    }

    @Override
    protected String getPageName() {
        return "极速/信用卡账单邮箱登录";
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    private boolean startRequest() {
        if (requesting) {
            return false;
        }
        if (!NetworkUtil.isNetworkAvailable(mApplicationContext)) {
            ToastUtil.showResource(mApplicationContext, R.string.error_net_unavailable, ToastUtil.DURATION_SHORT);
            return false;
        }
        synchronized (requestLock) {
            requesting = true;
        }
        return true;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.email_login_button:
                final String name = emailInput.getText().toString().trim();
                final String password = passwordInput.getText().toString();
                if (TextUtils.isEmpty(name)) {
                    ToastUtil.showText(mApplicationContext, "邮箱不能为空", ToastUtil.DURATION_SHORT);
                } else if (TextUtils.isEmpty(password)) {
                    ToastUtil.showText(mApplicationContext, "密码不能为空", ToastUtil.DURATION_SHORT);
                } else if (startRequest()) {
                    EventTracker.trackEvent(mApplicationContext, "极速/信用卡账单-登录邮箱");
                    begin(false, "正在登录邮箱...");
                    new Thread(new EmailLoginTask(this, name, password)).start();
                }
                break;
            case R.id.email_switch_mode:
                if (startRequest()) {
                    begin(true, R.string.page_loading);
                    new Thread(new ModeCheckTask(this)).start();
                }
                break;
            default:
                break;
        }
    }

    /** Status 2009: the credit limit was already used; the step page reloads on resume. */
    void handleStatusError(String msg) {
        CommonDialog dialog = CommonDialog.newInstance();
        dialog.show(mActivity);
        dialog.messageText.setText(msg);
        dialog.getConfirmButton().setText("我知道了");
        dialog.getConfirmButton().setOnClickListener(new CloseListener(dialog));
    }

    /** The credit report mode is open: hand the flow over to it (message 7 switches page). */
    void onCheckSuccess() {
        if (startRequest()) {
            begin(true, R.string.page_loading);
            new Thread(new LoanApplyTask(this)).start();
        }
    }

    void showDescMessage(String msg) {
        CommonDialog dialog = CommonDialog.newInstance();
        dialog.show(mActivity);
        dialog.messageText.setText(msg);
        dialog.getConfirmButton().setText("我知道了");
        dialog.getConfirmButton().setOnClickListener(new CloseListener(dialog));
    }

    // ---- e-mail login status (EmailLoginStatusReceiver) ----

    /** Logged in: the bills are being read. */
    @Override
    public void showMessage(String msg) {
        end();
        switchCallback.onFragmentSwitch(this, new BillParsingFragment());
    }

    /** The mailbox asks for the image code shown in msg (Base64). */
    @Override
    public void showCode(String msg, int orig) {
        end();
        View content = LayoutInflater.from(mActivity).inflate(R.layout.image_verify_dialog, null);
        ImageView image = (ImageView) content.findViewById(R.id.image_verify_code);
        final EditText input = (EditText) content.findViewById(R.id.image_verify_input);
        try {
            byte[] bytes = android.util.Base64.decode(msg, android.util.Base64.DEFAULT);
            image.setImageBitmap(android.graphics.BitmapFactory.decodeByteArray(bytes, 0, bytes.length));
        } catch (RuntimeException e) {
            image.setImageBitmap(null);
        }
        new AlertDialog.Builder(mActivity).setTitle("请输入图片验证码").setView(content)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        submitCode(input.getText().toString().trim());
                    }
                }).show();
    }

    /** The mailbox asks for its independent password. */
    @Override
    public void showCodeMessage(String msg, int orig, String code) {
        end();
        passwordDialog = PasswordInputDialog.create(mActivity, new PasswordInputListener() {
            @Override
            public void onPasswordEntered(String password) {
                submitPassword(password);
            }
        });
        passwordDialog.showErrorAndShow(msg);
    }

    @Override
    public void showDetail(String msg, int orig, String code, String detail) {
    }

    /** The bills are already read. */
    @Override
    public void hideMessage(String text) {
        showMessage(text);
    }

    /** Login refused (wrong password, ...). */
    @Override
    public void updateStatus(String type, int status, String message) {
        end();
        showDescMessage(TextUtils.isEmpty(message) ? "邮箱登录失败，请重试" : message);
    }

    /** The status query itself failed. */
    @Override
    public void reportStatus(String type, int status, String message) {
        end();
        if (status == -100000) {
            ToastUtil.showResource(mApplicationContext, R.string.error_net_unavailable, ToastUtil.DURATION_SHORT);
        } else {
            ToastUtil.showText(mApplicationContext, TextUtils.isEmpty(message) ? "邮箱登录失败，请重试" : message, ToastUtil.DURATION_SHORT);
        }
    }

    final void submitCode(String code) {
        if (!TextUtils.isEmpty(code) && startRequest()) {
            begin(false, "正在提交验证码...");
            new Thread(new EmailCodeSendTask(this, code)).start();
        }
    }

    final void submitPassword(String password) {
        if (startRequest()) {
            begin(false, "正在提交独立密码...");
            new Thread(new EmailCodeVerifyTask(this, password)).start();
        }
    }

    private static class CloseListener implements View.OnClickListener {
        final CommonDialog dialog;

        CloseListener(CommonDialog dialog) {
            this.dialog = dialog;
        }

        @Override
        public void onClick(View v) {
            dialog.dismiss();
        }
    }

    /**
     * Logs in to the mailbox. Success keeps asuId and appEmailKey and posts 1 (start polling);
     * an error posts 2.
     */
    static class EmailLoginTask implements Runnable, RespErrorCallback {
        final ApplyRequest fragment;
        final String name;
        final String password;

        EmailLoginTask(ApplyRequest fragment, String name, String password) {
            this.fragment = fragment;
            this.name = name;
            this.password = password;
        }

        @Override
        public void run() {
            try {
                NetServiceLocator.getUploadService().sendRequest(name, password, this);
            } catch (RuntimeException e) {
                onRespError(-999999, "网络故障，请您稍后再试");
            } finally {
                synchronized (fragment.requestLock) {
                    fragment.requesting = false;
                }
            }
        }

        @Override
        public void onRespSuccess(BaseResp resp) {
            EmailDoLogin login = ((EmailDoLoginResp) resp).getData();
            ApplyNavigator.saveAsuId(fragment.mApplicationContext, login.getAsuId());
            ApplyNavigator.saveEmailKey(fragment.mApplicationContext, login.getAppEmailKey());
            fragment.mHandler.obtainMessage(1).sendToTarget();
        }

        @Override
        public void onRespError(int code, String message) {
            Message msg = fragment.mHandler.obtainMessage(2);
            Bundle data = new Bundle();
            data.putInt("REQ_STATUS", code);
            data.putString("REQ_MSG", message);
            msg.setData(data);
            msg.sendToTarget();
        }
    }

    /**
     * Asks whether the credit report mode (SPEED_2) is open; the answer is message 8.
     */
    static class ModeCheckTask implements Runnable, RespCallback {
        final ApplyRequest fragment;

        ModeCheckTask(ApplyRequest fragment) {
            this.fragment = fragment;
        }

        @Override
        public void run() {
            try {
                NetServiceLocator.getLoginService().getUserInfoByKey("SPEED_2", this);
            } finally {
                synchronized (fragment.requestLock) {
                    fragment.requesting = false;
                }
            }
        }

        @Override
        public void onResp(BaseResp resp) {
            StopServiceSingleResp statusResp = (StopServiceSingleResp) resp;
            Message msg = fragment.mHandler.obtainMessage(8);
            Bundle b = new Bundle();
            b.putString("DESCMSG", statusResp.getData().getMsgContent());
            b.putInt("STATUS", statusResp.getData().getStatus());
            msg.setData(b);
            msg.sendToTarget();
        }

        @Override
        public void onValues(String type, String value) {
            Message msg = fragment.mHandler.obtainMessage(9);
            Bundle b = new Bundle();
            b.putString("REQ_MSG", value);
            msg.setData(b);
            msg.sendToTarget();
        }

        @Override
        public void onUpdate(String type, String value) {
            onValues(type, value);
        }
    }
}
