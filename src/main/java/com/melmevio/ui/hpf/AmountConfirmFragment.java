/*
 * Shows the result of a first-trial credit query and lets the user pick an amount, preview its
 * fees and confirm it. Each of the three network calls is started by a load method that sets the
 * shared loading flag and runs a Runnable on a new thread. That Runnable's callback stores the
 * response in a field of this fragment and posts an event whose status is 0 on success, 1 for a
 * message from the service and 2 for an AppException. The matching onEventMainThread handler then
 * reads the stored response on the main thread. The ids, term and rate sent by the later rate and
 * confirm calls come from the first-trial response, and they stay empty strings until that
 * response succeeds.
 */
package com.melmevio.ui.hpf;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melmevio.R;
import com.melmevio.entity.FastLimitConfirm;
import com.melmevio.entity.hpf.HPFConfirmApplyAmountResp;
import com.melmevio.entity.hpf.HPFGetSelectedRateInfoResp;
import com.melmevio.entity.hpf.HPFQueryFirstTrialResultResp;
import com.melmevio.event.ConfirmApplyEvent;
import com.melmevio.event.FirstTrialEvent;
import com.melmevio.event.SelectedRateEvent;
import com.melmevio.ui.BaseFragment;
import com.melmevio.ui.dialog.CommonDialog;
import com.melmevio.ui.common.MaskActivity;
import com.melmevio.ui.widget.SpinnerButton;
import com.melmevio.ui.widget.SpinnerSelectListener;
import com.melmevio.util.AppUtils;
import com.melmevio.util.EventTracker;
import com.melmevio.util.ToastUtil;
import com.melmevio.net.NetworkUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class AmountConfirmFragment extends BaseFragment implements View.OnClickListener {

	private TextView greetingText;

	private TextView creditLevelText;

	/**
	 * Given the same amount items as amountSpinner; picking in either spinner selects the same
	 * index in the other, and this spinner's own text is always reset to the hpf_select_title
	 * string.
	 */
	SpinnerButton termSpinner;

	/**
	 * Package-private because the ConfirmApplyRunnable and SelectedRateRunnable constructors read
	 * its text as the amount to send.
	 */
	SpinnerButton amountSpinner;

	private TextView contractAmountText;

	private TextView adjustAmountText;

	private TextView totalAmountText;

	private TextView monthlyAmountText;

	private TextView termText;

	private TextView tipText;

	private Button confirmButton;

	private LinearLayout contentLayout;

	private RelativeLayout retryLayout;

	/**
	 * Written by FirstTrialCallback on the request thread just before it posts a status-0
	 * FirstTrialEvent; read only by that event's handler.
	 */
	HPFQueryFirstTrialResultResp firstTrialResult;

	/**
	 * Written by ConfirmApplyCallback just before it posts a status-0 ConfirmApplyEvent.
	 */
	HPFConfirmApplyAmountResp confirmApplyResult;

	/**
	 * Written by SelectedRateCallback just before it posts a status-0 SelectedRateEvent.
	 */
	HPFGetSelectedRateInfoResp selectedRateResult;

	/**
	 * True while a request is pending, and each load method does nothing while it is set. It is
	 * written under lock: from the UI thread when a request starts, and from the callbacks and the
	 * Runnables' finally blocks when it ends.
	 */
	boolean loading = false;

	final Object lock = new Object();

	/**
	 * Set from the first-trial response and sent with the confirm request.
	 */
	String applyId = "";

	/**
	 * Raw amount choices from the first-trial response; index i of either spinner's items
	 * corresponds to element i here.
	 */
	private List<String> applyAmountList = new ArrayList<String>();

	/**
	 * applyTerm and applyRate are set only from the first-trial response and are sent unchanged
	 * with every rate query.
	 */
	String applyTerm = "";

	String applyRate = "";

	/**
	 * Set from the first-trial response and sent with the confirm request.
	 */
	String transportId = "";

	/**
	 * priorFee, installmentFee, interest and allAmount start from the first-trial response and are
	 * overwritten by each successful rate query; the adjust-amount dialog shows their latest
	 * values.
	 */
	private String priorFee = "";

	private String installmentFee = "";

	private String totalFee = "";

	private String interest = "";

	private String allAmount = "";

	/**
	 * Status 0 means firstTrialResult has already been stored by the callback; statuses 1 and 2
	 * only carry a message to show.
	 */
	public void onEventMainThread(FirstTrialEvent event) {
		switch (event.getStatus()) {
			case 0:
				// 加载成功
				contentLayout.setVisibility(View.VISIBLE);
				retryLayout.setVisibility(View.GONE);
				// 保存一部分关键信息
				applyAmountList.clear();
				applyAmountList.addAll(firstTrialResult.getData().getApplyAmountList());
				applyTerm = firstTrialResult.getData().getApplyTerm();
				applyRate = firstTrialResult.getData().getApplyRate();
				priorFee = firstTrialResult.getData().getPriorFee();
				installmentFee = firstTrialResult.getData().getInstallmentFee();
				totalFee = firstTrialResult.getData().getTotalFee();
				interest = firstTrialResult.getData().getInterest();
				transportId = firstTrialResult.getData().getTransportId();
				allAmount = firstTrialResult.getData().getAllAmount();
				applyId = firstTrialResult.getData().getApplyId();
				// 显示初审数据
				showFirstTrialResult(firstTrialResult);
				break;
			// On failure the content is hidden and the retry area is shown; tapping that area
			// calls loadFirstTrial again.
			case 1:
			case 2:
				// 加载失败，显示重新加载区域并提示
				contentLayout.setVisibility(View.GONE);
				retryLayout.setVisibility(View.VISIBLE);
				ToastUtil.showText(mActivity.getApplicationContext(), event.getMessage(), ToastUtil.DURATION_SHORT);
				break;
			default:
				break;

		}
		;
	}

	/**
	 * Only the fee fields are refreshed here, and applyTerm and applyRate keep their first-trial
	 * values. A failure leaves the previous numbers on screen and only shows the message.
	 */
	public void onEventMainThread(SelectedRateEvent event) {
		switch (event.getStatus()) {
			case 0:
				// 刷新金额数据
				priorFee = selectedRateResult.getData().getPriorFee();
				totalFee = selectedRateResult.getData().getTotalFee();
				installmentFee = selectedRateResult.getData().getInstallmentFee();
				interest = selectedRateResult.getData().getInterest();
				allAmount = selectedRateResult.getData().getAllAmount();

				showSelectedRateInfo(selectedRateResult);
				break;
			case 1:
			case 2:
				ToastUtil.showText(mActivity.getApplicationContext(), event.getMessage(), ToastUtil.DURATION_SHORT);
				break;
			default:
				break;
		}
	}

	public void onEventMainThread(ConfirmApplyEvent event) {
		switch (event.getStatus()) {
			case 0:
				// Status 0 only means the call returned. The response's confirm flag must also be
				// the string "0" before the page moves on; otherwise its confirm message is shown
				// and the page stays.
				if ("0".equals(confirmApplyResult.getData().getConfirmFlag())) {
					// 确认成功，进入下一页面
					ApplyStepSixFragment applyStepSixFragment = new ApplyStepSixFragment();
					((HPFApplyActivity) getActivity()).switchFragment(this, applyStepSixFragment);
				} else {
					ToastUtil.showText(mActivity.getApplicationContext(),
							confirmApplyResult.getData().getConfirmMsg(),
							ToastUtil.DURATION_SHORT);
				}
				break;
			case 1:
			case 2:
				ToastUtil.showText(mActivity.getApplicationContext(), event.getMessage(), ToastUtil.DURATION_SHORT);
				break;
			default:
				break;
		}
	}

	@Override
	protected void createHandler() {

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.hpf_pre_audit_success, container, false);
		// Registered before loadFirstTrial below, so this fragment is already subscribed when the
		// result events are posted; it is unregistered in onDestroy.
		EventBus.getDefault().register(this);

		contentLayout = (LinearLayout) view.findViewById(R.id.content_layout);
		retryLayout = (RelativeLayout) view.findViewById(R.id.load_fail_layout);
		greetingText = (TextView) view.findViewById(R.id.greeting_text);
		creditLevelText = (TextView) view.findViewById(R.id.credit_level_text);
		termSpinner = (SpinnerButton) view.findViewById(R.id.term_button);
		amountSpinner = (SpinnerButton) view.findViewById(R.id.amount_button);
		contractAmountText = (TextView) view.findViewById(R.id.contract_amount_text);
		adjustAmountText = (TextView) view.findViewById(R.id.adjust_amount_text);
		totalAmountText = (TextView) view.findViewById(R.id.total_amount_text);
		monthlyAmountText = (TextView) view.findViewById(R.id.monthly_amount_text);
		termText = (TextView) view.findViewById(R.id.term_text);
		tipText = (TextView) view.findViewById(R.id.amount_tip_text);
		confirmButton = (Button) view.findViewById(R.id.confirm_button);

		retryLayout.setOnClickListener(this);

		adjustAmountText.setOnClickListener(this);
		confirmButton.setOnClickListener(this);

		// 加载初审数据
		loadFirstTrial();
		return view;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.load_fail_layout:
				// 点击重新加载初审数据
				loadFirstTrial();
				break;
			case R.id.adjust_amount_text:
				EventTracker.trackEvent(getActivity(), "公积金-资格验证-提交初审-审核通过-金额确认页面-总共应还i");
				// The fee breakdown comes from the cached fee fields, which reflect the last
				// successful first-trial or rate query. The amount is the text now in
				// amountSpinner with its decimal part stripped.
				final FastLimitConfirm confirm = new FastLimitConfirm();

				confirm.setAllAmount(allAmount);
				confirm.setApplyAmount(AppUtils.stripDecimalPart(amountSpinner.getText().toString().trim()));
				confirm.setPriorFee(priorFee);
				confirm.setInstallmentFee(installmentFee);
				confirm.setInterest(interest);

				MaskActivity.showFastLimitDialog(getActivity(), R.layout.fast_limit_confirm_dialog,
						LinearLayout.LayoutParams.WRAP_CONTENT,
						confirm);
				break;
			case R.id.confirm_button:
				EventTracker.trackEvent(getActivity(), "公积金-资格验证-提交初审-审核通过-金额确认页面-确认");
				// The submit request is sent only from the dialog's confirm button; this step only
				// shows the chosen amount and term for the user to check.
				showConfirmDialog(
						"您的借款金额" + AppUtils.stripDecimalPart(amountSpinner.getText().toString().trim()) + "元，借款期限"
								+ termText.getText().toString() + "个月，提交之后则不可更改，确认提交吗");
				break;
			default:
				break;
		}
	}

	/**
	 * Runs after the fields and applyAmountList have been copied from the same response. It fills
	 * every text view, then builds the spinner items.
	 */
	private void showFirstTrialResult(HPFQueryFirstTrialResultResp resp) {
		greetingText.setText(resp.getData().getAccountName() + "，您好！");
		creditLevelText.setText(
				"您的信用等级为" + resp.getData().getCreditLevel() + "，月费率为" + resp.getData().getApplyRate()
						+ "%");
		amountSpinner.setText(AppUtils.formatAmountWithDigits(resp.getData().getApplyAmount(), 0));
		contractAmountText.setText(
				"您的合同金额为" + resp.getData().getContractAmount() + "元，放款时一次性收取前期服务费"
						+ resp.getData().getPriorFee() + "元，实际打到您卡上" + resp.getData().getApplyAmount()
						+ "元");
		totalAmountText.setText(AppUtils.formatAmount(resp.getData().getAllAmount()));
		monthlyAmountText.setText(AppUtils.formatAmount(resp.getData().getMonthlyAmount()));
		termText.setText(resp.getData().getApplyTerm());

		// The deadline from getTransportValid is set in a different font color between two fixed
		// text runs.
		tipText.setText(Html.fromHtml("<font color=\"#333333\">如在</font>" + "<font color=\"#E85514\">"
				+ resp.getData().getTransportValid() + "</font>" + "<font color=\"#333333\">前未确认，则视为主动放弃</font>"));

		// There is one item per list element, each passed through formatAmountWithDigits with 0;
		// an empty list gives an empty array.
		String[] amounts = new String[applyAmountList.size()];

		for (int i = 0; i < applyAmountList.size(); i++) {
			amounts[i] = AppUtils.formatAmountWithDigits(applyAmountList.get(i), 0);
		}
		setupAmountSpinners(amounts);
	}

	/**
	 * Refreshes the amount, contract text, totals and term in the same way as
	 * showFirstTrialResult, but leaves the greeting, credit level, tip and spinner items
	 * untouched.
	 */
	private void showSelectedRateInfo(HPFGetSelectedRateInfoResp resp) {
		amountSpinner.setText(AppUtils.formatAmountWithDigits(resp.getData().getApplyAmount(), 0));
		contractAmountText.setText(
				"您的合同金额为" + resp.getData().getContractAmount() + "元，放款时一次性收取前期服务费"
						+ resp.getData().getPriorFee() + "元，实际打到您卡上" + resp.getData().getApplyAmount()
						+ "元");
		totalAmountText.setText(AppUtils.formatAmount(resp.getData().getAllAmount()));
		monthlyAmountText.setText(AppUtils.formatAmount(resp.getData().getMonthlyAmount()));
		termText.setText(resp.getData().getApplyTerm());
	}

	/**
	 * Both spinners receive the same item array and start at index 0, so a position picked in one
	 * is also valid in the other.
	 */
	private void setupAmountSpinners(final String[] amounts) {

		// 设置金额下拉框
		amountSpinner.setPrompt("请选择额度");
		amountSpinner.setItems(amounts);
		amountSpinner.selectItem(0);

		amountSpinner.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				EventTracker.trackEvent(getActivity(), "公积金-资格验证-提交初审-审核通过-金额确认页面-下调金额按钮");
				return false;
			}
		});

		amountSpinner.setOnItemSelectedListener(new SpinnerSelectListener() {

			@Override
			public void onSelect(int position) {
				// The new amount text is set before loadSelectedRate because SelectedRateRunnable
				// reads amountSpinner's text in its constructor; in the other order the query
				// would send the previous amount.
				amountSpinner.setText(AppUtils.formatAmountWithDigits(amounts[position], 0));
				loadSelectedRate();
				termSpinner.selectItem(position);
				termSpinner.setText(getString(R.string.hpf_select_title));
			}
		});

		// 设置另一个下拉框，与金额下拉框同步选择
		termSpinner.setPrompt("请选择额度");
		termSpinner.setItems(amounts);
		termSpinner.selectItem(0);
		termSpinner.setText(getString(R.string.hpf_select_title));

		termSpinner.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				EventTracker.trackEvent(getActivity(), "公积金-资格验证-提交初审-审核通过-金额确认页面-下调金额按钮");
				return false;
			}
		});

		// A pick here also writes the amount into amountSpinner before the query, then moves
		// amountSpinner to the same index, while this spinner's text goes back to the title
		// string.
		termSpinner.setOnItemSelectedListener(new SpinnerSelectListener() {

			@Override
			public void onSelect(int position) {
				amountSpinner.setText(AppUtils.formatAmountWithDigits(amounts[position], 0));
				termSpinner.setText(getString(R.string.hpf_select_title));
				loadSelectedRate();
				amountSpinner.selectItem(position);
			}
		});
	}

	/**
	 * Returns silently while another request is pending. Without a network it shows a toast and
	 * starts nothing, so loading stays false.
	 */
	private void loadFirstTrial() {
		if (!loading) {
			if (NetworkUtil.isNetworkAvailable(getActivity().getApplicationContext())) {

				synchronized (lock) {
					// Set before the thread starts, so a second tap that arrives before the
					// request ends is ignored.
					loading = true;
				}
				begin(true, R.string.web_loading);
				new Thread(new FirstTrialRunnable(this)).start();
			} else {
				ToastUtil.showResource(getActivity(), R.string.network_is_unavailable, ToastUtil.DURATION_SHORT);
			}
		}
	}

	/**
	 * The Runnable is built here on the calling thread, so it captures amountSpinner's text as it
	 * is at this moment.
	 */
	final void loadSelectedRate() {
		if (!loading) {
			if (NetworkUtil.isNetworkAvailable(getActivity().getApplicationContext())) {
				synchronized (lock) {
					loading = true;
				}
				begin(true, R.string.web_loading);
				new Thread(new SelectedRateRunnable(this)).start();
			} else {
				ToastUtil.showResource(getActivity(), R.string.network_is_unavailable, ToastUtil.DURATION_SHORT);
			}
		}
	}

	/**
	 * Called only from the confirm dialog; it captures the amount the same way as
	 * loadSelectedRate.
	 */
	final void submitConfirm() {
		if (!loading) {
			if (NetworkUtil.isNetworkAvailable(getActivity().getApplicationContext())) {
				synchronized (lock) {
					loading = true;
				}
				begin(true, R.string.web_loading);
				new Thread(new ConfirmApplyRunnable(this)).start();
			} else {
				ToastUtil.showResource(getActivity(), R.string.network_is_unavailable, ToastUtil.DURATION_SHORT);
			}
		}
	}

	@Override
	public boolean onBackPressed() {
		return false;
	}

	@Override
	protected String getPageName() {
		return "公积金-资格验证-提交初审-审核通过-金额确认页面";
	}

	private void showConfirmDialog(String tip) {
		final CommonDialog dialog = CommonDialog.newInstance();
		dialog.show(mActivity);
		// With this set to false, the back key and outside taps do not close the dialog, so it
		// closes only through one of its two buttons.
		dialog.getDialog().setCancelable(false);
		dialog.messageText.setText(tip);
		dialog.getLeftButton().setText("取消");
		dialog.getLeftButton().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				EventTracker.trackEvent(getActivity(), "公积金-资格验证-提交初审-审核通过-金额确认页面-是否确认提交-取消");
			}
		});

		dialog.getConfirmButton().setText("确认");
		dialog.getConfirmButton().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				EventTracker.trackEvent(getActivity(), "公积金-资格验证-提交初审-审核通过-金额确认页面-是否确认提交-确认");
				// Does nothing if another request is still pending, even though the dialog has
				// already closed.
				submitConfirm();
			}
		});

	}
}
