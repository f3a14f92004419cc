/*
 * Shows a loan application's progress as three steps (audit, loan or bidding, repayment) and lets
 * the user act on the current state. onCreateView registers with EventBus, takes the cached
 * BothApplyStatus, binds the views, and then either renders the status straight away or starts a
 * background status load. updateStatusView picks one of showAuditState, showLoanState or
 * showEndState. Each of these calls setStepState and writes the status message through
 * highlightNumbers. Requests run on new threads, guarded by two flag/lock pairs: loadingStatus for
 * status and bank-info loads, refreshing for the return-home request. Outcomes come back through
 * the onEventMainThread handlers and the handler made in createHandler.
 */
package com.melmevio.ui.loanstatus;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melmevio.R;
import com.melmevio.app.AppController;
import com.melmevio.entity.LoanFee;
import com.melmevio.entity.status.ApplicationState;
import com.melmevio.entity.status.BothApplyStatus;
import com.melmevio.entity.status.LoanFailedBankInfoResp;
import com.melmevio.event.BankCardEvent2;
import com.melmevio.event.RefreshEvent;
import com.melmevio.event.RequestResultEvent;
import com.melmevio.net.NetworkUtil;
import com.melmevio.ui.BaseFragment;
import com.melmevio.ui.common.MaskActivity;
import com.melmevio.ui.repayment.RepaymentActivity;
import com.melmevio.util.AppUtils;
import com.melmevio.util.BothApplyStatusHelper;
import com.melmevio.util.EventTracker;
import com.melmevio.util.ToastUtil;
import com.melmevio.util.UiUtil;

import de.greenrobot.event.EventBus;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Acts as the single click listener for every clickable view wired in bindViews; onClick tells the
 * views apart by their id.
 */
public class LoanStatusFragment2 extends BaseFragment implements View.OnClickListener {
    private TextView bidProgressText;
    private ProgressBar bidProgressBar;
    private LinearLayout progressPanel;
    /**
     * Read by the BankCardEvent2 handler, which calls getData() on it without a null check, so it
     * must be set before a status-0 event arrives.
     */
    LoanFailedBankInfoResp loanFailedBankInfo;
    /**
     * Package-visible so other classes in this package can set it. Every render method
     * dereferences it, and updateStatusView does nothing while it is null.
     */
    BothApplyStatus applyStatus;
    private Button applyButton;
    private Button backHomeButton;
    private TextView monthPayText;
    private TextView loanAmountText;
    private TextView contractAmountText;
    private TextView riskLevelText;
    private TextView repaymentPeriodText;
    private TextView feeDetailsLink;
    private LinearLayout repaymentDetailsPanel;
    private TextView statusMessageText;
    private LinearLayout repaymentToggle;
    private ImageView repaymentToggleIcon;
    private View stepOneView;
    private ImageView stepOneIcon;
    private TextView stepOneLabel;
    private View stepOneLine;
    private View stepTwoView;
    private ImageView stepTwoIcon;
    private TextView stepTwoLabel;
    private View stepTwoLine;
    private View stepThreeView;
    private ImageView stepThreeIcon;
    private TextView stepThreeLabel;
    private View stepThreeLine;
    private LinearLayout stateOneDetails;
    private LinearLayout stateTwoDetails;
    private RelativeLayout stateThreeDetails;
    private TextView repayHintLink;
    private Button repayButton;
    private RelativeLayout emptyStatePanel;
    private RelativeLayout statusPanel;
    private TextView reasonLink;
    private TextView homeLink;
    private final int stateOne = 1;
    private final int stateTwo = 2;
    private final int stateThree = 3;
    /**
     * Set to true under loadingLock before a status or bank-info worker starts. StatusLoadTask
     * clears it in its finally block, and while it is true, requestStatus and reapplyLoan return
     * without doing anything.
     */
    boolean loadingStatus = false;
    final Object loadingLock = new Object();
    /**
     * Decides what a click on homeLink does: true starts the bank-info request through
     * reapplyLoan, false sends the return-home refresh. showLoanState sets it for loan failures,
     * and a status-0 RefreshEvent clears it.
     */
    private boolean loanFailed = false;
    /**
     * Becomes 1 only after a LOAN_OPEN_FAILED state and is otherwise 0. It is passed on unchanged
     * to ModifyBankCardActivity.
     */
    private int loanFailedType = 0;

