/*
 * Shows the progress of a normal-mode loan application: a three-step progress strip for review,
 * bidding and repayment, a fee and amount summary, and the actions each state allows. The
 * BothApplyStatus in the data cache is drawn as soon as the views are bound, and onResume then
 * starts a background fetch. Every network action here follows the same path: return if a request
 * is marked in flight, check the network, raise the shared requesting flag under lock, show a
 * loading hint and start a Thread whose task is given this fragment. EventBus events handled on
 * the main thread drive the rest: depending on their status they redraw through updateViews,
 * refetch, show a toast or open the next screen.
 */
package com.melmevio.ui.loanstatus;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.melmevio.CreditPersonApplication;
import com.melmevio.R;
import com.melmevio.app.AppController;
import com.melmevio.app.store.ApplyNavigator;
import com.melmevio.app.store.CacheUtil;
import com.melmevio.event.ApplyEvent;
import com.melmevio.event.LoanFailedBankInfoEvent;
import com.melmevio.event.LoanStatusEvent;
import com.melmevio.event.RefreshEvent;
import com.melmevio.event.RepayEvent;
import com.melmevio.event.SupplementEvent;
import com.melmevio.entity.LoanFee;
import com.melmevio.entity.PraiseInfo;
import com.melmevio.entity.status.BothApplyStatus;
import com.melmevio.entity.status.LoanFailedBankInfoResp;
import com.melmevio.entity.status.SupplementInfoStatusEntry;
import com.melmevio.net.NetworkUtil;
import com.melmevio.ui.BaseFragment;
import com.melmevio.ui.common.MaskActivity;
import com.melmevio.ui.dialog.CommonDialog;
import com.melmevio.ui.fragment.ApplyFragmentUtil;
import com.melmevio.ui.WebActivity;
import com.melmevio.ui.repayment.RepaymentActivity;
import com.melmevio.util.AppUtils;
import com.melmevio.util.BothApplyStatusHelper;
import com.melmevio.util.PraiseStorage;
import com.melmevio.util.URLUtil;
import com.melmevio.util.EventTracker;
import com.melmevio.util.ToastUtil;
import com.melmevio.util.UiUtil;

import de.greenrobot.event.EventBus;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Acts as its own click and touch listener for every action view, so each handler switches on the
 * view id.
 */
