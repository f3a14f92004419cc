/*
 * Screen where the user enters the identity code sent to their phone and drives the credit-report
 * flow from it. Each request (question fetch, code submit, status poll) calls begin and runs on
 * its own new Thread. Its result returns as a CreditReportEvent, which onEventMainThread handles
 * on the main thread, calling end first for replies. A submit reply's sid starts status polling,
 * which repeats on state "1" replies up to the retry limit. The fragment is registered on EventBus
 * in setupViews and unregistered in onDetach.
 */
package com.melmevio.ui.hpf;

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
import com.melmevio.event.CreditReportEvent;
import com.melmevio.net.NetworkUtil;
import com.melmevio.ui.BaseFragment;
import com.melmevio.ui.dialog.CommonDialog;
import com.melmevio.ui.widget.AutoCompleteClearEditText;
import com.melmevio.util.EventTracker;
import com.melmevio.util.FilledFormWatcher;
import com.melmevio.util.ToastUtil;

import de.greenrobot.event.EventBus;

public class CreditReportVerifyFragment extends BaseFragment implements View.OnClickListener {
    private AutoCompleteClearEditText codeInput;
    private Button questionButton;
    private TextView tipText;
    private TextView validityText;
    /**
     * Package-visible so ButtonStateCallback can toggle it.
     */
    Button submitButton;
    /**
     * Starts as the "sid" argument and is replaced by the sid from each submit reply. Question
     * fetches and status polls send it.
     */
    String sid;
    private int retryCount = 0;
    /**
     * Set true by CreditReportFetchCallback before it posts a successful reply. A TYPE_GET_REPORT
     * success is handled only while it is true, and handling clears it, so each such reply is
     * acted on once.
     */
    boolean waiting = false;

    /**
     * Guards writes to waiting from the callback thread and the main thread.
     */
    final Object lock = new Object();
    /**
     * Kept after the first showErrorDialog so later calls reuse the same dialog.
     * RetryDialogClickListener dismisses it through this field.
     */
    CommonDialog errorDialog = null;
    /**
     * Copied from HPFCreditReportActivity.reportSid during view setup and sent as the code on
     * every status poll.
     */
    private String reportKey;

    @Override
    protected void createHandler() {

    }

