/*
 * Loan status page: it takes the cached combined apply status, or fetches it on a worker thread,
 * and maps its state code to one of three stages (apply, bid, loan) or to a "not applied" panel.
 * Within a stage the original server state chooses which hints, buttons and progress views show.
 * renderStatus then fills the amount, rate and contract texts. Clicks start background tasks or
 * open other screens, and the tasks report back through EventBus events that the onEventMainThread
 * overloads handle. isLoading, guarded by loadingLock, keeps a load and a retry from running at
 * the same time.
 */
package com.melmevio.ui.loanstatus;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melmevio.R;
import com.melmevio.app.AppController;
import com.melmevio.app.store.ApplyNavigator;
import com.melmevio.event.ApplyStatusEvent;
import com.melmevio.event.BankInfoEvent;
import com.melmevio.event.LoanStatusEvent;
import com.melmevio.event.RefreshEvent;
import com.melmevio.entity.LoanFee;
import com.melmevio.entity.status.ApplicationState;
import com.melmevio.entity.status.BothApplyStatus;
import com.melmevio.entity.status.LoanFailedBankInfoResp;
import com.melmevio.net.NetworkUtil;
import com.melmevio.ui.BaseFragment;
import com.melmevio.ui.common.MaskActivity;
import com.melmevio.ui.fragment.ApplyFragmentUtil;
import com.melmevio.ui.WebActivity;
import com.melmevio.ui.repayment.RepaymentActivity;
import com.melmevio.util.EventTracker;
import com.melmevio.util.AppUtils;
import com.melmevio.util.BothApplyStatusHelper;
import com.melmevio.util.ToastUtil;
import com.melmevio.util.UiUtil;

import de.greenrobot.event.EventBus;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 借款状态页
 */
