package com.melmevio.ui.loanfast;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.melmevio.CreditPersonApplication;
import com.melmevio.R;
import com.melmevio.app.store.ApplyNavigator;
import com.melmevio.callback.FragmentSwitchCallback;
import com.melmevio.net.NetworkUtil;
import com.melmevio.ui.BaseFragment;
import com.melmevio.ui.dialog.CommonDialog;
import com.melmevio.ui.widget.CreditReportValidItemView;
import com.melmevio.util.EventTracker;
import com.melmevio.util.ToastUtil;

/**
 * 极速模式：征信报告+银联信用卡验证(SPEED_2)。先验证征信报告，再验证银联信用卡，两项都通过后进入额度预估；
 * 也可以切换到信用卡账单邮箱验证(SPEED_1)
 */
public class LoanFastFragment2 extends BaseFragment implements View.OnClickListener {

    FragmentSwitchCallback switchCallback = null;
    CreditReportValidItemView creditReportItem;
    CreditReportValidItemView bankCardItem;
    private TextView messageText;
    private Button nextButton;

    /**
     * Guards the mode check, the hand-over and the refresh: one request at a time.
     */
    boolean loading = false;
    final Object lock = new Object();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_loan_fast2, container, false);
        creditReportItem = (CreditReportValidItemView) view.findViewById(R.id.credit_report_item);
        bankCardItem = (CreditReportValidItemView) view.findViewById(R.id.bank_card_item);
        messageText = (TextView) view.findViewById(R.id.loan_fast2_message);
        nextButton = (Button) view.findViewById(R.id.loan_fast2_next);
        creditReportItem.setOnClickListener(this);
        bankCardItem.setOnClickListener(this);
        nextButton.setOnClickListener(this);
        view.findViewById(R.id.loan_fast2_switch).setOnClickListener(new SpeedCardClickListener(this));
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        switchCallback = (FragmentSwitchCallback) getActivity();
    }

    @Override
    public void onResume() {
        super.onResume();
        refresh();
    }

    @Override
    protected void createHandler() {
        mHandler = new LoanFastHandler(this);
    }

    @Override
    protected String getPageName() {
        return "极速/信用报告银联验证";
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    /**
     * Reloads the user's flow status; message 1 (continueApply) shows it.
     */
    void refresh() {
        if (!CreditPersonApplication.getInstance().isLoggedIn()) {
            continueApply();
            return;
        }
        if (loading || !NetworkUtil.isNetworkAvailable(mApplicationContext)) {
            continueApply();
            return;
        }
        synchronized (lock) {
            loading = true;
        }
        new Thread(new UserInfoRefreshTask(this)).start();
    }

    /**
     * Shows the two items from the stored flow status. Once both are done (6), or a step has
     * failed (4, 7), the page of that status takes over.
     */
    void continueApply() {
        int flowStatus = ApplyNavigator.getFlowStatus(mApplicationContext);
        if (flowStatus == 4 || flowStatus == 6 || flowStatus == 7 || flowStatus >= 10) {
            switchCallback.onFragmentSwitch(this, FastLoanCreditLimitApplyActivity.createFragment(mApplicationContext, false));
            return;
        }
        boolean reportDone = flowStatus == 3;
        creditReportItem.setStatus(reportDone ? 3 : 1);
        creditReportItem.setEnabled(!reportDone);
        bankCardItem.setStatus(1);
        bankCardItem.setEnabled(reportDone);
        nextButton.setEnabled(false);
    }

    /**
     * Asks the server whether the given mode is open (message 8).
     */
    public void checkModeStatus(String mode) {
        if (loading) {
            return;
        }
        if (!NetworkUtil.isNetworkAvailable(mApplicationContext)) {
            ToastUtil.showResource(mApplicationContext, R.string.error_net_unavailable, ToastUtil.DURATION_SHORT);
            return;
        }
        synchronized (lock) {
            loading = true;
        }
        begin(true, R.string.page_loading);
        new Thread(new ModeRequestTask(this, mode)).start();
    }

    /**
     * The credit card mode is open: hands the flow over to it (message 7 switches page).
     */
    void startApply() {
        if (loading) {
            return;
        }
        synchronized (lock) {
            loading = true;
        }
        begin(true, R.string.page_loading);
        new Thread(new StatusRequestTask(this)).start();
    }

    void setMsg(String msg) {
        messageText.setText(msg);
    }

    void showStopServiceMessage(String msg) {
        CommonDialog dialog = CommonDialog.newInstance();
        dialog.show(mActivity);
        dialog.messageText.setText(msg);
        dialog.getConfirmButton().setText("我知道了");
        dialog.getConfirmButton().setOnClickListener(new DismissClickListener(this, dialog));
    }

    void showCreditLimitDialog(String msg) {
        CommonDialog dialog = CommonDialog.newInstance();
        dialog.show(mActivity);
        dialog.messageText.setText(msg);
        dialog.getLeftButton().setText("取消");
        dialog.getLeftButton().setOnClickListener(new CancelClickListener(this, dialog));
        dialog.getConfirmButton().setText("刷新");
        dialog.getConfirmButton().setOnClickListener(new DismissRefreshClickListener(this, dialog));
    }

    private void showLoginDialog() {
        CommonDialog dialog = CommonDialog.newInstance();
        dialog.show(mActivity);
        dialog.messageText.setText("请先登录再进行信用报告验证");
        dialog.getLeftButton().setText("取消");
        dialog.getLeftButton().setOnClickListener(new CancelClickListener(this, dialog));
        dialog.getConfirmButton().setText("登录");
        dialog.getConfirmButton().setOnClickListener(new DismissLoginClickListener(this, dialog));
    }

    @Override
    public void onClick(View v) {
        if (!CreditPersonApplication.getInstance().isLoggedIn()) {
            showLoginDialog();
            return;
        }
        switch (v.getId()) {
            case R.id.credit_report_item:
                EventTracker.trackEvent(mApplicationContext, "极速/信用报告银联-信用报告");
                FastCreditReportActivity.start(mActivity);
                break;
            case R.id.bank_card_item:
                EventTracker.trackEvent(mApplicationContext, "极速/信用报告银联-银联验证");
                BankCardValidateAvtivity.launch(mActivity);
                break;
            default:
                refresh();
                break;
        }
    }
}
