package com.melmevio.ui.loanfast;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.melmevio.R;
import com.melmevio.app.store.ApplyNavigator;
import com.melmevio.callback.RespErrorCallback;
import com.melmevio.entity.TaobaoCheckCode;
import com.melmevio.entity.TaobaoDoLogin;
import com.melmevio.entity.TaobaoTaskStatus;
import com.melmevio.entity.base.BaseResp;
import com.melmevio.entity.json.TaobaoCheckCodeResp;
import com.melmevio.entity.json.TaobaoDoLoginResp;
import com.melmevio.entity.json.TaobaoTaskStatusResp;
import com.melmevio.net.NetworkUtil;
import com.melmevio.netservice.NetServiceLocator;
import com.melmevio.ui.BasicActivity;
import com.melmevio.ui.dialog.CommonDialog;
import com.melmevio.util.EventTracker;
import com.melmevio.util.FilledFormWatcher;
import com.melmevio.util.OnFilledStateListener;
import com.melmevio.util.ToastUtil;
import com.melmevio.util.UiUtil;

/**
 * 电商信息(淘宝)验证：登录淘宝账号，需要时输入短信或图片验证码，然后轮询验证任务的结果
 */
public class FastTaobaoActivity extends BasicActivity implements View.OnClickListener, LoanFastCallback {
    static final long POLL_INTERVAL = 3000;
    private EditText accountInput;
    private EditText passwordInput;
    private Button submitButton;
    private TextView statusText;
    final Handler handler = new Handler();
    LoginCodeDialog codeDialog;
    String sid;
    boolean requesting = false;
    final Object requestLock = new Object();

    public static void start(Activity activity) {
        Intent intent = new Intent(activity, FastTaobaoActivity.class);
        activity.startActivity(intent);
        UiUtil.pushLeftTransition(activity);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fast_loan_taobao_acc;
    }

    @Override
    protected String getPageName() {
        return "极速/电商信息验证";
    }

    @Override
    protected void initViews() {
        setTitle("电商信息");
        accountInput = (EditText) findViewById(R.id.taobao_account_edit);
        passwordInput = (EditText) findViewById(R.id.taobao_psw_edit);
        submitButton = (Button) findViewById(R.id.taobao_next_button);
        statusText = (TextView) findViewById(R.id.taobao_status_text);
    }