    public LoanStatusFragment2() {
    }

    // Lets the other classes of this package fill in the fee views.
    static void updateLoanFeeInfo(LoanStatusFragment2 fragment, BothApplyStatus status) {
        fragment.showLoanFeeInfo(status);
    }

    /**
     * Status 0 opens the bank-card edit screen with the fetched data, unless the user name in that
     * data is empty; in that case it only shows a toast, and only while the fragment is attached.
     * Statuses 1 and 2 show the event's own message. Any other status is ignored.
     */
    public void onEventMainThread(BankCardEvent2 event2) {
        switch (event2.getStatus()) {
            case 0:
                if (TextUtils.isEmpty(this.loanFailedBankInfo.getData().getUserName())) {
                    if (this.isAdded()) {
                        ToastUtil.showText(this.mApplicationContext, this.getString(R.string.write_username_info), 0);
                    }
                } else {
                    ModifyBankCardActivity.start(this.getActivity(), this.loanFailedBankInfo.getData(), this.loanFailedType);
                }
                break;
            case 1:
            case 2:
                ToastUtil.showText(this.mApplicationContext, event2.getMessage(), 0);
        }

    }

    /**
     * Only status 0 is handled. It puts homeLink back to its go-home text and hides it, clears
     * both loan-failure fields so a click on homeLink refreshes again, and then reloads the status
     * so the view is rebuilt.
     */
    public void onEventMainThread(RefreshEvent event) {
        switch (event.getStatus()) {
            case 0:
                this.homeLink.setText(this.getString(R.string.goto_home));
                this.homeLink.setVisibility(View.GONE);
                this.loanFailed = false;
                this.loanFailedType = 0;
                this.requestStatus();
        }

    }