public class LoanStatusFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Holds the three-stage indicator. It is hidden for state code 0 and shown for codes 1 to 4.
     */
    private LinearLayout stageLayout;
    private LinearLayout stageOneLayout;
    private LinearLayout stageTwoLayout;
    private RelativeLayout stageThreeLayout;
    private RelativeLayout noApplyLayout, applyStateLayout;

    private Button reapplyButton, repayButton, applyButton;
    private TextView bidProgressText, statusMsgText;
    private TextView resultHintText;
    private TextView repayHintText;

    private ProgressBar bidProgressBar;
    /**
     * Assigned here only in onCreateView; the status-0 LoanStatusEvent handler renders whatever
     * this holds, so a load must update it before posting that event.
     */
    BothApplyStatus applyStatus;
    private TextView failReasonText;
    /**
     * Never assigned in this class; the status-0 BankInfoEvent handler reads it, so it must be
     * filled before that event is posted.
     */
    LoanFailedBankInfoResp bankInfoResp;
    /**
     * Set to true under loadingLock by loadStatus and retryApply, and read there without the lock
     * to skip a second start. The event handlers call end() only while it is false.
     */
    boolean isLoading = false;
    final Object loadingLock = new Object();
    private boolean isEventPending = false;
    /**
     * Decides what tv_result_hint does: false means a new application, true means a retry of the
     * current applyId. Only LOAN_FAILED and LOAN_OPEN_FAILED set it.
     */
    private boolean loanFailed = false;
    /**
     * Passed to ModifyBankCardActivity. It is 1 only after LOAN_OPEN_FAILED and is reset to 0 on
     * every updateStageView.
     */
    private int bankCardSource = 0;

    private TextView amountText, monthRateText, riskLevelText, monthPayText,
            contractAmountText, amountTitleText;
    private LinearLayout repaymentDetailLayout;
    private LinearLayout detailToggleLayout;
    private ImageView expandArrow;
    private View stageOneMarkA, stageOneMarkB;
    private ImageView stageOneIcon;
    private TextView stageOneTitle;
    private View stageTwoMarkA, stageTwoMarkB;
    private ImageView stageTwoIcon;
    private TextView stageTwoTitle;
    private View stageThreeMarkA, stageThreeMarkB;
    private ImageView stageThreeIcon;
    private TextView thirdStageTitle;
    private ImageButton dreamButton;

    @Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// 订阅事件
        EventBus.getDefault().register(this);

		View view = inflater.inflate(R.layout.layout_loan_status_browse,
				container, false);

		// Null when nothing is cached under this key, and in that case the status is fetched from
		// the network below.
		applyStatus = (BothApplyStatus) AppController.getInstance()
				.getDataCache()
				.get("both_apply_status");

		// Must run before updateStageView and renderStatus, because both write to the view fields
		// it sets.
		bindViews(view);

		if (applyStatus != null) {
			updateStageView();
			renderStatus(applyStatus);
		} else {
			loadStatus();
		}

        return view;
    }

	@Override
	public void onDestroy() {
        super.onDestroy();
        // 注销事件
        EventBus.getDefault().unregister(this);
	}

	@Override
    protected void createHandler() {

    }

	@Override
	public boolean onBackPressed() {
		return false;
	}

	/**
	 * Two branches. If the contract amount is "0" or there is no fee, the contract text is hidden
	 * and the risk level shows a placeholder, and the amount is filled only when a borrow period
	 * exists. Otherwise every field is filled, for example in-hand amount, then "元/", then a
	 * period of 12, then "个月". Any exception is printed and swallowed, so texts set before the
	 * failure stay on screen.
	 */
	private void renderStatus(BothApplyStatus status) {
		try {
			if (status == null || status.getAmountContract().equals("0")
					|| status.getFee() == null) {
				contractAmountText.setVisibility(View.GONE);
				riskLevelText.setText("——%");

				if (status.getFee() != null
						&& !TextUtils.isEmpty(status.getFee()
								.getBorrowPeriod())) {
					amountText.setText(AppUtils.formatAmountWithDigits(
							String.valueOf(status.getAmountInHand()), 2)
							+ "元"
							+ "/"
							+ status.getFee().getBorrowPeriod()
							+ "个月");
				}
			} else {
				LoanFee loanFee = status.getFee();
				contractAmountText.setVisibility(View.VISIBLE);
				expandArrow.setEnabled(true);

				// A missing risk level name or monthly cost shows as "——" on its side of the "/".
				String riskLevel = (status.getFee().getRiskLevelName() == null) ? "——"
						: status.getFee().getRiskLevelName();
				String feeRate = (status.getFee().getMonthCost() == null) ? "——" : status
						.getFee().getMonthCost();

				riskLevelText.setText(riskLevel +
						"/" +
						feeRate);
				amountText.setText(AppUtils.formatAmountWithDigits(
						String.valueOf(status.getAmountInHand()), 2)
						+ "元"
						+ "/"
						+ loanFee.getBorrowPeriod()
						+ "个月");

				// Each of the three amounts passes through stripDecimalPart before it goes into
				// the sentence.
				contractAmountText.setText("您的合同金额为"
						+ AppUtils.stripDecimalPart(String.valueOf(status
						.getAmountContract()))
						+ "元，放款时一次性收取前期服务费"
						+ AppUtils.stripDecimalPart(String.valueOf(status
						.getEarlyStageServiceFee()))
						+ "元，实际打到您卡上"
						+ AppUtils.stripDecimalPart(String.valueOf(status
						.getAmountInHand())) + "元。");
				monthPayText.setText(
						AppUtils.formatAmountWithDigits(status.getMonthPay(), 2)
								+ "元");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}


	/**
	 * Looks up every view once and wires the click listeners, all to this fragment. Every id must
	 * exist in layout_loan_status_browse, or the calls on the looked-up views will fail.
	 */
	private void bindViews(View view) {
		stageLayout = (LinearLayout) view
                .findViewById(R.id.layout_loan_status_stages);
        bidProgressText = (TextView) view.findViewById(R.id.tv_bid_progress);
        bidProgressBar = (ProgressBar) view
                .findViewById(R.id.pb_bid_progress);
		amountText = (TextView) view.findViewById(R.id.tv_loan_amount);
		amountTitleText = (TextView) view.findViewById(R.id.tv_amount_title);
		monthRateText = (TextView) view.findViewById(R.id.tv_rate_of_month);
		monthRateText.setOnClickListener(this);
		riskLevelText = (TextView) view.findViewById(R.id.tv_risk_level);
		monthPayText = (TextView) view.findViewById(R.id.tv_month_pay);
		repaymentDetailLayout = (LinearLayout) view
				.findViewById(R.id.layout_repayment_detail);
		expandArrow = (ImageView) view.findViewById(R.id.iv_expand_arrow);
		detailToggleLayout = (LinearLayout) view
				.findViewById(R.id.layout_expand_detail);
		detailToggleLayout.setOnClickListener(this);
		contractAmountText = (TextView) view
                .findViewById(R.id.tv_contract_amount);
		applyButton = (Button) view.findViewById(R.id.btn_apply_loan);
        reapplyButton = (Button) view.findViewById(R.id.btn_reapply);
        reapplyButton.setOnClickListener(this);
        statusMsgText = (TextView) view.findViewById(R.id.tv_cur_stage_msg);

        stageOneMarkA = view.findViewById(R.id.view_stage_mark_a_a);
        stageOneMarkB = view.findViewById(R.id.view_stage_mark_a_b);
        stageOneIcon = (ImageView) view.findViewById(R.id.iv_stage_a_icon);
        stageOneTitle = (TextView) view.findViewById(R.id.title_stage_apply);

        stageTwoMarkA = view.findViewById(R.id.view_stage_mark_b_a);
        stageTwoMarkB = view.findViewById(R.id.view_stage_mark_b_b);
        stageTwoIcon = (ImageView) view.findViewById(R.id.iv_stage_b_icon);
        stageTwoTitle = (TextView) view.findViewById(R.id.title_stage_bid);

        stageThreeMarkA = view.findViewById(R.id.view_stage_mark_c_a);
        stageThreeMarkB = view.findViewById(R.id.view_stage_mark_c_b);
        stageThreeIcon = (ImageView) view.findViewById(R.id.iv_stage_c_icon);
        thirdStageTitle = (TextView) view.findViewById(R.id.title_stage_loan);

		stageOneLayout = (LinearLayout) view
                .findViewById(R.id.layout_status_stage_1);
        stageTwoLayout = (LinearLayout) view
                .findViewById(R.id.layout_status_stage_2);
        stageThreeLayout = (RelativeLayout) view
                .findViewById(R.id.layout_status_stage_3);
		repayHintText = (TextView) view.findViewById(R.id.tv_repay_hint);
		repayHintText.setOnClickListener(this);
		repayButton = (Button) view.findViewById(R.id.btn_repay);
		repayButton.setOnClickListener(this);
		noApplyLayout = (RelativeLayout) view
                .findViewById(R.id.layout_goto_apply);
		applyStateLayout = (RelativeLayout) view
                .findViewById(R.id.layout_apply_state);
		failReasonText = (TextView) view.findViewById(R.id.tv_failed_reason);
		// setFlags replaces the paint's whole flag set with underline alone, rather than adding
		// underline to the flags already there.
		failReasonText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		failReasonText.setOnClickListener(this);
		resultHintText = (TextView) view.findViewById(R.id.tv_result_hint);
		resultHintText.setOnClickListener(this);
		dreamButton = (ImageButton) view
                .findViewById(R.id.ibtn_wannmeng_dream);
		dreamButton.setOnClickListener(this);
		applyButton.setOnClickListener(this);

	}

	@Override
    public void onClick(View view) {
        // Dispatches on view id. Each case records a tracking event first, then acts.
        switch (view.getId()) {
            case R.id.btn_apply_loan:
			EventTracker.trackEvent(this.getActivity(), "借款进度/申请-去申请（这里不区分普通极速）");
			// Saved before the broadcast and finish(), so the flow status is stored before the
			// host activity closes.
			ApplyNavigator.saveFlowStatus(getActivity(), 0, "");
			getActivity().sendBroadcast(
					new Intent("com.melmevio.CHANGE_TAB_STATUS_FROM_STATUS"));
			getActivity().finish();
			break;

		case R.id.tv_repay_hint:
			EventTracker.trackEvent(this.getActivity(),
					"极速/借款进度/等待放款-查看如何还款");
			showRepayHint();
			break;
		case R.id.btn_repay:
			EventTracker.trackEvent(this.getActivity(), "极速/借款进度/还款-去还款");
			Intent i = new Intent(getActivity(), RepaymentActivity.class);
			startActivity(i);
			UiUtil.pushLeftTransition(getActivity());
			break;
		case R.id.tv_failed_reason:
			EventTracker.trackEvent(this.getActivity(),
					"极速/借款进度/审核-查看未通过原因");
			MaskActivity.showLayout(getActivity(), R.layout.actionsheet_layout_reason, 3);
			break;
		case R.id.tv_result_hint:
			// loanFailed is set only inside updateStageView while applyStatus is non-null, so
			// applyStatus is non-null on the retry path.
			if (!loanFailed) {
				EventTracker.trackEvent(this.getActivity(),
						"极速/借款进度/审核-重新申请");
				reapplyLoan();
			} else {
				retryApply(applyStatus.getApplyId());
			}
			break;
		case R.id.btn_reapply:
			EventTracker.trackEvent(this.getActivity(), "极速/借款进度/还款-重新申请");
			reapplyLoan();
			break;
		case R.id.ibtn_wannmeng_dream:
				WebActivity.start(getActivity(), "http://promo.example/dream/index.html?", false);
			break;

		case R.id.layout_expand_detail:
			EventTracker.trackEvent(this.getActivity(), "极速/借款状态-查看还款详情");
			// Toggles the repayment detail and swaps the arrow drawable to match.
			if (repaymentDetailLayout.getVisibility() == View.VISIBLE) {
				repaymentDetailLayout.setVisibility(View.GONE);
				expandArrow.setBackgroundResource(R.drawable.expander_ic_minimized);
			} else {
				repaymentDetailLayout.setVisibility(View.VISIBLE);
				expandArrow.setBackgroundResource(R.drawable.expander_ic_maximized);
			}
			break;

        case R.id.tv_rate_of_month:
            EventTracker.trackEvent(getActivity(), "极速模式-等级/月费率详情");
            // Opens the fee dialog only after a status with an in-hand amount has been loaded.
            if(applyStatus!=null&&applyStatus.getAmountInHand()!=null){
                MaskActivity.showLoanFeeDialog(getActivity(), R.layout.actionsheet_layout_reason, -1,applyStatus.getAmountInHand(),applyStatus.getPeriod(),1);
            }
            break;
        default:
            break;
        }
    }

	/**
	 * Resets loanFailed and bankCardSource before choosing a stage, so values from an earlier
	 * state don't carry over. Codes 3 and 4 both map to stage three, and other codes change no
	 * stage view. Views that earlier renders made visible are not hidden here.
	 */
	private void updateStageView() {
        if (applyStatus != null) {
            int state = BothApplyStatusHelper.getStateCodeFor(applyStatus);
            loanFailed = false;
            bankCardSource = 0;
            switch (state) {
                case 0: // 未申请
                    noApplyLayout.setVisibility(View.VISIBLE);
                    applyStateLayout.setVisibility(View.GONE);
                    stageLayout.setVisibility(View.GONE);
                    break;
                case 1: // 申请状态
                    showStageOne();
                    stageLayout.setVisibility(View.VISIBLE);
                    break;
                case 2: // 投标阶段
                    showBidStage();
                    stageLayout.setVisibility(View.VISIBLE);
                    break;
                case 3:
                case 4: // 放款阶段
                    showStageThree();
                    stageLayout.setVisibility(View.VISIBLE);
                    break;
            }

            //判断活动是否还有效，有效则显示，无效则消失
            if(UiUtil.isWithinPromoPeriod(System.currentTimeMillis()) ){
                dreamButton.setVisibility(View.VISIBLE);
            }else {
                dreamButton.setVisibility(View.GONE);
            }
        }
    }

    private void reapplyLoan() {
        // Unlike loadStatus, this neither checks nor sets isLoading. The task closes the wait with
        // end().
        if (NetworkUtil.isNetworkAvailable(getActivity())) {
            begin(false, R.string.requesting_for_data);
            new Thread(new ReapplyTask(this)).start();
        } else {
            ToastUtil.showResource(this.getActivity(), R.string.network_not_connected,
                    ToastUtil.DURATION_SHORT);
        }
	}

	/**
	 * Used when ApplyStatusEvent reports status 0: it flags the apply fragment for refresh, asks
	 * the tab host to switch by broadcast, and closes this activity.
	 */
	protected void exitToMainTab() {
		ApplyFragmentUtil.setNeedRefresh(true);
        getActivity().sendBroadcast(new Intent("com.melmevio.CHANGE_TAB_STATUS_FROM_STATUS"));
        getActivity().finish();
	}

	private void showBidStage() {
        ApplicationState origStatus = applyStatus.getOrigState();
        String msg = applyStatus.getApplyStatusMsg();

        // switchStage sets the shared stage-two layout first; the cases below only adjust views
        // within it.
        switchStage(2);
        switch (origStatus) {
            case BID_FAILED:

                break;

            case BIDING:
            case AUDIT_PASSED: // 需要显示投标进度
                stageTwoLayout.setVisibility(View.VISIBLE);
                // Must be non-null here. The text "null" or any value containing "-" shows 0%, and
                // anything else goes to parseBidProgress, for example "35.5%" gives 35.
                String bidProgress = applyStatus.getBidProgress();

                int progress = 0;
                if (bidProgress.contains("-") || bidProgress.equals("null")) {
                    progress = 0;
                } else {
                    progress = parseBidProgress(bidProgress);
                }

                bidProgressBar.setProgress(progress);
                // The percentage is wrapped in a font tag so Html.fromHtml draws it in the
                // highlight color.
                bidProgressText.setText(Html
                        .fromHtml("投标进度：" + "<font color ='#159BEA'>" +
                                String.valueOf(progress) + "%</font>"));
                bidProgressText.setVisibility(View.VISIBLE);
                bidProgressBar.setVisibility(View.VISIBLE);
                repayHintText.setVisibility(View.GONE);
                break;

            case END_SYSTEM_CANCEL:
            case END_BID_FAIL_GIVEUP:
            case END_BID:
                stageOneLayout.setVisibility(View.VISIBLE);
                resultHintText.setVisibility(View.VISIBLE);
                break;

            case BID_FINISHED:
            case LOANING:
                bidProgressBar.setVisibility(View.GONE);
                bidProgressText.setVisibility(View.GONE);
                repayHintText.setVisibility(View.VISIBLE);
                repayHintText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
                break;
            case END_LOAN_REFUSED:
                break;
			// Sets bankCardSource to 1, then falls through into LOAN_FAILED, so both states show
			// the same hint and set loanFailed; only the card source differs.
			case LOAN_OPEN_FAILED:
				bankCardSource = 1;
            case LOAN_FAILED:
                resultHintText.setVisibility(View.VISIBLE);
                loanFailed = true;
                if (isAdded()) {
                    resultHintText.setText(getString(R.string.deal_with_bid_failure));
                }
                bidProgressBar.setVisibility(View.GONE);
                bidProgressText.setVisibility(View.GONE);
				break;
			default:
				break;
        }

        // msg must be non-null; numbers, amounts and day counts in it are colored by
        // highlightNumbers.
        statusMsgText.setText(Html.fromHtml(highlightNumbers(msg)));
	}

	/**
	 * END shows the reapply button, and every other original state shows the repay button.
	 */
	private void showStageThree() {
		String msg = applyStatus.getApplyStatusMsg();
		switch (applyStatus.getOrigState()) {
		case END:
			repayButton.setVisibility(View.GONE);
			reapplyButton.setVisibility(View.VISIBLE);
			break;
		default:
			repayButton.setVisibility(View.VISIBLE);
			reapplyButton.setVisibility(View.GONE);
			break;
		}

		switchStage(3);
        statusMsgText.setText(Html.fromHtml(highlightNumbers(msg)));
    }

	// 将投标进度字符串转换为整数百分比
	private int parseBidProgress(String bidProgress) {
        Float floatProgress;
        // With a '%', only the text before the first '%' is parsed. A string Float cannot parse
        // throws NumberFormatException, and it reaches the caller of showBidStage.
        if (bidProgress.contains("%")) {
            floatProgress = Float.parseFloat(bidProgress.substring(0,
                    bidProgress.indexOf("%")));
        } else {
            floatProgress = Float.parseFloat(bidProgress);
        }

        String sProgress = String.valueOf(floatProgress);
        // Only a fraction given with a '.' and without '%' is multiplied by 100; percents and whole
        // numbers are truncated as delivered. Examples: 0.257 becomes 25.7, then 25 (truncated, not
        // rounded). 0.004 becomes 0.4, raised to 1. 0.995 becomes 99.5, lowered to 99. So a nonzero
        // fraction never shows 0, and a fraction just under 1 never shows 100.
        if (!bidProgress.contains("%") && bidProgress.contains(".")) {
            floatProgress = floatProgress * 100;
            sProgress = String.valueOf(floatProgress);
            if (floatProgress > 0 && floatProgress < 1.00) {
                sProgress = "1.0";
            } else if (floatProgress > 99 && floatProgress < 100) {
                sProgress = "99.0";
            }
            // Cuts at the '.' that String.valueOf gives a float, for example 50.0 from 0.5, which
            // yields 50.
            int index = sProgress.indexOf(".");
            return Integer.parseInt(sProgress.substring(0, index));
        } else {
            return floatProgress.intValue();
        }
    }

	/**
	 * END_CONFIRM and END_SUPPLY show only the result hint. END_AUDIT_REFUSED and END_TO_OFFLINE
	 * also show the underlined fail-reason link.
	 */
	private void showStageOne() {
        String msg = applyStatus.getApplyStatusMsg();
        switch (applyStatus.getOrigState()) {
            case END_CONFIRM:
            case END_SUPPLY:
                resultHintText.setVisibility(View.VISIBLE);
                break;
            case END_AUDIT_REFUSED:
            case END_TO_OFFLINE:
                resultHintText.setVisibility(View.VISIBLE);
                failReasonText.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }

        switchStage(1);
        statusMsgText.setText(Html.fromHtml(highlightNumbers(msg)));
    }

	/* stage: 1、 2、 3 分别代表三个阶段 */
	private void switchStage(int stage) {
		switch (stage) {
		case 1:
			stageOneMarkA.setSelected(true);
			stageOneMarkB.setSelected(true);
			stageTwoMarkA.setSelected(false);
			stageTwoMarkB.setSelected(false);
			stageThreeMarkA.setSelected(false);
			stageThreeMarkB.setSelected(false);

			stageOneIcon.setImageResource(R.drawable.bg_state_point_ic);
			// getResources needs an attached fragment, so the color is skipped when detached,
			// while the size is still applied.
			if (isAdded()) {
				stageOneTitle.setTextColor(getResources().getColor(R.color.color_stage_active_title));
			}
			stageOneTitle.setTextSize(14);

			stageTwoIcon.setSelected(false);
			stageThreeIcon.setSelected(false);

			stageOneLayout.setVisibility(View.VISIBLE);
			stageTwoLayout.setVisibility(View.GONE);
			stageThreeLayout.setVisibility(View.GONE);
			break;

		case 2:
			amountTitleText.setText("放款金额/期限");
			stageOneMarkA.setSelected(true);
			stageOneMarkB.setSelected(true);
			stageTwoMarkA.setSelected(true);
			stageTwoMarkB.setSelected(true);
			stageThreeMarkA.setSelected(false);
			stageThreeMarkB.setSelected(false);

			stageOneIcon.setSelected(true);
			stageTwoIcon.setImageResource(R.drawable.bg_stage_active_ic);
			if (isAdded()) {
				stageTwoTitle.setTextColor(getResources().getColor(R.color.color_stage_active_title));
			}
			stageTwoTitle.setTextSize(14);
			stageThreeIcon.setSelected(false);

			stageOneLayout.setVisibility(View.VISIBLE);
			stageTwoLayout.setVisibility(View.VISIBLE);
			stageThreeLayout.setVisibility(View.GONE);
			break;

		case 3:
			amountTitleText.setText("放款金额/期限");
			stageOneMarkA.setSelected(true);
			stageOneMarkB.setSelected(true);
			stageTwoMarkA.setSelected(true);
			stageTwoMarkB.setSelected(true);
			stageThreeMarkA.setSelected(true);
			stageThreeMarkB.setSelected(true);

			stageOneIcon.setSelected(true);
			stageTwoIcon.setSelected(true);
			stageThreeIcon.setImageResource(R.drawable.bg_stage_loan_ic);
			if (isAdded()) {
				thirdStageTitle.setTextColor(getResources().getColor(R.color.color_stage_active_title));
			}
			thirdStageTitle.setTextSize(14);

			stageOneLayout.setVisibility(View.GONE);
			stageTwoLayout.setVisibility(View.GONE);
			stageThreeLayout.setVisibility(View.VISIBLE);
			break;
		}
	}

    /**
     * Does nothing while isLoading is true. Otherwise the flag is set under the lock before the
     * wait view shows and LoadStatusTask starts, so a second call meanwhile is ignored.
     */
    private void loadStatus() {
        if (!isLoading) {
            if (NetworkUtil.isNetworkAvailable(mApplicationContext)) {
                synchronized (loadingLock) {
                    isLoading = true;
                }
                begin(true,R.string.wait_for_load);
                new Thread(new LoadStatusTask(this)).start();
            } else {
                ToastUtil.showResource(mApplicationContext, R.string.network_not_connected,
                        ToastUtil.DURATION_SHORT);
            }
        }
	}

	@Override
	protected String getPageName() {
		return "借款进度-极速模式的借款状态";
	}

	private void showRepayHint() {
		MaskActivity.showLayout(getActivity(), R.layout.actionsheet_layout_reason, 1);
	}

    /**
     * Shares isLoading with loadStatus, so a retry cannot start during a load and a load cannot
     * start during a retry.
     */
    private void retryApply(String applyId) {
        if (!isLoading) {
            if (NetworkUtil.isNetworkAvailable(mApplicationContext)) {
                synchronized (loadingLock) {
                    isLoading = true;
                }
                begin(true, R.string.retrying_apply);
                new Thread(new RetryApplyTask(this, applyId)).start();
            } else {
                ToastUtil.showResource(mActivity, R.string.network_not_connected,
                        ToastUtil.DURATION_SHORT);
            }
        }
    }

    /**
     * 重试申请
     *
     */
    public void onEventMainThread(ApplyStatusEvent event) {
        // A null activity means the fragment is detached, so the event is dropped before it
        // touches any views.
        if (getActivity() == null) return;
        // 如果还有事件执行中, 或者正在请求数据, 则交给它们去处理
        if (!isEventPending && !isLoading){
            // 重试申请事件结束
            end();
        }
        // Status 0 leaves to the main tab; 1 and 2 show the event's message as a toast.
        switch (event.getStatus()) {
            case 0:
                exitToMainTab();
                break;
            case 1:
            case 2:
                ToastUtil.showText(mApplicationContext,event.getMessage(), 0);
                break;
        }
    }

    /**
     * 加载借款状态
     *
     */
    public void onEventMainThread(LoanStatusEvent event) {
        if (getActivity() == null) return;
        // 如果还有事件执行中, 或者正在请求数据, 则交给它们去处理
        if (!isEventPending && !isLoading){
            // 加载借款状态事件结束
            end();
        }

        // Status 0 re-renders from applyStatus. Status 1 shows a fixed failure text, and status 2
        // shows the event's message.
        switch (event.getStatus()) {
            case 0:
                updateStageView();
                renderStatus(applyStatus);
                break;
            case 1:
                ToastUtil.showText(mApplicationContext,"获取借款状态失败", 0);
                break;
            case 2:
                ToastUtil.showText(mApplicationContext,event.getMessage(), 0);
                break;
        }
    }

    /**
     * 销卡，更换卡，更新银行卡：获取银行卡开户信息
     *
     */
    public void onEventMainThread(BankInfoEvent event) {
        // Unlike the other handlers, this one has no detached check. bankInfoResp and its data
        // must be non-null for status 0.
        switch (event.getStatus()) {
            case 0:
                // An empty account user name stops the flow with a toast instead of opening the
                // card screen.
                if (TextUtils.isEmpty(bankInfoResp.getData().getUserName())) {
                    if (isAdded()) {
                        ToastUtil.showText(mApplicationContext,getString(R.string.modify_logout_account), 0);
                    }
                    break;
                } else {
                    // bankCardSource carries the value chosen by the last updateStageView.
                    ModifyBankCardActivity.start(getActivity(),bankInfoResp.getData(),bankCardSource);

                }
                break;
            case 1:
            case 2:
                ToastUtil.showText(mApplicationContext,event.getMessage(), 0);
                break;
        }
    }

    /**
     * 处理更换绑卡、调整绑卡返回后, 要做的事情
     *
     */
    public void onEventMainThread(RefreshEvent event) {
        // Status 0 is posted by BankCardUpdateCallback and RefreshCallback on success. Statuses 1
        // and 2, from their onUpdate and from BankCardUpdateTask's AppException path, are ignored
        // here.
        switch (event.getStatus()) {
            case 0:
                // The hint is reset and hidden before the reload, because updateStageView never
                // hides it again.
                resultHintText.setText(getString(R.string.re_apply));
                resultHintText.setVisibility(View.GONE);
                loadStatus();
                break;
        }
    }

    /**
     * 高亮显示(天数、金额)
     *
     * @return String
     */
    public static String highlightNumbers(String key) {
        // Each match is wrapped once, in a single pass over key, so inserted tags are never matched
        // again. Example: "1-3个工作日" becomes "<font color='#0094DD'>1-3个工作日</font>". key must
        // not be null.
        String source = key;
        // Alternatives are tried left to right at each position. The first needs at least two
        // digits, so "12个月" is wrapped whole, while in "3个月" only "3" matches, through the
        // bare-digit group. Amounts ending in 元, Chinese numerals followed by 日 or 天, and a lone
        // "-" are wrapped too.
        Pattern p = Pattern.compile("(\\d+\\-?\\d+(个工作日|日之内|个月|天|日|日[内前后]|月|年))|"
                + "(\\d+,*\\d{1,3}?元)|" + "(\\d+)|"
                + "(一|二|三|四|五|六|七|八|九|十|百|千|零)+"
                + "(日[内前后]?|天[内前后]?)|" + "(-)");
        Matcher m = p.matcher(source);
        StringBuffer sb = new StringBuffer();
        while (m.find()) {
            // quoteReplacement keeps '$' or '\' in the matched text from being read as group
            // references.
            m.appendReplacement(sb, Matcher.quoteReplacement(
                    "<font color='#0094DD'>" + m.group() + "</font>"));
        }
        m.appendTail(sb);
        return sb.toString();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-checks only a button that is currently visible, so it can be hidden once the period
        // is over but is never shown again here.
        if (dreamButton.getVisibility() == View.VISIBLE) {
            if (UiUtil.isWithinPromoPeriod(System.currentTimeMillis())) {
                dreamButton.setVisibility(View.VISIBLE);
            } else {
                dreamButton.setVisibility(View.GONE);
            }
        }
    }
}
