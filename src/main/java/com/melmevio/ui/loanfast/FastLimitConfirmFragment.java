/*
 * Shows the final loan terms and lets the user accept them, give up, or reconfirm after a timeout.
 * Network work runs on plain threads (LimitConfirmTask, LoanApplyTask2, LoanQueryTask). Those
 * threads and their callbacks share the requesting flag and requestLock with this fragment, and
 * report back through mHandler, a CreditLimitHandler. On start, flow status 71 triggers a fresh
 * fetch of the terms. Any other status shows a dialog whose button asks for reconfirmation.
 * fillViews renders the fetched limitConfirm, which LimitConfirmCallback stores before posting
 * message 1.
 */
package com.melmevio.ui.loanfast;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.melmevio.CreditPersonApplication;
import com.melmevio.R;
import com.melmevio.app.store.ApplyNavigator;
import com.melmevio.callback.FragmentSwitchCallback;
import com.melmevio.entity.FastLimitConfirm;
import com.melmevio.net.NetworkUtil;
import com.melmevio.ui.BaseFragment;
import com.melmevio.ui.dialog.CommonDialog;
import com.melmevio.ui.common.MaskActivity;
import com.melmevio.util.AppUtils;
import com.melmevio.util.EventTracker;
import com.melmevio.util.LogUtil;
import com.melmevio.util.ToastUtil;

