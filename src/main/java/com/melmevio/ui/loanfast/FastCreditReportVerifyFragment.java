/*
 * Shows a prompt asking the user to verify identity again. On the confirm button, or on a
 * QuestionEvent with status 0, it requests identity questions on a worker thread.
 * CreditReportRequestTask does the network call, and its callback stores the reply in
 * questionResp, sets requestPending under lock, and posts a QuestionResultEvent. onEventMainThread
 * handles that event on the main thread. The crawl status in the reply decides whether to open the
 * question screen, show a retry or error dialog, or show a toast, and the dialog buttons post a
 * CodeRequestEvent to ask for a new code.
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
import com.melmevio.entity.hpf.CreditReportQuestionResp;
import com.melmevio.event.QuestionEvent;
import com.melmevio.event.QuestionResultEvent;
import com.melmevio.net.NetworkUtil;
import com.melmevio.ui.BaseFragment;
import com.melmevio.ui.dialog.CommonDialog;
import com.melmevio.util.EventTracker;
import com.melmevio.util.ToastUtil;

import de.greenrobot.event.EventBus;

/**
 * 极速征信登录后跳到本界面,提示验证用户身份
 *
 * 在子线程中执行请求操作，post事件到消息队列，onEventMainThread中请求结果数据
 */
public class FastCreditReportVerifyFragment extends BaseFragment implements View.OnClickListener {
    private TextView tipView;
    private Button confirmButton;
    /**
     * Starts empty and is replaced in onCreateView by the "sid" argument, or kept empty when that
     * argument is absent. It is sent with each question request.
     */
    String sid;

    // 标记是否有尚未处理的请求结果
    boolean requestPending = false;
    // 创建锁，去改变这个标志变量
    final Object lock = new Object();

    // 请求出错时显示的重试弹窗
    CommonDialog retryDialog = null;
    // 验证身份请求的结果
    CreditReportQuestionResp questionResp = null;

    /**
     * Gives sid a non-null default so it is never null before onCreateView runs.
     */
    public FastCreditReportVerifyFragment() {
        sid = "";
    }

    @Override
    protected void createHandler() {}

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    protected String getPageName() {
        return "极速征信登录后身份验证未通过";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_fast_creditreport_verify, null);
        bindViews(view);
        initViews();

        // 初始化sid信息
        sid = (getArguments().getString("sid") == null) ? "" :
                getArguments().getString("sid");

        // 注册事件订阅
        EventBus.getDefault().register(this);
        return view;
    }

    private void bindViews(View view) {
        tipView = (TextView) view.findViewById(R.id.tv_fast_creditreport_verify_tip);
        confirmButton = (Button) view.findViewById(R.id.bt_fast_creditreport_verify_confirm);
    }

    /**
     * Unregisters from EventBus to balance the registration in onCreateView. After this, results
     * from requests still running on worker threads no longer reach this fragment.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // 取消事件订阅
        EventBus.getDefault().unregister(this);
    }

    private void initViews() {
        tipView.setText(Html.fromHtml("如需查询,<font color='#E85514'>请重新进行验证，获取身份验证码</font>,提交查询申请"));

        confirmButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The confirm button logs a tracking event and then starts the question request.
            case R.id.bt_fast_creditreport_verify_confirm:
                EventTracker.trackEvent(getActivity(), "极速征信登录后身份验证未通过-问题验证");
                requestCreditReport();
                break;
        }
    }

    /**
     * 初始化错误弹窗
     */
    public void showErrorDialog(String errorMsg) {
        // Creates a new non-cancelable dialog on each call. Its confirm button goes to
        // VerifyDialogConfirmListener, which dismisses the dialog and posts a CodeRequestEvent.
        CommonDialog dialog = CommonDialog.newInstance();
        dialog.show(getActivity());
        dialog.messageText.setText(errorMsg);
        dialog.getConfirmButton().setText("我知道了");
        dialog.getDialog().setCancelable(false);
        dialog.getConfirmButton().setOnClickListener(new VerifyDialogConfirmListener(this, dialog));
    }

    /**
     * 发起获取CodeMsg请求错误弹窗的文本更新
     * @param errorMsg
     */
    public void showRetryDialog(String errorMsg) {
        // One retry dialog is reused: it is created and shown only on the first call, and later
        // calls just update its text and listener.
        if (retryDialog == null) {
            retryDialog = CommonDialog.newInstance();
            retryDialog.show(getActivity());
        }
        retryDialog.messageText.setText(errorMsg);
        // getString needs the fragment attached to an activity, so the button label is set only
        // while isAdded() is true.
        if (isAdded()) {
            retryDialog.getConfirmButton().setText(getString(R.string.fast_cr_verify_error_btn));
        }
        retryDialog.getDialog().setCancelable(false);
        retryDialog.getConfirmButton().setOnClickListener(new VerifyErrorDialogListener(this));
    }

    /**
     * 类中定义事件回调方法
     */
    public void onEventMainThread(QuestionResultEvent event) {

        Log.i("TestEvent", "Validate接收到的时间戳是" + System.currentTimeMillis());
        // Status 0 comes from the request callback after it has stored questionResp. Status 1 is a
        // server error and status 2 is a local exception, and both are shown as a toast.
        switch (event.getStatus()) {
            case 0:
                // requestPending stops the same stored response from being handled twice, and it
                // is cleared before questionResp is used.
                if (requestPending) {
                    synchronized (lock) {
                        requestPending = false;
                    }
                    // The crawl status picks the next step. "504" opens the question screen with
                    // the response data. "617" shows the retry dialog unless one already exists.
                    // "111" shows a new error dialog. Any other value shows the error message as a
                    // toast.
                    if ("504".equals(questionResp.getData
                            ().getCrawlProcStatus())) {
                        FastCreditReportQuestionActivity.start(getActivity(), questionResp.getData());
                    } else if ("617".equals(questionResp.getData().getCrawlProcStatus())) {
                        // 弹窗显示错误信息
                        if (retryDialog == null) {
                            showRetryDialog(questionResp.getData().getErrorMsg());
                        }
                    } else if ("111".equals(questionResp.getData().getCrawlProcStatus())) {
                        // 弹窗显示错误信息
                        showErrorDialog(questionResp.getData().getErrorMsg());
                    } else {
                        ToastUtil.showText(getActivity(), questionResp.getData().getErrorMsg(), Toast.LENGTH_SHORT);
                    }
                }
                break;
            case 1:
            case 2:
                ToastUtil.showText(getActivity(), event.getMessage(), Toast.LENGTH_SHORT);
                break;
        }
    }

    /**
     * Status 0 runs the request again, and other statuses are ignored.
     */
    public void onEventMainThread(QuestionEvent event) {
        switch (event.getStatus()) {
            case 0:
                requestCreditReport();
                break;
            default:
        }
    }

    /**
     * 发起获取CodeMsg请求
     */
    private void requestCreditReport() {
        // With no network, no request is started and a toast is shown instead.
        if (!NetworkUtil.isNetworkAvailable(getActivity())) {
            ToastUtil.showText(getActivity(), getActivity().getString(R.string
                    .loan_fast_network_error_check), ToastUtil.DURATION_SHORT);
            return;
        }
        // The submitting indicator is shown before the worker thread starts, and
        // CreditReportRequestTask ends it in its finally block.
        begin(false, R.string.loan_fast_submitting);
        // The network call runs on a new thread, and the outcome returns through EventBus to
        // onEventMainThread.
        Thread thread = new Thread(new CreditReportRequestTask(this));
        thread.start();
    }
}
