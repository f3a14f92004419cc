/*
 * Screen where the user enters an identity verification code and then either submits it to fetch
 * the credit report or asks for verification questions. Each request calls begin() and then starts
 * a worker thread (submit, question or status task). The task's callback stores the reply in
 * submitResp, questionResp or statusResp and posts a result event, which the matching
 * onEventMainThread method handles. A successful submit may replace sessionId and then starts
 * status polling. Polling repeats while state is "1"; on crawl status "000" it saves the flow
 * status, posts CloseLoanEvent and finishes the activity. EventBus registration runs from
 * setupViews to onDetach.
 */
package com.melmevio.ui.loanfast;

import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.melmevio.R;
import com.melmevio.app.store.ApplyNavigator;
import com.melmevio.app.store.PreferenceStore;
import com.melmevio.entity.CreditReportSubmitIdCodeResp;
import com.melmevio.entity.hpf.CreditReportQuestionResp;
import com.melmevio.entity.hpf.CreditReportStatusResp;
import com.melmevio.event.CloseLoanEvent;
import com.melmevio.event.QuestionEvent;
import com.melmevio.event.QuestionResultEvent;
import com.melmevio.event.StatusResultEvent;
import com.melmevio.event.SubmitIdCodeEvent;
import com.melmevio.net.NetworkUtil;
import com.melmevio.ui.BaseFragment;
import com.melmevio.ui.dialog.CommonDialog;
import com.melmevio.ui.widget.AutoCompleteClearEditText;
import com.melmevio.util.EventTracker;
import com.melmevio.util.FilledFormWatcher;
import com.melmevio.util.LogUtil;
import com.melmevio.util.ToastUtil;

import de.greenrobot.event.EventBus;

/**
 * 极速征信
 */
public class FastCreditVerifyFragment extends BaseFragment implements View.OnClickListener {
    // 验证码发送提示
    private TextView sentTip;
    // 验证码有效期提示
    private TextView validTip;

    /**
     * Package-visible so VerifyButtonEnabler can enable it only while the code field is filled.
     */
    Button queryButton;
    // 问题验证按钮
    private Button verifyButton;
    // 验证码输入框
    private AutoCompleteClearEditText codeInput;
    // sid
    String sessionId;
    // 是否完成征信问题获取
    boolean questionReady = false;
    // 事件锁
    final Object lock = new Object();
    // 用户登录名
    private String loginName;

    /**
     * Counts only status responses whose crawl status is "1". Reset when a submit starts, so each
     * submit retries those at most nine times.
     */
    private int pollCount = 0;

    // 提示框
    CommonDialog messageDialog = null;

    /**
     * Written by the question callback on its worker thread before the event is posted. It is read
     * only in the QuestionResultEvent handler, and only while questionReady is true.
     */
    CreditReportQuestionResp questionResp = null;

    /**
     * Its data may carry a new sid that replaces sessionId before polling starts.
     */
    CreditReportSubmitIdCodeResp submitResp = null;

    /**
     * Replaced by every status reply; the StatusResultEvent handler branches on its state and
     * crawl status.
     */
    CreditReportStatusResp statusResp = null;

    @Override
    protected String getPageName() {
        return "征信获取报告页面-极速";
    }