public class FastLimitConfirmFragment extends BaseFragment
        implements View.OnClickListener {

    private TextView greetingText;
    private TextView riskLevelText;
    private TextView applyAmountText;
    private TextView applyTermText;
    private TextView totalAmountText;
    private TextView monthlyAmountText;
    private TextView feeText;
    private TextView validDateText;
    private TextView calcDetailText;
    private Button giveUpButton;
    private Button confirmButton;

    /**
     * Null until LimitConfirmCallback stores the server data. fillViews and showMask do nothing
     * while it is null.
     */
    FastLimitConfirm limitConfirm;

    CommonDialog dialog;

    /**
     * Cast from the host activity in onActivityCreated, so the host must implement
     * FragmentSwitchCallback.
     */
    FragmentSwitchCallback callback = null;

    /**
     * Read from ApplyNavigator on start. Used for the greeting and sent with the confirmation
     * request.
     */
    String userName;

    private final String monthUnit = "个月";
    private final String yuanUnit = "元";

    /**
     * Guards against overlapping requests. It is set here under requestLock and cleared by the
     * tasks and callbacks on their threads.
     */
    boolean requesting = false;
    final Object requestLock = new Object();

    /**
     * create view and bind views.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View layout = inflater.inflate(2130903134,
                container, false);
        bindViews(layout);
        return layout;
    }

    @Override
    protected String getPageName() {
        return "极速/风险定价-最终确认";
    }

    private void bindViews(View layout) {
        greetingText = (TextView) layout.findViewById(R.id.greeting);
        calcDetailText = (TextView) layout.findViewById(R.id.calc_detail);
        giveUpButton = (Button) layout.findViewById(R.id.give_up_button);
        confirmButton = (Button) layout.findViewById(R.id.confirm_button);
        applyAmountText = (TextView) layout.findViewById(R.id.apply_amount);
        riskLevelText = (TextView) layout.findViewById(R.id.risk_level);
        applyTermText = (TextView) layout.findViewById(R.id.apply_term);
        totalAmountText = (TextView) layout.findViewById(R.id.total_amount);
        monthlyAmountText = (TextView) layout.findViewById(R.id.monthly_amount);
        feeText = (TextView) layout.findViewById(R.id.fee);
        validDateText = (TextView) layout.findViewById(R.id.valid_date);
        calcDetailText.setOnClickListener(this);
        giveUpButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
    }

    /**
     * fill views
     */
    final void fillViews() {
        // Each amount is formatted to two digits before being shown, and the fee line combines the
        // contract amount, the prior fee and the apply amount.
        if (limitConfirm != null) {
            riskLevelText.setText(String.format(
                    getString(2131231048),
                    limitConfirm.getRiskLevelName(),
                    limitConfirm.getMonthCost()));
            // If the server sends an amount that cannot be parsed, the error is logged and the
            // views after that point keep their previous text.
            try {
                String contAmt = AppUtils
                        .formatAmountWithDigits(
                                limitConfirm.getContractAmount(),
                                2);
                String priorFee = AppUtils
                        .formatAmountWithDigits(limitConfirm.getPriorFee(),
                                2);
                String applyAmount = AppUtils.formatAmountWithDigits(
                        limitConfirm.getApplyAmount(),
                        2);
                feeText.setText(String.format(getString(2131231047),
                        contAmt, priorFee, applyAmount));
                applyAmountText.setText(applyAmount + yuanUnit);
                totalAmountText.setText(AppUtils.formatAmountWithDigits(
                        limitConfirm.getAllAmount(),
                        2) + yuanUnit);
                monthlyAmountText.setText(
                        AppUtils.formatAmountWithDigits(
                                limitConfirm.getMonthlyAmount(),
                                2) + yuanUnit);
                applyTermText
                        .setText(limitConfirm.getApplyTerm() + monthUnit);
                // Only the first ten characters are kept, then split on "-". A value in the form
                // yyyy-MM-dd becomes year年month月day日. Values shorter than ten characters, or
                // empty, are shown as they are. A long value that does not split into three parts
                // is shown truncated to ten characters.
                String transportValid = limitConfirm.getTransportValid();
                if (!TextUtils.isEmpty(transportValid)
                        && transportValid.length() >= 10) {
                    transportValid = transportValid.substring(0, 10);
                    String[] dateArr = transportValid.split("-");
                    if (3 == dateArr.length) {
                        transportValid = dateArr[0] + "年" + dateArr[1] + "月"
                                + dateArr[2] + "日";
                    }
                }
                validDateText
                        .setText(String.format(getString(2131231049),
                                transportValid));
            } catch (NumberFormatException e) {
                LogUtil.logMessage("服务器返回金额格式错误");
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        userName = ApplyNavigator.getAccountName(getActivity());
        // Fails with ClassCastException if the host activity does not implement
        // FragmentSwitchCallback.
        callback = (FragmentSwitchCallback) getActivity();
        greetingText.setText("您好，" + userName + "！");
        // Flow status 71 means the terms can be fetched again. Any other status shows the
        // expired-confirmation dialog instead.
        if (ApplyNavigator.getFlowStatus(mApplicationContext) == 71) {
            // refresh
            requestConfirmation();
        } else {
            // show reconfirm dialog
            dialog = CommonDialog.newInstance();
            dialog.show(mActivity);
            dialog.messageText.setText("您未在指定时间内确认借款，已视为主动放弃。");
            dialog.getConfirmButton().setText("好的");
            // Not cancelable, so the only way out is the button that sends the reconfirmation
            // request.
            dialog.getDialog().setCancelable(false);
            dialog.getConfirmButton().setOnClickListener(new ReconfirmClickListener(this));
        }
    }

    private void requestConfirmation() {
        // An overlapping tap is ignored while any request from this fragment is still in flight.
        if (requesting) {
            return;
        }

        // With no network, only a toast is shown and requesting stays false, so the user can
        // retry.
        if (NetworkUtil.isNetworkAvailable(mApplicationContext)) {
            synchronized (requestLock) {
                requesting = true;
            }
            // The progress display is started before the thread, so the UI is busy before the
            // request goes out.
            begin(true);
            new Thread(
                    new LimitConfirmTask(this)).start();
        } else {
            ToastUtil.showResource(mApplicationContext, 2131231426,
                    ToastUtil.DURATION_SHORT);
        }
    }

    private void submitApplication() {
        if (requesting) {
            return;
        }

        if (NetworkUtil.isNetworkAvailable(mApplicationContext)) {
            synchronized (requestLock) {
                requesting = true;
            }
            // Same guard and network check as requestConfirmation, but with a progress message,
            // and it starts the loan application instead.
            begin(true, 2131231475);
            new Thread(
                    new LoanApplyTask2(this)).start();
        } else {
            ToastUtil.showResource(mApplicationContext, 2131231426,
                    ToastUtil.DURATION_SHORT);
        }
    }

    /**
     * Called from the reconfirm dialog's button through ReconfirmClickListener. It starts
     * LoanQueryTask under the same guard.
     */
    final void requestReconfirmation() {
        if (requesting) {
            return;
        }

        if (NetworkUtil.isNetworkAvailable(mApplicationContext)) {
            synchronized (requestLock) {
                requesting = true;
            }
            begin(true, 2131231475);
            new Thread(
                    new LoanQueryTask(this)).start();
        } else {
            ToastUtil.showResource(mApplicationContext, 2131231426,
                    ToastUtil.DURATION_SHORT);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.calc_detail:
            EventTracker.trackEvent(mContext, "极速/额度计算提交-查看计算结果");
            showMask();
            break;

        case R.id.give_up_button:
            FastApplyGiveUpActivity
                    .start(getActivity());
            EventTracker.trackEvent(mContext, "极速/额度计算提交-不想借了");
            break;

        case R.id.confirm_button:
            // A guest is not allowed to submit. The credit-limit screen is flagged to refresh and
            // the login prompt is shown instead.
            if (!CreditPersonApplication
                    .getInstance().isLoggedIn()) {
                FastLoanCreditLimitApplyActivity
                        .setNeedRefresh(true);
                AppUtils.showLoginPrompt(getActivity());
            } else {
                EventTracker.trackEvent(mContext, "极速/额度计算提交-确认提交");
                submitApplication();
            }
            break;

        default:
            break;
        }
    }

    @Override
    protected void createHandler() {
        // Supplies the handler that receives the messages posted by LimitConfirmCallback and the
        // other tasks.
        mHandler = new CreditLimitHandler(this);
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    // 点击查看
    public void showMask() {
        // Opens the calculation detail only after limitConfirm has arrived. Otherwise the tap does
        // nothing.
        if (limitConfirm != null) {
            MaskActivity.showFastLimitDialog(getActivity(),
                    2130903117, FrameLayout.LayoutParams.WRAP_CONTENT, limitConfirm);
        }
    }
}