    @Override
    protected String getPageName() {
        return "征信获取报告页面";
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    /**
     * Inflates without a parent container, then binds and sets up the views. setupViews needs
     * getArguments() to be non-null, because it reads "sid" from it.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.hpf_creditreport_validate, null);
        bindViews(contentView);
        setupViews();
        return contentView;
    }

    private void bindViews(View view) {
        tipText = (TextView) view.findViewById(R.id.tv_verify_hint);
        validityText = (TextView) view.findViewById(R.id.tv_tip);
        submitButton = (Button) view.findViewById(R.id.btn_submit_verify_code);
        questionButton = (Button) view.findViewById(R.id.btn_question_verify);
        codeInput = (AutoCompleteClearEditText) view.findViewById(R.id.edt_verify_code);
    }

    private void setupViews() {
        EventTracker.trackEvent(getActivity(), "登录后成功获取身份验证码");
        questionButton.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        tipText.setText(Html.fromHtml("已将<font color='#E85514'>身份验证码</font>发送至您的<font color='#E85514'>手机</font>"));
        validityText.setText(Html.fromHtml(" 验证码有效期为<font color='#E85514'>7天</font>,遗失或失效请重新获取身份验证码，提交查询申请"));
        submitButton.setOnClickListener(this);
        questionButton.setOnClickListener(this);
        // The watcher's callback is ButtonStateCallback, so the submit button's enabled state
        // follows whether codeInput is filled.
        FilledFormWatcher filledFormWatcher = new FilledFormWatcher(new ButtonStateCallback(this));
        filledFormWatcher.addView(codeInput);
        filledFormWatcher.notifyFilledState();

        sid = getArguments().getString("sid");
        // Paired with the unregister in onDetach. From here on, posted CreditReportEvents reach
        // onEventMainThread.
        EventBus.getDefault().register(this);

        reportKey = HPFCreditReportActivity.reportSid;
    }

    /**
     * Submit sends the typed code and resets the poll count. The question button fetches question
     * data for the current sid.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_submit_verify_code:
                EventTracker.trackEvent(getActivity(), "输入身份验证码页面-获取个人信用报告");
                submitVerifyCode(codeInput.getText().toString());
                break;
            case R.id.btn_question_verify:
                EventTracker.trackEvent(getActivity(), "输入身份验证码页面-问题验证");
                fetchCreditReport();
                break;
            default:
                break;
        }
    }

    /**
     * Dispatches on event type. For reply types it calls end, then on result code 0 branches on
     * the crawl process status; any non-zero result toasts the event's message.
     * TYPE_REQUEST_QUESTION is not a reply and simply starts a new question fetch.
     */
    public void onEventMainThread(CreditReportEvent event) {
        Log.i("TestEvent", "getReport接收到的时间戳是" + System.currentTimeMillis());
        if (event.getType().equals(CreditReportEvent.TYPE_GET_REPORT)) {
            end();
            if (event.getResultCode() == 0) {
                if (waiting) {
                    synchronized (lock) {
                        waiting = false;
                    }
                    // Example: status "504" opens the question screen with the reply data, "617"
                    // shows the retry dialog, "111" shows an alert, and anything else toasts the
                    // error message.
                    if (event.getData().getCrawlProcStatus().equals("504")) {
                        HPFCreditReportQuestionActivity.start(getActivity(), event.getData());
                    } else if (event.getData().getCrawlProcStatus().equals("617")) {
                        showErrorDialog(event.getData().getErrorMsg());
                    } else if (event.getData().getCrawlProcStatus().equals("111")) {
                        showAlertDialog(event.getData().getErrorMsg());
                    } else {
                        ToastUtil.showText(getActivity(), event.getData().getErrorMsg(), Toast.LENGTH_SHORT);
                    }
                }
            } else {
                ToastUtil.showText(getActivity(), event.getMessage(), Toast.LENGTH_SHORT);
            }
        } else if (event.getType().equals(CreditReportEvent.TYPE_REQUEST_QUESTION)) {
            fetchCreditReport();
        } else if (event.getType().equals(CreditReportEvent.TYPE_SUBMIT_CODE)) {
            end();
            if (event.getResultCode() == 0) {
                // A null crawl status is treated like any other status: the reply's sid replaces
                // the current one and polling starts with reportKey.
                if (event.getRegisterData().getCrawlProcStatus() != null) {
                    if (event.getRegisterData().getCrawlProcStatus().equals("111")) {
                        showAlertDialog(event.getRegisterData().getErrorMsg());
                    } else if (event.getRegisterData().getCrawlProcStatus().equals("617")) {
                        showErrorDialog(event.getRegisterData().getErrorMsg());
                    } else {
                        sid = event.getRegisterData().getSid();
                        pollReportStatus(reportKey);
                    }
                } else {
                    sid = event.getRegisterData().getSid();
                    pollReportStatus(reportKey);

                }
            } else {
                ToastUtil.showText(getActivity(), event.getMessage(), Toast.LENGTH_SHORT);
            }
        } else if (event.getType().equals(CreditReportEvent.TYPE_REPORT_STATUS)) {
            end();
            if (event.getResultCode() == 0) {
                // "000" closes the whole activity. "617" leaves an already open error dialog as it
                // is, whereas the submit and question branches rewrite its message.
                if (event.getStatusData().getCrawlProcStatus().equals("000")) {
                    getActivity().finish();
                } else if (event.getStatusData().getCrawlProcStatus().equals("617")) {
                    if (errorDialog == null) {
                        showErrorDialog(event.getStatusData().getErrorMsg());
                    }
                } else if (event.getStatusData().getCrawlProcStatus().equals("111")) {
                    showAlertDialog(event.getStatusData().getErrorMsg());
                } else if (event.getStatusData().getState().equals("1")) {
                    // Counts per submit, reset when one starts. Example: starting from 0, the tenth
                    // state-"1" reply shows its message instead of polling, so a submit gets at
                    // most ten polls, each sent as soon as the previous reply arrives.
                    retryCount++;
                    if (retryCount >= 10) {
                        ToastUtil.showText(getActivity(), event.getStatusData().getErrorMsg(), Toast.LENGTH_SHORT);
                    } else {
                        pollReportStatus(reportKey);
                    }
                } else {
                    // Any other state ends polling with the reply's error message.
                    ToastUtil.showText(getActivity(), event.getStatusData().getErrorMsg(), Toast.LENGTH_SHORT);
                }
            } else {
                ToastUtil.showText(getActivity(), event.getMessage(), Toast.LENGTH_SHORT);
            }
        }
    }

    /**
     * Unregistering here stops replies from worker threads being delivered after the fragment has
     * left its activity.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Creates and shows the dialog only on first use; later calls rewrite the message on the same
     * instance. The confirm text is set only while the fragment is added, since getString needs an
     * attached context. Making it non-cancelable keeps back and outside taps from closing it.
     */
    public void showErrorDialog(String strMessage) {
        if (errorDialog == null) {
            errorDialog = CommonDialog.newInstance();
            errorDialog.show(getActivity());
        }
        errorDialog.messageText.setText(strMessage);
        if (isAdded()) {
            errorDialog.getConfirmButton().setText(getString(R.string.hpf_retry));
        }
        errorDialog.getDialog().setCancelable(false);
        errorDialog.getConfirmButton().setOnClickListener(new RetryDialogClickListener(this));
    }

    /**
     * Unlike showErrorDialog, builds a fresh dialog on each call, so repeated "111" replies each
     * open their own. Its listener holds this instance so it dismisses exactly this one.
     */
    public void showAlertDialog(String strMessage) {
        CommonDialog commonDialog = CommonDialog.newInstance();
        commonDialog.show(getActivity());
        commonDialog.messageText.setText(strMessage);
        commonDialog.getConfirmButton().setText("我知道了");
        commonDialog.getDialog().setCancelable(false);
        commonDialog.getConfirmButton().setOnClickListener(new DialogDismissClickListener(this, commonDialog));
    }

    /**
     * 问题验证
     */
    private void fetchCreditReport() {
        // The network check comes first, so no begin call or thread happens while offline.
        if (NetworkUtil.isNetworkAvailable(getActivity())) {
            begin(false, R.string.web_loading);
            new Thread(new CreditReportFetchTask(this)).start();
        } else {
            ToastUtil.showText(getActivity(),
                    getActivity().getString(R.string.network_is_unavailable),
                    ToastUtil.DURATION_SHORT);
        }
    }

    /**
     * 提交获取个人信用报告
     */
    private void submitVerifyCode(String code) {
        if (NetworkUtil.isNetworkAvailable(getActivity())) {
            begin(false, R.string.web_loading);
            // Resetting before the thread starts gives each submit its own budget of status polls.
            retryCount = 0;
            new Thread(new VerifyCodeSubmitTask(this, code)).start();
        } else {
            ToastUtil.showText(getActivity(),
                    getActivity().getString(R.string.network_is_unavailable),
                    ToastUtil.DURATION_SHORT);
        }
    }

    /**
     * 查询获取征信报告状态
     */
    private void pollReportStatus(String reportKey) {
        // Also re-entered from onEventMainThread after each state "1" reply. When offline, the
        // polling chain stops here with a toast and no new request.
        if (NetworkUtil.isNetworkAvailable(getActivity())) {
            begin(false, R.string.web_loading);
            new Thread(new CreditReportStatusTask(this, reportKey)).start();
        } else {
            ToastUtil.showText(getActivity(),
                    getActivity().getString(R.string.network_is_unavailable),
                    ToastUtil.DURATION_SHORT);
        }
    }
}