    @Override
    protected void createHandler() {
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.loan_fast_credit_report_verify, null);
        // bindViews must run first because setupViews dereferences every bound view.
        bindViews(view);
        setupViews();
        return view;
    }

    private void bindViews(View view) {
        sentTip = (TextView) view.findViewById(R.id.personal_tip_verify_code_sent);
        validTip = (TextView) view.findViewById(R.id.personal_tip_verify_code_valid);
        queryButton = (Button) view.findViewById(R.id.loan_credit_report_query);
        verifyButton = (Button) view.findViewById(R.id.loan_credit_report_verify);
        codeInput = (AutoCompleteClearEditText) view.findViewById(R.id.loan_credit_report_verify_code);
    }

    private void setupViews() {
        EventTracker.trackEvent(getActivity(), "极速征信登录后成功获取身份验证码");
        verifyButton.setOnClickListener(this);
        queryButton.setOnClickListener(this);
        // 设置征信报告查询提示
        sentTip.setText(Html.fromHtml("已将<font color='#E85514'>身份验证码</font>发送至您的<font color='#E85514'>手机</font>"));

        validTip.setText(Html.fromHtml(" 验证码有效期为<font color='#E85514'>7天</font>,遗失或失效请重新获取身份验证码，提交查询申请"));

        queryButton.setOnClickListener(this);
        verifyButton.setOnClickListener(this);

        // The watcher tracks only codeInput, and VerifyButtonEnabler toggles only queryButton, so
        // the verify button is never disabled here.
        FilledFormWatcher watcher = new FilledFormWatcher(new VerifyButtonEnabler(this));

        watcher.addView(codeInput);

        watcher.notifyFilledState();

        // A missing "sid" argument becomes an empty string, so tasks never send a null sessionId;
        // getArguments() itself must be non-null.
        sessionId = getArguments().getString("sid") != null ? getArguments().getString("sid") : "";
        // Handlers follow EventBus's onEventMainThread naming and run on the main thread; onDetach
        // unregisters.
        EventBus.getDefault().register(this);
        // The login name is read once here and passed to every status poll.
        loginName = PreferenceStore.getInstance(mContext).getString("credit_report_account");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.loan_credit_report_query:
                EventTracker.trackEvent(getActivity(), "极速征信输入身份验证码页面-获取个人信用报告");
                // Submits the typed text; the query button is enabled only while the field is
                // filled.
                requestSubmit(codeInput.getText().toString());
                break;
            case R.id.loan_credit_report_verify:
                EventTracker.trackEvent(getActivity(), "极速征信输入身份验证码页面-问题验证");
                requestQuestion();
                break;
        }
    }

    // 状态 0 为成功，1 和 2 为失败
    public void onEventMainThread(QuestionResultEvent event) {
        Log.i("TestEvent", "Validate接收到的时间戳是" + System.currentTimeMillis());
        switch (event.getStatus()) {
            case 0:
                // The callback raises the flag only on success, and it is cleared under the same
                // lock, so each stored questionResp is handled once.
                if (questionReady) {
                    synchronized (lock) {
                        questionReady = false;
                    }
                    // Crawl status "504" opens the question screen with the reply data. "617"
                    // shows the shared error dialog only if none exists. "111" shows a new
                    // acknowledge dialog, and any other value shows the error message as a toast.
                    if ("504".equals(questionResp.getData().getCrawlProcStatus())) {

                        FastCreditReportQuestionActivity.start(getActivity(), questionResp.getData());


                    } else if ("617".equals(questionResp.getData().getCrawlProcStatus())) {
                        if (messageDialog == null) {
                            showErrorDialog(questionResp.getData().getErrorMsg());
                        }
                    } else if ("111".equals(questionResp.getData().getCrawlProcStatus())) {
                        showKnownErrorDialog(questionResp.getData().getErrorMsg());
                    } else {
                        ToastUtil.showText(getActivity(), questionResp.getData().getErrorMsg(), Toast.LENGTH_SHORT);
                    }
                }
                break;
            case 1:
            case 2:
                // Status 1 carries the server's error message; status 2 carries text built from a
                // RuntimeException in the task.
                ToastUtil.showText(getActivity(), event.getMessage(), Toast.LENGTH_SHORT);
                break;
        }

    }

    public void onEventMainThread(SubmitIdCodeEvent event) {
        switch (event.getStatus()) {
            case 0:
                // Only a non-null, non-empty sid replaces sessionId, which every later task sends;
                // otherwise the current value is kept.
                if (submitResp.getData().getSid() != null && !"".equals(submitResp.getData().getSid())) {
                    sessionId = submitResp.getData().getSid();
                }
                LogUtil.logWarning("loginnnn", "loginName == " + loginName);
                requestStatus(loginName);
                break;
            case 1:
            case 2:
                ToastUtil.showText(getActivity(), event.getMessage(), Toast.LENGTH_SHORT);
                break;
        }
    }

    public void onEventMainThread(StatusResultEvent event) {
        switch (event.getStatus()) {
            case 0:
                // state "1" is checked before any crawl status and polls again at once, without
                // touching pollCount.
                if ("1".equals(statusResp.getData().getState())) {
                    // 如果state为1就继续轮询
                    requestStatus(loginName);
                } else if ("000".equals(statusResp.getData().getCrawlProcStatus())) {
                    // 流程状态流转后关闭此页面
                    ApplyNavigator.saveFlowStatus(getActivity(), Integer.parseInt(statusResp.getData().getFlowStatus()), "");
                    // Reached only after flowStatus was parsed as an int and saved; a non-numeric
                    // flowStatus throws before the close event is posted.
                    CloseLoanEvent closeEvent = new CloseLoanEvent();
                    closeEvent.setStatus(0);
                    EventBus.getDefault().post(closeEvent);
                    getActivity().finish();
                } else if ("111".equals(statusResp.getData().getCrawlProcStatus())) {
                    showKnownErrorDialog(statusResp.getData().getErrorMsg());
                } else if ("617".equals(statusResp.getData().getCrawlProcStatus())) {
                    if (messageDialog == null) {
                        showErrorDialog(statusResp.getData().getErrorMsg());
                    }
                } else if ("1".equals(statusResp.getData().getCrawlProcStatus())) {
                    // Example: pollCount is 0 after requestSubmit. Replies 1 to 9 each poll again;
                    // the tenth makes it 10 and shows the error message instead of polling.
                    pollCount += 1;
                    if (pollCount >= 10) {
                        ToastUtil.showText(getActivity(), statusResp.getData().getErrorMsg(), Toast.LENGTH_SHORT);
                    } else {
                        requestStatus(loginName);
                    }
                } else {
                    ToastUtil.showText(getActivity(), statusResp.getData().getErrorMsg(), Toast.LENGTH_SHORT);
                }
                break;
            case 1:
            case 2:
                ToastUtil.showText(getActivity(), event.getMessage(), Toast.LENGTH_SHORT);
                break;
        }

    }

    /**
     * Status 0 requests the questions again; other statuses are ignored.
     */
    public void onEventMainThread(QuestionEvent event) {
        switch (event.getStatus()) {
            case 0:
                requestQuestion();
                break;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();

        // After unregistering, result events from still-running worker threads no longer reach
        // this fragment.
        EventBus.getDefault().unregister(this);
    }

    public void showErrorDialog(String message) {
        // One messageDialog is reused: it is created and shown only on the first call, and later
        // calls only replace its text and listener.
        if (messageDialog == null) {
            messageDialog = CommonDialog.newInstance();
            messageDialog.show(getActivity());
        }


        messageDialog.messageText.setText(message);

        // getString needs the fragment attached, so the confirm label is set only while isAdded()
        // holds.
        if (isAdded()) {
            messageDialog.getConfirmButton().setText(getString(R.string.action_confirm));
        }
        // The dialog is not cancelable, so it closes only through its confirm button, whose
        // DismissDialogListener also posts a CodeRequestEvent.
        messageDialog.getDialog().setCancelable(false);
        messageDialog.getConfirmButton().setOnClickListener(new DismissDialogListener(this));
    }

    public void showKnownErrorDialog(String message) {
        // Unlike showErrorDialog, each call creates and shows a new dialog, and each one closes
        // through its own CloseDialogListener.
        final CommonDialog dialog = CommonDialog.newInstance();
        dialog.show(getActivity());

        dialog.messageText.setText(message);
        dialog.getConfirmButton().setText("我知道了");
        dialog.getDialog().setCancelable(false);
        dialog.getConfirmButton().setOnClickListener(new CloseDialogListener(this, dialog));

    }

    /**
     * 获取征信问题
     */
    private void requestQuestion() {
        // Connectivity is checked before begin(), so no wait state starts when offline; the task's
        // finally block calls end().
        if (NetworkUtil.isNetworkAvailable(getActivity())) {
            begin(false, R.string.wait);
            new Thread(new CreditReportQuestionTask(this)).start();
        } else {
            ToastUtil.showText(getActivity(), getActivity().getString(R.string.no_net), ToastUtil.DURATION_SHORT);
        }
    }

    /**
     * 提交身份验证码
     */
    private void requestSubmit(String idCode) {
        if (NetworkUtil.isNetworkAvailable(getActivity())) {
            begin(false, R.string.wait);
            pollCount = 0;
            new Thread(new CreditReportSubmitTask(this, idCode)).start();
        } else {
            ToastUtil.showText(getActivity(), getActivity().getString(R.string.no_net), ToastUtil.DURATION_SHORT);
        }
    }

    /**
     * 获取征信进度
     */
    private void requestStatus(String phoneNum) {
        if (NetworkUtil.isNetworkAvailable(getActivity())) {
            begin(false, R.string.wait);
            // Each poll starts a new thread straight away, with no delay between requests.
            new Thread(new CreditReportStatusTask(this, phoneNum)).start();

        } else {
            // If the network drops during polling, only this toast appears and the loop stops,
            // because nothing calls requestStatus again.
            ToastUtil.showText(getActivity(), getActivity().getString(R.string.no_net), ToastUtil.DURATION_SHORT);
        }
    }
}