    /**
     * end() runs first for every status, so the indicator opened by begin() is closed on errors as
     * well as on success. On success the activity switches tab and finishes; an error message is
     * shown only while an activity is attached.
     */
    public void onEventMainThread(RequestResultEvent r) {
        this.end();
        switch (r.getStatus()) {
            case 0:
                this.goToStatusTab();
                break;
            case 1:
            case 2:
                if (this.getActivity() != null) {
                    ToastUtil.showText(this.getActivity(), r.getMessage(), ToastUtil.DURATION_SHORT);
                }
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The registration lasts until onDestroy, so the event handlers can run on the main thread
        // at any time the fragment object exists.
        EventBus.getDefault().register(this);
        View rootView = inflater.inflate(R.layout.fragment_my_loan_status_v5_2, container, false);
        // If the cache holds a status, the screen renders at once without a network call; a
        // missing entry falls through to requestStatus below.
        applyStatus = (BothApplyStatus) AppController.getInstance().getDataCache().get("both_apply_status");
        this.bindViews(rootView);
        // Both paths need the views bound first, because every render method writes into the
        // fields that bindViews fills.
        if (this.applyStatus != null) {
            this.updateStatusView();
            this.showLoanFeeInfo(this.applyStatus);
        } else {
            this.requestStatus();
        }

        return rootView;
    }

    /**
     * Looks up each view by id and attaches this fragment as the click listener. This must run
     * before updateStatusView, showLoanFeeInfo or any event handler touches the views.
     */
    private void bindViews(View view) {
        this.progressPanel = (LinearLayout) view.findViewById(R.id.loan_status_progress_panel);
        this.bidProgressText = (TextView) view.findViewById(R.id.progress_text);
        this.bidProgressBar = (ProgressBar) view.findViewById(R.id.progressBar);
        this.loanAmountText = (TextView) view.findViewById(R.id.borrow_amount);
        this.repaymentPeriodText = (TextView) view.findViewById(R.id.borrow_time);
        this.feeDetailsLink = (TextView) view.findViewById(R.id.calculate_monthly_rate);
        this.feeDetailsLink.setOnClickListener(this);
        this.riskLevelText = (TextView) view.findViewById(R.id.risk_level);
        this.monthPayText = (TextView) view.findViewById(R.id.month_repay_amount);
        this.repaymentDetailsPanel = (LinearLayout) view.findViewById(R.id.borrow_time_explain);
        this.repaymentToggleIcon = (ImageView) view.findViewById(R.id.loan_status_repayment_hint_icon);
        this.repaymentToggle = (LinearLayout) view.findViewById(R.id.loan_repay_hint);
        this.repaymentToggle.setOnClickListener(this);
        this.contractAmountText = (TextView) view.findViewById(R.id.loan_status_repayment_hint);
        this.applyButton = (Button) view.findViewById(R.id.apply_loan_button);
        this.backHomeButton = (Button) view.findViewById(R.id.back_home_btn);
        this.backHomeButton.setOnClickListener(this);
        this.backHomeButton.setText("返回首页");
        this.statusMessageText = (TextView) view.findViewById(R.id.tv_status_desc);
        this.stepOneView = view.findViewById(R.id.loan_status_step_one);
        this.stepOneLine = view.findViewById(R.id.left_part_one);
        this.stepOneIcon = (ImageView) view.findViewById(R.id.step_one_img);
        this.stepOneLabel = (TextView) view.findViewById(R.id.step_one_tv);
        this.stepTwoView = view.findViewById(R.id.loan_status_step_two);
        this.stepTwoLine = view.findViewById(R.id.left_part_two);
        this.stepTwoIcon = (ImageView) view.findViewById(R.id.step_two_img);
        this.stepTwoLabel = (TextView) view.findViewById(R.id.step_two_tv);
        this.stepThreeView = view.findViewById(R.id.loan_status_step_three);
        this.stepThreeLine = view.findViewById(R.id.left_part_three);
        this.stepThreeIcon = (ImageView) view.findViewById(R.id.step_three_img);
        this.stepThreeLabel = (TextView) view.findViewById(R.id.step_three_tv);
        this.stateOneDetails = (LinearLayout) view.findViewById(R.id.status_tab_details);
        this.stateTwoDetails = (LinearLayout) view.findViewById(R.id.loan_status_bid_details);
        this.stateThreeDetails = (RelativeLayout) view.findViewById(R.id.loan_status_repayment_details);
        this.repayHintLink = (TextView) view.findViewById(R.id.reward_views);
        this.repayHintLink.setOnClickListener(this);
        this.repayButton = (Button) view.findViewById(R.id.btn_repay_without_normal);
        this.repayButton.setOnClickListener(this);
        this.emptyStatePanel = (RelativeLayout) view.findViewById(R.id.loan_empty_status_panel);
        this.statusPanel = (RelativeLayout) view.findViewById(R.id.loan_status_panel);
        this.reasonLink = (TextView) view.findViewById(R.id.return_reason);
        // Paint flag 8 is Paint.UNDERLINE_TEXT_FLAG; setFlags replaces all of the paint's flags
        // with underline only, rather than adding it to the existing ones.
        this.reasonLink.getPaint().setFlags(8);
        this.reasonLink.setOnClickListener(this);
        this.homeLink = (TextView) view.findViewById(R.id.return_home);
        this.homeLink.setOnClickListener(this);
        this.homeLink.setText("返回首页");
        this.applyButton.setOnClickListener(this);
    }

    /**
     * The helper reduces the status to a code: 0 shows the empty panel, 1 the audit step, 2 the
     * loan step, and 3 or 4 the end step. Any other code leaves the screen unchanged. Only case 0
     * touches the empty and status panels.
     */
    final void updateStatusView() {
        if (this.applyStatus != null) {
            switch (BothApplyStatusHelper.getStateCodeFor(this.applyStatus)) {
                case 0:
                    this.emptyStatePanel.setVisibility(View.VISIBLE);
                    this.statusPanel.setVisibility(View.GONE);
                    this.progressPanel.setVisibility(View.GONE);
                    break;
                case 1:
                    this.showAuditState();
                    this.progressPanel.setVisibility(View.VISIBLE);
                    break;
                case 2:
                    this.showLoanState();
                    this.progressPanel.setVisibility(View.VISIBLE);
                    break;
                // Codes 3 and 4 share the repayment rendering, and showEndState tells them apart
                // by the original state.
                case 4:
                case 3:
                    this.showEndState();
                    this.progressPanel.setVisibility(View.VISIBLE);
            }
        }

    }

    /**
     * Only the four end states listed change the links. Refused or offline applications get both
     * the home link and the refusal-reason link, while confirm and supply endings get only the
     * home link. A null original state throws NullPointerException at the switch.
     */
    private void showAuditState() {
        String labelText = this.applyStatus.getApplyStatusMsg();
        switch (this.applyStatus.getOrigState()) {
            case END_TO_OFFLINE:
            case END_AUDIT_REFUSED:
                this.homeLink.setVisibility(View.VISIBLE);
                this.reasonLink.setVisibility(View.VISIBLE);
                break;
            case END_CONFIRM:
            case END_SUPPLY:
                this.homeLink.setVisibility(View.VISIBLE);
        }

        this.setStepState(1);
        this.statusMessageText.setText(Html.fromHtml(highlightNumbers(labelText)));
    }

    /**
     * For step n, it selects steps 1 to n and their lines and deselects the rest, highlights step
     * n's icon and label, and picks which detail panels show: 1 shows only stateOne, 2 shows
     * stateOne and stateTwo, 3 shows only stateThree. Values other than 1, 2 or 3 change nothing.
     */
    private void setStepState(int stepState) {
        switch (stepState) {
            case 1:
                this.stepOneView.setSelected(true);
                this.stepOneLine.setSelected(true);
                this.stepTwoView.setSelected(false);
                this.stepTwoLine.setSelected(false);
                this.stepThreeView.setSelected(false);
                this.stepThreeLine.setSelected(false);
                this.stepOneIcon.setImageResource(R.drawable.apply_tab);
                // The colour lookup needs an attached fragment, so when detached the label keeps
                // its old colour but still gets the new size.
                if (this.isAdded()) {
                    this.stepOneLabel.setTextColor(this.getResources().getColor(R.color.apply_status_blue));
                }

                this.stepOneLabel.setTextSize(14.0F);
                this.stepTwoIcon.setSelected(false);
                this.stepThreeIcon.setSelected(false);
                this.stateOneDetails.setVisibility(View.VISIBLE);
                this.stateTwoDetails.setVisibility(View.GONE);
                this.stateThreeDetails.setVisibility(View.GONE);
                break;
            case 2:
                // Steps 2 and 3 relabel the amount row header, but step 1 does not set it back.
                this.repaymentPeriodText.setText("放款金额/期限");
                this.stepOneView.setSelected(true);
                this.stepOneLine.setSelected(true);
                this.stepTwoView.setSelected(true);
                this.stepTwoLine.setSelected(true);
                this.stepThreeView.setSelected(false);
                this.stepThreeLine.setSelected(false);
                this.stepOneIcon.setSelected(true);
                this.stepTwoIcon.setImageResource(R.drawable.money_tab);
                if (this.isAdded()) {
                    this.stepTwoLabel.setTextColor(this.getResources().getColor(R.color.apply_status_blue));
                }

                this.stepTwoLabel.setTextSize(14.0F);
                this.stepThreeIcon.setSelected(false);
                this.stateOneDetails.setVisibility(View.VISIBLE);
                this.stateTwoDetails.setVisibility(View.VISIBLE);
                this.stateThreeDetails.setVisibility(View.GONE);
                break;
            case 3:
                this.repaymentPeriodText.setText("放款金额/期限");
                this.stepOneView.setSelected(true);
                this.stepOneLine.setSelected(true);
                this.stepTwoView.setSelected(true);
                this.stepTwoLine.setSelected(true);
                this.stepThreeView.setSelected(true);
                this.stepThreeLine.setSelected(true);
                this.stepOneIcon.setSelected(true);
                this.stepTwoIcon.setSelected(true);
                this.stepThreeIcon.setImageResource(R.drawable.hand_tab);
                if (this.isAdded()) {
                    this.stepThreeLabel.setTextColor(this.getResources().getColor(R.color.apply_status_blue));
                }

                this.stepThreeLabel.setTextSize(14.0F);
                this.stateOneDetails.setVisibility(View.GONE);
                this.stateTwoDetails.setVisibility(View.GONE);
                this.stateThreeDetails.setVisibility(View.VISIBLE);
        }

    }

    // Wraps numbers, amounts and time spans of the message in a blue font tag.
    private static String highlightNumbers(String text) {
        // Alternatives are tried left to right at each position. The first needs at least two
        // digits before a unit, so "12个月" is wrapped whole, while "3个月" falls through to bare
        // digits and only "3" is wrapped. For "5,000元" the first alternative fails at the comma
        // and the second takes the whole amount; "5000元" also matches the second, because 元 is not
        // one of the first alternative's units.
        String patternString = "(\\d+\\-?\\d+(个工作日|日之内|个月|天|日|日[内前后]|月|年))|(\\d+,*\\d{1,3}?元)|(\\d+)|(一|二|三|四|五|六|七|八|九|十|百|千|零)+(日[内前后]?|天[内前后]?)|(-)";
        Pattern pattern = Pattern.compile(patternString);
        // A null message throws NullPointerException here, before any view changes.
        Matcher matcher = pattern.matcher(text);

        // Each match is wrapped once, in a single pass, so the inserted tag text is never searched.
        StringBuffer sb = new StringBuffer();
        while (matcher.find()) {
            // quoteReplacement makes any $ or backslash in the matched text literal instead of
            // being read as group references.
            matcher.appendReplacement(sb, Matcher.quoteReplacement(
                    "<font color='#0094DD'>" + matcher.group() + "</font>"));
        }
        matcher.appendTail(sb);
        return sb.toString();
    }

    /**
     * Sets step 2 first, then adjusts the progress bar, the links and the panels according to the
     * original state; the status message is always written last. BID_FAILED and END_LOAN_REFUSED
     * get only the step-2 layout.
     */
    private void showLoanState() {
        ApplicationState applicationState = this.applyStatus.getOrigState();
        String text = this.applyStatus.getApplyStatusMsg();
        this.setStepState(2);
        switch (applicationState) {
            case BIDING:
            case AUDIT_PASSED:
                this.stateTwoDetails.setVisibility(View.VISIBLE);
                String progressText = this.applyStatus.getBidProgress();
                int progress = 0;
                // A progress text containing "-", or the literal string "null", shows 0%. A null
                // progress text throws NullPointerException at contains, and a non-numeric text
                // throws from parseBidProgress.
                if (!progressText.contains("-") && !progressText.equals("null")) {
                    progress = this.parseBidProgress(progressText);
                }

                this.bidProgressBar.setProgress(progress);
                this.bidProgressText.setText(Html.fromHtml("投标进度：<font color ='#159BEA'>" + String.valueOf(progress) + "%</font>"));
                this.bidProgressText.setVisibility(View.VISIBLE);
                this.bidProgressBar.setVisibility(View.VISIBLE);
                this.repayHintLink.setVisibility(View.GONE);
                break;
            case LOAN_OPEN_FAILED:
                // There is no break here: after setting the type, the open-failure case runs the
                // same failure handling as LOAN_FAILED below.
                this.loanFailedType = 1;
            // Turns homeLink into the modify-bank-info action and sets loanFailed, so a click on
            // homeLink calls reapplyLoan instead of refreshing.
            case LOAN_FAILED:
                this.homeLink.setVisibility(View.VISIBLE);
                this.loanFailed = true;
                if (this.isAdded()) {
                    this.homeLink.setText(this.getString(R.string.modify_bank_info));
                }

                this.bidProgressBar.setVisibility(View.GONE);
                this.bidProgressText.setVisibility(View.GONE);
                break;
            case BID_FINISHED:
            case LOANING:
                this.bidProgressBar.setVisibility(View.GONE);
                this.bidProgressText.setVisibility(View.GONE);
                this.repayHintLink.setVisibility(View.VISIBLE);
                this.repayHintLink.getPaint().setFlags(8);
                break;
            case BID_FAILED:
                break;
            case END_LOAN_REFUSED:
                break;
            // These end states show the step-1 details again, even though setStepState(2) has just
            // been applied, and add the home link.
            case END_BID:
            case END_SYSTEM_CANCEL:
            case END_BID_FAIL_GIVEUP:
                this.stateOneDetails.setVisibility(View.VISIBLE);
                this.homeLink.setVisibility(View.VISIBLE);
            default:
                break;
        }

        this.statusMessageText.setText(Html.fromHtml(highlightNumbers(text)));
    }

    /**
     * An END state offers the back-home button; every other state reaching here offers the repay
     * button, and the other button is hidden. A null original state throws NullPointerException at
     * the switch.
     */
    private void showEndState() {
        String labelText = this.applyStatus.getApplyStatusMsg();
        switch (this.applyStatus.getOrigState()) {
            case END:
                this.repayButton.setVisibility(View.GONE);
                this.backHomeButton.setVisibility(View.VISIBLE);
                break;
            default:
                this.repayButton.setVisibility(View.VISIBLE);
                this.backHomeButton.setVisibility(View.GONE);
        }

        this.setStepState(3);
        this.statusMessageText.setText(Html.fromHtml(highlightNumbers(labelText)));
    }

    // Scales a fraction with a '.' and without '%' by 100 to a whole percentage; values just above 0 or just below 100 are kept off those bounds.
    private int parseBidProgress(String progressText) {
        // A "%" suffix is cut off before parsing, so "45%" parses as 45 and "45.5%" is truncated
        // to 45 by the cast below.
        float f;
        if (progressText.contains("%")) {
            f = Float.parseFloat(progressText.substring(0, progressText.indexOf("%")));
        } else {
            f = Float.parseFloat(progressText);
        }

        int progress;
        // Example: "0.456" becomes 45.6 and then 45; "0.004" becomes 0.4 and is raised to 1;
        // "0.995" becomes 99.5 and is capped at 99; plain "45" is taken as 45.
        if (!progressText.contains("%") && progressText.contains(".")) {
            float pre = f * 100.0F;
            String value = String.valueOf(pre);
            if (pre > 0.0F && pre < 1.0F) {
                value = "1.0";
            }

            if (pre > 99.0F && pre < 100.0F) {
                value = "99.0";
            }

            // The digits before the dot are kept, so the value is truncated rather than rounded.
            value = value.substring(0, value.indexOf("."));
            progress = Integer.parseInt(value);
        } else {
            progress = (int) f;
        }

        return progress;
    }

    /**
     * If the contract amount is exactly "0" or there is no fee, the contract sentence is hidden
     * and placeholders are shown; "0.00" does not count as zero. Otherwise it fills the risk text,
     * the amount and period, the contract sentence and the monthly payment.
     */
    void showLoanFeeInfo(BothApplyStatus status) {
        try {
            if (status == null || status.getAmountContract().equals("0") || status.getFee() == null) {
                this.contractAmountText.setVisibility(View.GONE);
                this.riskLevelText.setText("——%");
                // The amount and period line is written only when a fee with a non-empty borrow
                // period exists; otherwise the view keeps its previous text.
                if (status.getFee() != null && !TextUtils.isEmpty(status.getFee().getBorrowPeriod())) {
                    this.loanAmountText.setText(AppUtils.formatAmountWithDigits(String.valueOf(status.getAmountInHand()), 2) + "元/" + status.getFee().getBorrowPeriod() + "个月");
                }
            } else {
                LoanFee fee = status.getFee();
                this.contractAmountText.setVisibility(View.VISIBLE);
                this.repaymentToggleIcon.setEnabled(true);
                // A missing risk-level name or monthly cost shows "——" in its half, giving for
                // example "——/1.2%".
                String loanRiskLimitText = status.getFee().getRiskLevelName() == null ? "——" : status.getFee().getRiskLevelName();
                String loanRiskLevelText = status.getFee().getMonthCost() == null ? "——" : status.getFee().getMonthCost();
                this.riskLevelText.setText(loanRiskLimitText + "/" + loanRiskLevelText);
                this.loanAmountText.setText(AppUtils.formatAmountWithDigits(String.valueOf(status.getAmountInHand()), 2) + "元/" + fee.getBorrowPeriod() + "个月");
                // The contract, service-fee and in-hand amounts go through stripDecimalPart here,
                // while the amount row and the monthly payment use two decimal places.
                String loanContractText = "您的合同金额为" + AppUtils.stripDecimalPart(String.valueOf(status.getAmountContract())) + "元，放款时一次性收取前期服务费" + AppUtils.stripDecimalPart(String.valueOf(status.getEarlyStageServiceFee())) + "元，实际打到您卡上" + AppUtils.stripDecimalPart(String.valueOf(status.getAmountInHand())) + "元。";
                this.contractAmountText.setText(loanContractText);
                this.monthPayText.setText(AppUtils.formatAmountWithDigits(status.getMonthPay(), 2) + "元");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Without a network it only shows a toast and leaves the flag untouched. With a network it
     * sets the flag, shows the request indicator, and hands the work to StatusLoadTask on a new
     * thread, which clears the flag when it ends.
     */
    private void requestStatus() {
        if (!this.loadingStatus) {
            if (NetworkUtil.isNetworkAvailable(this.mApplicationContext)) {
                synchronized (this.loadingLock) {
                    this.loadingStatus = true;
                }

                this.begin(true, R.string.request);
                (new Thread(new StatusLoadTask(this))).start();
            } else {
                ToastUtil.showResource(this.mApplicationContext, R.string.network_is_unused, ToastUtil.DURATION_SHORT);
            }
        }

    }

    @Override
    protected void createHandler() {
        // StatusLoadTask passes this handler to AppException.handleAppEx, so request errors are
        // reported through it.
        this.mHandler = new BothApplyStatusHandler(this);
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    protected String getPageName() {
        return null;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_home_btn:
                EventTracker.trackEvent(this.getActivity(), "公积金/借款进度/还款-返回首页");
                this.refreshStatus();
                break;
            case R.id.apply_loan_button:
                EventTracker.trackEvent(this.getActivity(), "借款进度/申请-去申请（这里不区分普通极速公积金）");
                this.goToStatusTab();
                break;
            case R.id.return_reason:
                EventTracker.trackEvent(this.getActivity(), "公积金/借款进度/审核-查看未通过原因");
                MaskActivity.showLayout(this.getActivity(), R.layout.mask_refuse_reason, 10);
                break;
            case R.id.return_home:
                if (!this.loanFailed) {
                    EventTracker.trackEvent(this.getActivity(), "公积金/借款进度/审核-返回首页");
                    this.refreshStatus();
                } else {
                    this.reapplyLoan(this.applyStatus.getApplyId());
                }
                break;
            case R.id.reward_views:
                EventTracker.trackEvent(this.getActivity(), "公积金/借款进度/等待放款-查看如何还款");
                MaskActivity.showLayout(this.getActivity(), R.layout.mask_refuse_reason, 1);
                break;
            case R.id.btn_repay_without_normal:
                EventTracker.trackEvent(this.getActivity(), "公积金/借款进度/还款-去还款");
                Intent repay = new Intent(this.getActivity(), RepaymentActivity.class);
                this.startActivity(repay);
                UiUtil.pushLeftTransition(this.getActivity());
                break;
            case R.id.loan_repay_hint:
                EventTracker.trackEvent(this.getActivity(), "公积金/借款状态-查看还款详情");
                // 0 is View.VISIBLE, so a visible panel is hidden and its arrow flipped, and any
                // other visibility shows it.
                if (this.repaymentDetailsPanel.getVisibility() == 0) {
                    this.repaymentDetailsPanel.setVisibility(View.GONE);
                    this.repaymentToggleIcon.setBackgroundResource(R.drawable.personal_arrow);
                } else {
                    this.repaymentDetailsPanel.setVisibility(View.VISIBLE);
                    this.repaymentToggleIcon.setBackgroundResource(R.drawable.up_arrow);
                }
                break;
            case R.id.calculate_monthly_rate:
                EventTracker.trackEvent(this.getActivity(), "公积金模式-等级/月费率详情");
                if (this.applyStatus != null && this.applyStatus.getAmountInHand() != null) {
                    MaskActivity.showLoanFeeDialog(this.getActivity(), R.layout.mask_refuse_reason, -1, this.applyStatus.getAmountInHand(), this.applyStatus.getPeriod(), 2);
                }
        }

    }

    /**
     * Needs an attached activity, because getActivity() is dereferenced directly. The broadcast is
     * sent before finish so it goes out from a live activity.
     */
    private void goToStatusTab() {
        this.getActivity().sendBroadcast(new Intent("com.melmevio.CHANGE_TAB_STATUS_FROM_STATUS"));
        this.getActivity().finish();
    }

    /**
     * Uses its own refreshing flag and refreshLock rather than loadingStatus, so a return-home
     * request is not blocked by a running status load. It passes false to begin, unlike the two
     * load paths, which pass true.
     */
    private void refreshStatus() {
        if (!this.refreshing) {
            if (NetworkUtil.isNetworkAvailable(this.getActivity())) {
                synchronized (this.refreshLock) {
                    this.refreshing = true;
                }

                this.begin(false, R.string.request);
                (new Thread(new ApplyTask(this))).start();
            } else if (this.getActivity() != null) {
                ToastUtil.showResource(this.getActivity(), R.string.network_is_unused, ToastUtil.DURATION_SHORT);
            }
        }

    }

    /**
     * Shares loadingStatus with requestStatus, so a bank-info request and a status load never
     * start while the other's flag is set. Without a network it only shows a toast.
     */
    private void reapplyLoan(String applyId) {
        if (!this.loadingStatus) {
            if (NetworkUtil.isNetworkAvailable(this.mApplicationContext)) {
                synchronized (this.loadingLock) {
                    this.loadingStatus = true;
                }

                this.begin(true, R.string.requestData);
                (new Thread(new BankInfoTask(this, applyId))).start();
            } else {
                ToastUtil.showResource(this.mActivity, R.string.network_is_unused, ToastUtil.DURATION_SHORT);
            }
        }

    }

    /**
     * This pair guards refreshStatus in the same way that loadingLock and loadingStatus guard the
     * load paths.
     */
    Object refreshLock = new Object();
    boolean refreshing = false;

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