public class NormalLoanStatusFragment extends BaseFragment implements
        View.OnClickListener, View.OnTouchListener {

    /**
     * When true, a successful LoanStatusEvent closes this screen and switches to the tabs instead
     * of redrawing; nothing in this class sets it.
     */
    boolean returnToTab;
    private LinearLayout statusContainer;
    private TextView loanAmountText;
    private TextView titleText;
    private TextView detailText;
    private TextView monthRateText;
    private TextView riskText;
    private TextView monthPayText;
    private LinearLayout repayDetailPanel;
    private ImageView arrowIcon;
    private LinearLayout expandLayout;
    private TextView contractText;
    private RelativeLayout unappliedLayout;
    private RelativeLayout appliedLayout;
    private Button applyButton;
    private TextView reapplyText;
    private Button cancelButton;
    private TextView reasonText;
    private Button confirmButton;
    private RelativeLayout giveUpLayout;
    private ProgressBar bidProgressBar;
    private TextView bidProgressText;
    private Button reapplyButton;
    private TextView statusMessageText;
    private View lineOne;
    private View lineTwo;
    private ImageView stepIconOne;
    private TextView stepTextOne;
    private View lineThree;
    private View lineFour;
    private ImageView stepIconTwo;
    private TextView stepTextTwo;
    private View lineFive;
    private View lineSix;
    private ImageView stepIconThree;
    private TextView stepTextThree;
    private LinearLayout stepPanelOne;
    private LinearLayout stepPanelTwo;
    private RelativeLayout stepPanelThree;
    private TextView howToRepayText;
    private Button repayButton;
    /**
     * Made visible only while UiUtil.isWithinPromoPeriod holds for the current time; see
     * updateViews and onResume.
     */
    private ImageButton dreamButton;
    /**
     * The status that every render method reads. This class assigns it only from the data cache in
     * bindListeners, so the render methods draw whatever value it holds when they are called.
     */
    BothApplyStatus applyStatus;

    /**
     * While true, each request method returns at once, so a second request is not started while
     * one is marked in flight. It is read without the lock and written under it.
     */
    boolean requesting = false;
    final Object lock = new Object();
    /**
     * Set by showBidStatus for the LOAN_OPEN_FAILED and LOAN_FAILED states and cleared by
     * showStatusByCategory before each render; onTouch uses it to choose between a fresh
     * application and reapplyLoan.
     */
    private boolean loanFailed = false;
    /**
     * 1 for LOAN_OPEN_FAILED, otherwise 0; passed on to ModifyBankCardActivity together with the
     * bank data.
     */
    private int failureType = 0;
    /**
     * Read by the LoanFailedBankInfoEvent handler and never assigned in this class; it must hold a
     * response with data before a status-0 event arrives, because the handler dereferences it.
     */
    LoanFailedBankInfoResp bankInfoResp;
    /**
     * Read by the SupplementEvent handler; while it is null, that handler does not open the
     * supplement screen.
     */
    SupplementInfoStatusEntry supplementEntry;


    /**
     * Handles the reply to reapplyLoan. Status 0 opens the bank card edit screen with the failure
     * type, unless the returned user name is empty, in which case it only warns about incomplete
     * data; statuses 1 and 2 toast the event message, and any other status does nothing.
     */
    public void onEventMainThread(LoanFailedBankInfoEvent event) {
        switch (event.getStatus()) {
            case 0:
                if (TextUtils.isEmpty(bankInfoResp.getData().getUserName())) {
                    // getString needs an attached fragment, hence the isAdded check before the
                    // warning.
                    if (isAdded()) {
                        ToastUtil.showText(mApplicationContext, getString(R.string.your_data_is_not_a_completed_message), Toast.LENGTH_SHORT);
                    }
                } else {

                    ModifyBankCardActivity.start(getActivity(), bankInfoResp.getData(), failureType);
                }
                break;
            case 1:
            case 2:
                ToastUtil.showText(mApplicationContext, event.getMessage(), Toast.LENGTH_SHORT);
                break;
        }
    }

    /**
     * Status 0 restores the default reapply label that showBidStatus may have replaced for failed
     * loans, hides the link and refetches; the next render shows the link again if the state calls
     * for it.
     */
    public void onEventMainThread(RefreshEvent event) {
        switch (event.getStatus()) {
            case 0:
                reapplyText.setText(this.getString(R.string.status_reappy));
                reapplyText.setVisibility(View.GONE);
                fetchApplyStatus();
                break;
        }
    }

    /**
     * Status 0 either leaves for the tabs or redraws from applyStatus; status 1 asks the host to
     * show its empty view, which needs the host to be a LoanStatusActivity.
     */
    public void onEventMainThread(LoanStatusEvent event) {
        switch (event.getStatus()) {
            case 0:
                if (returnToTab) {
                    exitToTabs();
                } else {
                    updateViews();
                }
                break;
            case 1:
                ((LoanStatusActivity) this.getActivity()).showEmpty();
                break;
            case 2:
                ToastUtil.showText(mApplicationContext, event.getMessage(), Toast.LENGTH_SHORT);
                break;
        }
    }

    /**
     * Status 0 refetches the status so the screen reflects the new application; statuses 1 and 2
     * toast the message only when it is non-empty.
     */
    public void onEventMainThread(ApplyEvent event) {
        switch (event.getStatus()) {
            case 0:
                fetchApplyStatus();
                break;
            case 1:
            case 2:
                if (!TextUtils.isEmpty(event.getMessage())) {
                    ToastUtil.showText(mApplicationContext, event.getMessage(), ToastUtil.DURATION_SHORT);
                }
                break;
        }
    }

    /**
     * Same handling as ApplyEvent: refetch on success, toast a non-empty message on status 1 or 2.
     */
    public void onEventMainThread(RepayEvent event) {
        switch (event.getStatus()) {
            case 0:
                fetchApplyStatus();
                break;
            case 2:
            case 1:
                if (!TextUtils.isEmpty(event.getMessage())) {
                    ToastUtil.showText(mApplicationContext, event.getMessage(), ToastUtil.DURATION_SHORT);
                }
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreateView, so the handlers keep receiving events
        // until the fragment itself is destroyed.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Marks the apply page for refresh and broadcasts the tab switch before finishing. finish is
     * skipped when the fragment is no longer attached.
     */
    protected void exitToTabs() {
        ApplyFragmentUtil.setNeedRefresh(true);
        //通知Status的主Tab打开
        CreditPersonApplication.getInstance().getBaseContext()
                .sendBroadcast(new Intent("com.melmevio.CHANGE_TAB_STATUS_FROM_STATUS"));
        // The broadcast above goes through the application's context, so it is sent even when the
        // activity is gone; only finish depends on the attachment.
        if (this.getActivity() != null)
            this.getActivity().finish();
    }

    /**
     * Starts LoadApplyFlagTask for a fresh application. Like every request method here it checks
     * the in-flight flag before the network, so a tap during a request gets no toast at all.
     */
    private void applyAgain() {
        if (requesting) {
            return;
        }
        if (!NetworkUtil.isNetworkAvailable(mApplicationContext)) {
            ToastUtil.showResource(mApplicationContext, R.string.no_network, ToastUtil.DURATION_SHORT);
            return;
        }

        // The flag is raised before the loading hint and the thread start, so a second tap that
        // reaches the check above after this point returns without starting anything.
        synchronized (lock) {
            requesting = true;
        }
        begin(true, R.string.loadhint);
        Thread task = new Thread(new LoadApplyFlagTask(this));
        task.start();

    }

    /**
     * Passes applyId to UpdateApplyFlagTask behind the same in-flight and network guards as
     * applyAgain.
     */
    final void submitApplyWithId(String applyId) {
        if (requesting) {
            return;
        }
        if (!NetworkUtil.isNetworkAvailable(mApplicationContext)) {
            ToastUtil.showResource(mApplicationContext, R.string.no_network, ToastUtil.DURATION_SHORT);
            return;
        }

        synchronized (lock) {
            requesting = true;
        }
        begin(true, R.string.loadhint);
        Thread task = new Thread(new UpdateApplyFlagTask(this, applyId));
        task.start();

    }

    /**
     * Called from the confirm button with the current applyId, which it hands to
     * RequestWithIdTask.
     */
    private void confirmApply(String applyId) {
        if (requesting) {
            return;
        }
        if (!NetworkUtil.isNetworkAvailable(mApplicationContext)) {
            ToastUtil.showResource(mApplicationContext, R.string.no_network, ToastUtil.DURATION_SHORT);
            return;
        }

        synchronized (lock) {
            requesting = true;
        }
        begin(true, R.string.loadhint);
        Thread task = new Thread(new RequestWithIdTask(this, applyId));
        task.start();

    }

    @Override
    protected void createHandler() {

    }

    /**
     * Draws the fee summary and state only when applyStatus is set, so a missing cache entry
     * leaves the layout as inflated.
     */
    protected void updateViews() {
        if (applyStatus != null) {
            showFeeDetail(applyStatus);
            showStatusByCategory();
        }

        // The promo button is updated on every call against the current time, whether or not a
        // status exists.
        if (UiUtil.isWithinPromoPeriod(System.currentTimeMillis())) {
            dreamButton.setVisibility(View.VISIBLE);
        } else {
            dreamButton.setVisibility(View.GONE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_normal_loan_status, container, false);
        // Registered before bindListeners, which already renders from the cache.
        EventBus.getDefault().register(this);
        // Views must be bound first: bindListeners attaches listeners to them and calls
        // updateViews, which writes to them.
        bindViews(view);
        bindListeners();

        return view;
    }

    @Override
    protected String getPageName() {
        return "借款进度-普通模式的借款状态";
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    /**
     * Loads the current status with LoadStatusTask. Unlike the other request methods, a missing
     * network here also switches the host to its empty view.
     */
    private void fetchApplyStatus() {

        if (requesting) {
            return;
        }
        if (!NetworkUtil.isNetworkAvailable(mApplicationContext)) {
            ToastUtil.showResource(mApplicationContext, R.string.no_network, ToastUtil.DURATION_SHORT);
            ((LoanStatusActivity) this.getActivity()).showEmpty();
            return;
        }

        synchronized (lock) {
            requesting = true;
        }
        begin(true, R.string.loadhint);
        Thread task = new Thread(new LoadStatusTask(this));
        task.start();

    }


    /**
     * Fills the amount and fee summary. The fallback branch covers a zero contract amount or a
     * missing fee: it hides the contract sentence, shows a placeholder rate and sets the amount
     * line only when a borrow period exists. Any exception is printed and swallowed, so a bad
     * field leaves the views partly updated instead of ending the render.
     */
    private void showFeeDetail(BothApplyStatus applyStatus) {
        try {
            if (applyStatus == null || applyStatus.getAmountContract().equals("0") || applyStatus.getFee() == null) {
                contractText.setVisibility(View.GONE);

                riskText.setText("--/--%");
                if (applyStatus.getFee() != null && !TextUtils.isEmpty(applyStatus.getFee().getBorrowPeriod())) {
                    loanAmountText.setText(AppUtils.formatAmountWithDigits(String.valueOf(applyStatus.getAmountInHand()), 2) + "元/" + applyStatus.getFee().getBorrowPeriod() + "个月");
                }
            } else {
                LoanFee normalLoanFee = applyStatus.getFee();

                contractText.setVisibility(View.VISIBLE);
                monthRateText.setVisibility(View.VISIBLE);
                arrowIcon.setEnabled(true);

                // A missing risk level or month cost becomes a dash placeholder; for example,
                // level name "A" with no month cost gives "A/——".
                String riskLevelName;
                if (applyStatus.getFee().getRiskLevelName() == null) {
                    riskLevelName = "——";
                } else {
                    riskLevelName = applyStatus.getFee().getRiskLevelName();
                }

                String monthCost;
                if (applyStatus.getFee().getMonthCost() == null) {
                    monthCost = "——";
                } else {
                    monthCost = applyStatus.getFee().getMonthCost();
                }
                riskText.setText(riskLevelName + "/" + monthCost);

                loanAmountText.setText(AppUtils.formatAmountWithDigits(String.valueOf(applyStatus.getAmountInHand()), 2) + "元/" + normalLoanFee.getBorrowPeriod() + "个月");

                // The contract amount, the up-front service fee and the amount paid to the card
                // are shown with their decimal parts stripped, while the amount line above and the
                // month pay use two digits.
                contractText.setText("您的合同金额为" + AppUtils.stripDecimalPart(String.valueOf(applyStatus.getAmountContract()))
                        + "元，放款时一次性收取前期服务费"
                        + AppUtils.stripDecimalPart(String.valueOf(applyStatus.getEarlyStageServiceFee()))
                        + "元，实际打到您卡上" + AppUtils.stripDecimalPart(String.valueOf(applyStatus.getAmountInHand())) + "元。");

                monthPayText.setText(AppUtils.formatAmountWithDigits(applyStatus.getMonthPay(), 2) + "元");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Looks up every view once; the field names differ from the layout ids, so match fields to the
     * layout by id.
     */
    private void bindViews(View view) {
        statusContainer = (LinearLayout) view.findViewById(R.id.loan_status_container);
        loanAmountText = (TextView) view.findViewById(R.id.loan_rate_amount);
        titleText = (TextView) view.findViewById(R.id.loan_amount);
        detailText = (TextView) view.findViewById(R.id.loan_rate_detail);
        monthRateText = (TextView) view.findViewById(R.id.loan_rate_amont_text);
        riskText = (TextView) view.findViewById(R.id.loan_rate);
        monthPayText = (TextView) view.findViewById(R.id.month_amount);
        repayDetailPanel = (LinearLayout) view.findViewById(R.id.detail_indicator_panel);
        arrowIcon = (ImageView) view.findViewById(R.id.fragment_reapply_upbtn);
        expandLayout = (LinearLayout) view.findViewById(R.id.loan_status_panel_title);
        // The expand header gets its click listener here, not in bindListeners.
        expandLayout.setOnClickListener(this);
        contractText = (TextView) view.findViewById(R.id.also_need);
        unappliedLayout = (RelativeLayout) view.findViewById(R.id.noloan_layout);
        appliedLayout = (RelativeLayout) view.findViewById(R.id.loanstatus_layout);
        applyButton = (Button) view.findViewById(R.id.noloan_apply_btn);
        reapplyText = (TextView) view.findViewById(R.id.loanstatus_reapply_text);
        cancelButton = (Button) view.findViewById(R.id.loanstatus_cancel_apply_btn);
        reasonText = (TextView) view.findViewById(R.id.approved_reason);
        // The refusal reason link is drawn underlined.
        reasonText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        confirmButton = (Button) view.findViewById(R.id.loanstatus_confirm_apply_btn);
        giveUpLayout = (RelativeLayout) view.findViewById(R.id.loanstatus_giveup_layout);
        bidProgressBar = (ProgressBar) view.findViewById(R.id.target_progressbar);
        bidProgressText = (TextView) view.findViewById(R.id.target_progress_text);
        reapplyButton = (Button) view.findViewById(R.id.repay_failure_reapply_btn);
        statusMessageText = (TextView) view.findViewById(R.id.detail_indicator_text);
        lineOne = view.findViewById(R.id.normal_loan_status_progress_one_line_last);
        lineTwo = view.findViewById(R.id.normal_loan_status_progress_one_line);
        stepIconOne = (ImageView) view.findViewById(R.id.normal_loan_status_progress_one);
        stepTextOne = (TextView) view.findViewById(R.id.loan_running);
        lineThree = view.findViewById(R.id.normal_loan_status_progress_two_line_last);
        lineFour = view.findViewById(R.id.normal_loan_status_progress_two_line);
        stepIconTwo = (ImageView) view.findViewById(R.id.normal_loan_status_progress_two);
        stepTextTwo = (TextView) view.findViewById(R.id.target_running);
        lineFive = view.findViewById(R.id.normal_loan_status_progress_three_line_last);
        lineSix = view.findViewById(R.id.normal_loan_status_progress_three_line);
        stepIconThree = (ImageView) view.findViewById(R.id.normal_loan_status_progress_three);
        stepTextThree = (TextView) view.findViewById(R.id.repay_running);
        stepPanelOne = (LinearLayout) view.findViewById(R.id.loan_running_layer);
        stepPanelTwo = (LinearLayout) view.findViewById(R.id.loan_running_targeting_layer);
        stepPanelThree = (RelativeLayout) view.findViewById(R.id.loan_running_repaying_layer);
        howToRepayText = (TextView) view.findViewById(R.id.how_to_repay_text);
        repayButton = (Button) view.findViewById(R.id.loanstatus_repay_btn);
        dreamButton = (ImageButton) view.findViewById(R.id.image_button_dream);

    }

    /**
     * Registers the click and touch handlers, then renders immediately from the status cached
     * under "both_apply_status", before onResume starts a fresh fetch.
     */
    private void bindListeners() {
        reapplyText.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
        giveUpLayout.setOnClickListener(this);
        reapplyButton.setOnClickListener(this);

        // The two reapply views also get touch listeners: onClick has no case for their ids, so
        // their actions run from onTouch on ACTION_UP.
        reapplyText.setOnTouchListener(this);
        reasonText.setOnClickListener(this);
        detailText.setOnClickListener(this);
        monthRateText.setOnClickListener(this);
        reapplyButton.setOnTouchListener(this);
        howToRepayText.setOnClickListener(this);
        repayButton.setOnClickListener(this);
        dreamButton.setOnClickListener(this);
        applyButton.setOnClickListener(this);

        // The cast expects the cache to hold a BothApplyStatus or nothing under this key; with
        // nothing, updateViews draws only the promo button.
        applyStatus = (BothApplyStatus) AppController.getInstance().getDataCache().get("both_apply_status");
        updateViews();
    }

    /**
     * Dispatches every click by view id; most branches log a tracking event first.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.loanstatus_confirm_apply_btn://确认申请
                // Sets the normal-mode flag in the stored praise info and saves it before sending
                // the confirm request with the current applyId.
                PraiseInfo info = PraiseStorage.getPraiseInfo();
                info.setNormalStatusShow(true);
                PraiseStorage.savePraiseInfo(info);
                EventTracker.trackEvent(getActivity(), "普通/借款进度/审核-确认申请");
                confirmApply(applyStatus.getApplyId());
                break;
            case R.id.noloan_apply_btn:
                EventTracker.trackEvent(getActivity(), "借款进度/申请-去申请（这里不区分普通极速）");
                // Resets the saved apply flow to step 0 with an empty value, then asks the main
                // screen to switch tabs and closes this one.
                ApplyNavigator.saveFlowStatus(getActivity(), 0, "");
                getActivity().sendBroadcast(new Intent(
                        "com.melmevio.CHANGE_TAB_STATUS_FROM_STATUS"));
                getActivity().finish();
                break;
            case R.id.loanstatus_giveup_layout://放弃申请
                EventTracker.trackEvent(getActivity(), "普通/借款进度/审核-放弃");
                showGiveUpDialog();
                break;
            case R.id.approved_reason://一行文字下面的下划线部分
                EventTracker.trackEvent(getActivity(), "普通/借款进度/审核-查看未通过原因");
                MaskActivity.showLayout(getActivity(),
                        R.layout.activity_introduction, 2);
                break;
            case R.id.loanstatus_cancel_apply_btn:
                // This button leads to the supplement flow: it fetches the supplement info, and
                // the SupplementEvent handler then opens the supplement screen.
                fetchSupplementInfo(applyStatus.getApplyId());
                break;
            case R.id.loan_status_panel_title://展开/收起还款详情
                EventTracker.trackEvent(getActivity(), "普通/借款进度-查看还款详情");

                // Toggles the repayment detail panel; opening slides it down from one full panel
                // height above its place over 500 ms, while closing is instant.
                if (repayDetailPanel.getVisibility() == View.VISIBLE) {
                    arrowIcon.setBackgroundResource(R.drawable.ico_expand_hollow);
                    repayDetailPanel.setVisibility(View.GONE);

                } else {
                    TranslateAnimation animation = new TranslateAnimation(
                            Animation.RELATIVE_TO_SELF, 0f,
                            Animation.RELATIVE_TO_SELF, 0f,
                            Animation.RELATIVE_TO_SELF, -1f,
                            Animation.RELATIVE_TO_SELF, 0f);
                    animation.setDuration(500);
                    repayDetailPanel.setVisibility(View.VISIBLE);
                    repayDetailPanel.startAnimation(animation);
                    arrowIcon.setBackgroundResource(R.drawable.ico_fold_hollow);
                }

                break;
            case R.id.how_to_repay_text://查看如何还款
                EventTracker.trackEvent(getActivity(), "普通/借款进度/等待放款/成功-查看如何还款");
                MaskActivity.showLayout(getActivity(),
                        R.layout.activity_introduction, 1);
                break;
            case R.id.loanstatus_repay_btn://去还款按钮
                EventTracker.trackEvent(getActivity(), "普通/借款进度/还款/还款中-去还款");
                Intent intent = new Intent(getActivity(), RepaymentActivity.class);
                startActivity(intent);
                UiUtil.pushLeftTransition(getActivity());
                break;
            case R.id.loan_rate_detail://月费率明细
                EventTracker.trackEvent(getActivity(), "普通/借款进度-等级/月费率详情");
                // Both fee dialogs open only when the data they need is present; the second one
                // uses the same condition as the full branch of showFeeDetail.
                if (applyStatus != null && applyStatus.getFee() != null) {
                    MaskActivity.showLoanFeeDialog(getActivity(),
                            R.layout.activity_introduction,
                            -1,
                            String.valueOf(applyStatus.getAmountInHand()),
                            applyStatus.getFee().getBorrowPeriod(),
                            0);
                }
                break;
            case R.id.loan_rate_amont_text://借款状态查看明细
                EventTracker.trackEvent(getActivity(), "普通/借款进度-借款状态查看明细");
                if (applyStatus != null && !applyStatus.getAmountContract().equals("0") && applyStatus.getFee() != null) {
                    MaskActivity.showApplyStatusDialog(getActivity(),
                            R.layout.activity_mask_layout,
                            -3,
                            applyStatus);
                }
                break;
            case R.id.image_button_dream:
                // Appends the account's ucode to the page URL as a query value before opening it
                // in WebActivity.
                String url = URLUtil.addKV("https://dream.example/dream/index.html?", "ucode", CreditPersonApplication.getInstance().getAccountInfo().getUcode());
                WebActivity.start(getActivity(), url, false);
                break;
        }
    }

    /**
     * Handles the reply to fetchSupplementInfo. Only a status-0 event with action "status" opens
     * the screen, and only when supplementEntry is set; statuses 1 and 2 toast the message.
     */
    public void onEventMainThread(SupplementEvent event) {
        switch (event.getStatus()) {
            case 0:
                if (event.getAction().equals("status")) {
                    if (supplementEntry != null) {
                        SuppleMentInfoActivity.start(getActivity(), applyStatus.getApplyId(), supplementEntry);
                    }
                }
                break;
            case 1:
                ToastUtil.showText(getActivity(), event.getMessage(), Toast.LENGTH_SHORT);
                break;
            case 2:
                ToastUtil.showText(getActivity(), event.getMessage(), Toast.LENGTH_SHORT);
                break;
        }
    }

    /**
     * Same guard order as the other requests, but it uses the activity as context for the network
     * check and the toast.
     */
    private void fetchSupplementInfo(String applyId) {
        if (requesting) {
            return;
        }
        if (!NetworkUtil.isNetworkAvailable(getActivity())) {
            ToastUtil.showResource(getActivity(), R.string.no_network, ToastUtil.DURATION_SHORT);
            return;
        }
        synchronized (lock) {
            requesting = true;
        }
        begin(true, R.string.loadhint);
        Thread task = new Thread(new LoadSupplementInfoTask(this, applyId));
        task.start();
    }

    /**
     * Shows the dialog before setting its texts and listeners; the confirm button gets the give-up
     * handler and the left button the keep handler, each given this fragment and the dialog.
     */
    private void showGiveUpDialog() {

        CommonDialog dialog = CommonDialog.newInstance();
        dialog.show(getActivity());
        dialog.messageText.setText("您确认要放弃此次借款申请？");
        dialog.getConfirmButton().setText("放弃");
        dialog.getLeftButton().setText("不放弃");

        dialog.getConfirmButton().setOnClickListener(new GiveUpClickListener(this, dialog));

        dialog.getLeftButton().setOnClickListener(new KeepApplyClickListener(this, dialog));
    }

    /**
     * Chooses which block to show from the helper's state code: 0 shows the not-applied layout, 1
     * review, 2 bidding, 3 and 4 repayment. The defaults are reset first so failure flags from a
     * previous render never carry over; any other code keeps only those resets.
     */
    private void showStatusByCategory() {
        unappliedLayout.setVisibility(View.GONE);
        appliedLayout.setVisibility(View.VISIBLE);
        loanFailed = false;
        failureType = 0;
        switch (BothApplyStatusHelper.getStateCodeFor(applyStatus)) {

            case 0:
                unappliedLayout.setVisibility(View.VISIBLE);
                appliedLayout.setVisibility(View.GONE);
                statusContainer.setVisibility(View.GONE);
                break;
            case 1:
                // The review state also opens the repayment detail panel and shows the fold arrow
                // to match.
                showLoanStatus();
                repayDetailPanel.setVisibility(View.VISIBLE);
                statusContainer.setVisibility(View.VISIBLE);
                arrowIcon.setBackgroundResource(R.drawable.ico_fold_hollow);
                break;
            case 2:
                showBidStatus();
                statusContainer.setVisibility(View.VISIBLE);
                break;
            case 3:
            case 4:

                showRepayStatus();
                statusContainer.setVisibility(View.VISIBLE);
                break;

        }

    }

    /**
     * Renders the bidding step. All review actions are hidden first, then the state picks which
     * link or the progress bar to show; every branch other than the bidding one hides the bar.
     */
    private void showBidStatus() {
        String statusMessage = applyStatus.getApplyStatusMsg();
        hideActionButtons();
        int progress = 0;
        switch (applyStatus.getOrigState()) {
            case BID_FINISHED:
            // Bidding finished or loan in progress: the how-to-repay link is shown underlined.
            case LOANING:
                //显示 查看如何还款

                howToRepayText.setVisibility(View.VISIBLE);
                howToRepayText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
                bidProgressBar.setVisibility(View.GONE);
                bidProgressText.setVisibility(View.GONE);
                break;
            // Ended bids offer a fresh application through the reapply link, with loanFailed left
            // false.
            case END_BID:
            case END_SYSTEM_CANCEL:
            case END_BID_FAIL_GIVEUP:
                //显示重新申请
                reapplyText.setVisibility(View.VISIBLE);
                bidProgressBar.setVisibility(View.GONE);
                bidProgressText.setVisibility(View.GONE);
                break;
            // Bidding in progress: the bar and the percent text are shown and the how-to-repay
            // link hidden.
            case AUDIT_PASSED:
            case BIDING:
                //显示进度
                bidProgressBar.setVisibility(View.VISIBLE);
                bidProgressText.setVisibility(View.VISIBLE);
                howToRepayText.setVisibility(View.GONE);
                // A value containing "-" or the text "null" shows 0%; otherwise, for example,
                // "0.5" gives 50, shown as 50% in the highlight colour.
                String progressStr = applyStatus.getBidProgress();
                if (!progressStr.contains("-") && !progressStr.equals("null")) {
                    progress = parseProgressPercent(progressStr);
                }
                bidProgressBar.setProgress(progress);
                bidProgressText.setText(Html.fromHtml("投标进度：" + "<font color ='#159BEA'>" + String.valueOf(progress) + "%</font>"));
                break;
            // No break: after setting failureType to 1 this falls through to LOAN_FAILED, so both
            // states show the loan-failed label and set loanFailed, which routes the reapply tap
            // to reapplyLoan.
            case LOAN_OPEN_FAILED:
                failureType = 1;
            case LOAN_FAILED:
                //显示申请资料错误
                reapplyText.setVisibility(View.VISIBLE);
                loanFailed = true;
                // getString needs an attached fragment; when detached, the link keeps its previous
                // label.
                if (isAdded())
                    reapplyText.setText(getString(R.string.loan_failed_reapply_button));
                bidProgressBar.setVisibility(View.GONE);
                bidProgressText.setVisibility(View.GONE);
                break;
            default:
                bidProgressBar.setVisibility(View.GONE);
                bidProgressText.setVisibility(View.GONE);
                break;
        }
        // The step comes from BothApplyStatusHelper.getStateCode(), not from the
        // getStateCodeFor(applyStatus) call that chose this method.
        selectProgressStep(BothApplyStatusHelper.getStateCode());
        statusMessageText.setText(Html.fromHtml(highlightNumbers(statusMessage)));

    }

    /**
     * Renders the repayment step: REPAYING shows the repay button and END the reapply button. It
     * does not call hideActionButtons, and any other state leaves both buttons as they were.
     */
    private void showRepayStatus() {
        String statusMessage = applyStatus.getApplyStatusMsg();
        switch (applyStatus.getOrigState()) {
            case REPAYING://还款中
                repayButton.setVisibility(View.VISIBLE);
                reapplyButton.setVisibility(View.GONE);
                break;
            case END:
                repayButton.setVisibility(View.GONE);
                reapplyButton.setVisibility(View.VISIBLE);
                break;
        }
        selectProgressStep(BothApplyStatusHelper.getStateCode());
        statusMessageText.setText(Html.fromHtml(highlightNumbers(statusMessage)));

    }

    /**
     * Wraps each number-like part of a status message in a coloured font tag for Html.fromHtml.
     * Alternatives are tried left to right: a number of at least two digits, optionally split by a
     * hyphen, with a time unit; an amount ending in 元 with optional commas; any digit run; Chinese
     * numerals followed by 日 or 天; and a lone hyphen. So "12个月" is wrapped whole, "3个月" only as
     * "3", and "1,000元" whole.
     */
    public static String highlightNumbers(String stateMessage) {
        Pattern pattern = Pattern.compile("(\\d+\\-?\\d+(个工作日|日之内|个月|天|日|日[内前后]|月|年))|(\\d+,*\\d{1,3}?元)|(\\d+)|(一|二|三|四|五|六|七|八|九|十|百|千|零)+(日[内前后]?|天[内前后]?)|(-)");
        Matcher matcher = pattern.matcher(stateMessage);
        // Each match is wrapped once, in a single pass, so the inserted tags are never matched again.
        StringBuffer sb = new StringBuffer();
        while (matcher.find()) {
            // quoteReplacement keeps any "$" or "\" in the built text from being read as a group
            // reference.
            matcher.appendReplacement(sb, Matcher.quoteReplacement(
                    "<font color='#0094DD'>" + matcher.group() + "</font>"));
        }
        matcher.appendTail(sb);
        return sb.toString();
    }

    /**
     * Each case sets the visibility of all five review actions itself. Only the default case
     * relies on hideActionButtons.
     */
    private void showLoanStatus() {
        String statusMessage = applyStatus.getApplyStatusMsg();
        switch (applyStatus.getOrigState()) {
            // Refused or moved offline: only these states show the refusal reason link, next to
            // the reapply link.
            case END_AUDIT_REFUSED:
            case END_TO_OFFLINE:
                //显示重新申请
                cancelButton.setVisibility(View.GONE);
                reapplyText.setVisibility(View.VISIBLE);
                reasonText.setVisibility(View.VISIBLE);
                giveUpLayout.setVisibility(View.GONE);
                confirmButton.setVisibility(View.GONE);
                break;
            case AUDIT_CONFIRMED:
                cancelButton.setVisibility(View.GONE);
                reapplyText.setVisibility(View.GONE);
                reasonText.setVisibility(View.GONE);
                giveUpLayout.setVisibility(View.VISIBLE);
                confirmButton.setVisibility(View.VISIBLE);
                break;
            // This state alone shows cancelButton, whose click starts the supplement flow.
            case AUDIT_SUPPLYED:
                //显示“补充资料”入口
                cancelButton.setVisibility(View.VISIBLE);
                reapplyText.setVisibility(View.GONE);
                reasonText.setVisibility(View.GONE);
                giveUpLayout.setVisibility(View.GONE);
                confirmButton.setVisibility(View.GONE);
                break;
            case END_SUPPLY:
            case END_CONFIRM:
                //显示重新申请
                cancelButton.setVisibility(View.GONE);
                reapplyText.setVisibility(View.VISIBLE);
                reasonText.setVisibility(View.GONE);
                giveUpLayout.setVisibility(View.GONE);
                confirmButton.setVisibility(View.GONE);
                break;
            default:
                hideActionButtons();
                break;
        }
        selectProgressStep(BothApplyStatusHelper.getStateCode());
        statusMessageText.setText(Html.fromHtml(highlightNumbers(statusMessage)));
    }

    /**
     * Hides all five review actions; the repay and repayment reapply buttons are not touched.
     */
    private void hideActionButtons() {
        cancelButton.setVisibility(View.GONE);
        reapplyText.setVisibility(View.GONE);
        reasonText.setVisibility(View.GONE);
        giveUpLayout.setVisibility(View.GONE);
        confirmButton.setVisibility(View.GONE);
    }

    /**
     * Marks the progress strip up to the given step: each step selects two more connector lines,
     * sets its own icon image and a red 14sp label, and shows the panels for that step. Steps 2 to
     * 4 also set the title text; any other code changes nothing.
     */
    private void selectProgressStep(int stateCode) {
        switch (stateCode) {
            case 1:
                lineOne.setSelected(true);
                lineTwo.setSelected(true);
                lineThree.setSelected(false);
                lineFour.setSelected(false);
                lineFive.setSelected(false);
                lineSix.setSelected(false);
                stepIconOne.setImageResource(R.drawable.img_status_progress_red_bg);
                // getResources needs an attached fragment, so a detached one keeps the old label
                // colour but still gets the new size.
                if (isAdded()) {
                    stepTextOne.setTextColor(getResources().getColor(R.color.font_red));
                }
                stepTextOne.setTextSize(14);
                stepIconTwo.setSelected(false);
                stepIconThree.setSelected(false);
                stepPanelOne.setVisibility(View.VISIBLE);
                stepPanelTwo.setVisibility(View.GONE);
                stepPanelThree.setVisibility(View.GONE);
                break;
            case 2:
                titleText.setText("放款金额/期限");
                lineOne.setSelected(true);
                lineTwo.setSelected(true);
                lineThree.setSelected(true);
                lineFour.setSelected(true);
                lineFive.setSelected(false);
                lineSix.setSelected(false);
                stepIconOne.setSelected(true);
                stepIconTwo.setImageResource(R.drawable.img_status_progress_blue_bg);
                if (isAdded()) {
                    stepTextTwo.setTextColor(getResources().getColor(R.color.font_red));
                }
                stepTextTwo.setTextSize(14);
                stepIconThree.setSelected(false);

                stepPanelOne.setVisibility(View.VISIBLE);
                stepPanelTwo.setVisibility(View.VISIBLE);
                stepPanelThree.setVisibility(View.GONE);
                break;
            case 3:
            case 4:
                titleText.setText("放款金额/期限");
                lineOne.setSelected(true);
                lineTwo.setSelected(true);
                lineThree.setSelected(true);
                lineFour.setSelected(true);
                lineFive.setSelected(true);
                lineSix.setSelected(true);
                stepIconOne.setSelected(true);
                stepIconTwo.setSelected(true);
                stepIconThree.setImageResource(R.drawable.img_status_progress_green_bg);
                if (isAdded()) {
                    stepTextThree.setTextColor(getResources().getColor(R.color.font_red));
                }
                stepTextThree.setTextSize(14);
                stepPanelOne.setVisibility(View.GONE);
                stepPanelTwo.setVisibility(View.GONE);
                stepPanelThree.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Converts the bid progress string to a whole percent for the bar. The value is parsed as a
     * float; if the given string contains a "." and no "%", it is treated as a fraction and scaled
     * by 100, then truncated. For example, "0.5" gives 50 and "0.456" gives 45. A string that is not
     * numeric throws NumberFormatException, which is not caught here.
     */
    private int parseProgressPercent(String targetProgress) {
        Float percent;
        int val = 0;
        // A "%" suffix is cut off before parsing, and the number is then taken as a whole percent.
        if (targetProgress.contains("%")) {
            percent = Float.parseFloat(targetProgress.substring(0, targetProgress.indexOf("%")));
        } else {
            percent = Float.parseFloat(targetProgress);
        }

        // Only a dotted value without "%" is taken as a fraction, so "50" and "0.5" both give 50.
        if (!targetProgress.contains("%") && targetProgress.contains(".")) {
            percent = percent * 100;
            String temp = String.valueOf(percent);
            // Scaled values between 0 and 1 are raised to 1 and those between 99 and 100 lowered
            // to 99, so "0.004" shows 1 and "0.995" shows 99 instead of 0 or 100.
            if (percent > 0 && percent < 1) {
                temp = "1.0";
            }
            if (percent > 99 && percent < 100) {
                temp = "99.0";
            }

            val = Integer.parseInt(temp.substring(0, temp.indexOf(".")));
        } else {
            // Percent strings and whole numbers are truncated unscaled: "45.6%" gives 45 and "45"
            // gives 45.
            val = percent.intValue();
        }
        return val;
    }

    /**
     * Handles the two reapply views: a press clears the selected state, a release sets it and
     * starts the action. Returning false lets the normal click handling run as well.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (v.getId()) {

            // 贷款失败，重新申请
            case R.id.loanstatus_reapply_text:
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    reapplyText.setSelected(false);
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    reapplyText.setSelected(true);
                    // 非资料有误情况下去申请新借款
                    if (!loanFailed) {
                        // Outside the loan-failed states, clears the cached application data and
                        // starts a fresh application.
                        EventTracker.trackEvent(getActivity(), "普通/借款进度/审核-重新申请");
                        CacheUtil.clear(getActivity());
                        applyAgain();
                        // This break leaves the whole switch, so reapplyLoan below runs only for
                        // failed loans.
                        break;

                    }
                    // Loads the failed loan's bank data. The LoanFailedBankInfoEvent result then opens
                    // ModifyBankCardActivity with it.
                    reapplyLoan(applyStatus.getApplyId());

                }
                break;
            case R.id.repay_failure_reapply_btn:// 还款--->重新申请
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    reapplyButton.setSelected(false);
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    reapplyButton.setSelected(true);
                    EventTracker.trackEvent(getActivity(), "普通/借款进度/还款/已还清-重新申请");
                    // Unlike the reapply link, this path does not clear CacheUtil before applying
                    // again.
                    applyAgain();
                }
                break;
            default:
                break;
        }
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refetches the status on every resume, subject to the same in-flight and network guards.
        fetchApplyStatus();
        // Only a visible promo button is rechecked, so this can hide it once the period ends but
        // never shows it; updateViews handles showing it.
        if (dreamButton.getVisibility() == View.VISIBLE) {
            if (UiUtil.isWithinPromoPeriod(System.currentTimeMillis())) {
                dreamButton.setVisibility(View.VISIBLE);
            } else {
                dreamButton.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Same guard order as the other requests, but with its own loading hint. Its result arrives as
     * a LoanFailedBankInfoEvent.
     */
    private void reapplyLoan(String applyId) {
        if (requesting) {
            return;
        }
        if (!NetworkUtil.isNetworkAvailable(mApplicationContext)) {
            ToastUtil.showResource(mActivity, R.string.no_network, ToastUtil.DURATION_SHORT);
            return;
        }

        synchronized (lock) {
            requesting = true;
        }
        begin(true, R.string.hint_reapply_loading);
        Thread task = new Thread(new LoadFailedBankInfoTask(this, applyId));
        task.start();
    }
}