    @Override
    protected void initListeners() {
        submitButton.setOnClickListener(this);
        FilledFormWatcher watcher = new FilledFormWatcher(new OnFilledStateListener() {
            @Override
            public void onFilledStateChanged(boolean filled) {
                submitButton.setEnabled(filled);
            }
        });
        watcher.addView(accountInput);
        watcher.addView(passwordInput);
        watcher.notifyFilledState();
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    private boolean startRequest() {
        if (requesting) {
            return false;
        }
        if (!NetworkUtil.isNetworkAvailable(getApplicationContext())) {
            ToastUtil.showResource(getApplicationContext(), R.string.error_net_unavailable, ToastUtil.DURATION_SHORT);
            return false;
        }
        synchronized (requestLock) {
            requesting = true;
        }
        showLoading(false, R.string.page_loading);
        return true;
    }

    @Override
    public void onClick(View v) {
        EventTracker.trackEvent(getApplicationContext(), "极速/个人信息/淘宝账号-立即验证");
        final String account = accountInput.getText().toString().trim();
        final String password = passwordInput.getText().toString().trim();
        if (startRequest()) {
            new Thread(new TaobaoTask(this) {
                @Override
                void request() {
                    NetServiceLocator.getUploadService().sendRequest(getApplicationContext(), account, password,
                            ApplyNavigator.getAccountName(getApplicationContext()), this);
                }
            }).start();
        }
    }

    @Override
    public void onCodeVerified(final String code) {
        if (startRequest()) {
            new Thread(new TaobaoTask(this) {
                @Override
                void request() {
                    NetServiceLocator.getUploadService().sendCheck(sid, code,
                            ApplyNavigator.getAccountName(getApplicationContext()), this);
                }
            }).start();
        }
    }

    @Override
    public void onResend() {
        if (startRequest()) {
            new Thread(new TaobaoTask(this) {
                @Override
                void request() {
                    NetServiceLocator.getUploadService().sendCheck(sid,
                            ApplyNavigator.getAccountName(getApplicationContext()), this);
                }
            }).start();
        }
    }

    /** Asks for the check's result; 0 means it is still running. */
    final void pollStatus() {
        new Thread(new TaobaoTask(this) {
            @Override
            void request() {
                NetServiceLocator.getUploadService().sendBatch(getApplicationContext(),
                        ApplyNavigator.getAccountName(getApplicationContext()), this);
            }
        }).start();
    }

    /** Where the login stands: logged in (0) starts the polling, 1 and 2 ask for a code. */
    final void onLoginState(String sid, int type, String checkCode) {
        this.sid = sid;
        if (type == 0) {
            statusText.setText("正在验证电商信息...");
            showLoading(false, "正在验证电商信息...");
            pollStatus();
        } else {
            if (codeDialog == null) {
                codeDialog = LoginCodeDialog.create(this, this, type == 1 ? checkCode : "", type == 2 ? checkCode : "", true);
            } else {
                codeDialog.update(type == 1 ? checkCode : "", type == 2 ? checkCode : "", true);
            }
            codeDialog.show();
        }
    }

    final void onTaskStatus(TaobaoTaskStatus status) {
        if (status.getResult() == 0) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    pollStatus();
                }
            }, POLL_INTERVAL);
            return;
        }
        dismissLoading();
        if (status.getResult() == 1) {
            ToastUtil.showText(getApplicationContext(), "电商信息验证成功", ToastUtil.DURATION_SHORT);
            finish();
        } else {
            statusText.setText(status.getFlowStatusMsg());
            CommonDialog dialog = CommonDialog.newInstance();
            dialog.show(this);
            dialog.messageText.setText(TextUtils.isEmpty(status.getFlowStatusMsg()) ? "电商信息验证未通过" : status.getFlowStatusMsg());
            dialog.getConfirmButton().setText("好的");
            final CommonDialog shown = dialog;
            dialog.getConfirmButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    shown.dismiss();
                }
            });
        }
    }

    @Override
    public void finish() {
        super.finish();
        UiUtil.pushRightTransition(this);
    }

    /**
     * One Taobao request on a worker thread; its answer is handled on the main thread.
     */
    abstract static class TaobaoTask implements Runnable, RespErrorCallback {
        final FastTaobaoActivity activity;

        TaobaoTask(FastTaobaoActivity activity) {
            this.activity = activity;
        }

        abstract void request();

        @Override
        public void run() {
            try {
                request();
            } catch (RuntimeException e) {
                onRespError(-999999, "网络故障，请您稍后再试");
            } finally {
                synchronized (activity.requestLock) {
                    activity.requesting = false;
                }
            }
        }

        @Override
        public void onRespSuccess(final BaseResp resp) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (activity.isFinishing()) {
                        return;
                    }
                    if (resp instanceof TaobaoDoLoginResp) {
                        activity.dismissLoading();
                        TaobaoDoLogin login = ((TaobaoDoLoginResp) resp).getData();
                        activity.onLoginState(login.getSid(), login.getType(), login.getCheckCode());
                    } else if (resp instanceof TaobaoCheckCodeResp) {
                        activity.dismissLoading();
                        TaobaoCheckCode code = ((TaobaoCheckCodeResp) resp).getData();
                        activity.onLoginState(code.getSid(), code.getType(), code.getCheckCode());
                    } else {
                        activity.onTaskStatus(((TaobaoTaskStatusResp) resp).getData());
                    }
                }
            });
        }

        @Override
        public void onRespError(int code, final String message) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    activity.dismissLoading();
                    ToastUtil.showText(activity.getApplicationContext(), message, ToastUtil.DURATION_SHORT);
                }
            });
        }
    }
}
