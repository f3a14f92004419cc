package com.melmevio.ui.applynormal.creditcard;

import de.greenrobot.event.EventBus;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.melmevio.R;
import com.melmevio.app.store.CacheUtil;
import com.melmevio.event.CreditEvent;
import com.melmevio.event.CreditEvent2;
import com.melmevio.netservice.CreditInfoUploader;
import com.melmevio.ui.BaseFragment;
import com.melmevio.ui.dialog.CommonDialog;
import com.melmevio.ui.loannormal.report.CreditReportDescActivity;
import com.melmevio.util.AppUtils;
import com.melmevio.util.EventTracker;
import com.melmevio.util.ToastUtil;

/**
 * Shows the quoted amount and period and lets the user submit or abandon. It reuses the
 * activity_credit_pass layout.
 */
public class CreditResultFragment extends BaseFragment implements View.OnClickListener {

	@Override
	protected void createHandler() {

	}

	View loadingView;

	TextView amountText;

	TextView periodText;

	// 提交
	Button submitButton;

	// 放弃
	RelativeLayout abandonButton;

	// 返回
	ImageView backButton;

	// 标题
	TextView titleText;

	ImageView reportButton;

	/**
	 * Empty until an event fills them. A null from an event keeps the previously shown text.
	 */
	String amount = "";
	String period = "";

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View creditResultView = inflater.inflate(
				R.layout.activity_credit_pass, null);
		bindViews(creditResultView);
		initViews();

		return creditResultView;
	}

	@Override
	public void onDestroyView() {
		EventBus.getDefault().unregister(this);
		super.onDestroyView();
	}

	/**
	 * 绑定视图
	 * 
	 * @param creditResultView
	 */
	private void bindViews(View creditResultView) {
		loadingView = creditResultView.findViewById(R.id.loadingLayout);
		amountText = (TextView) creditResultView
				.findViewById(R.id.tv_content_amount);
		periodText = (TextView) creditResultView
				.findViewById(R.id.tv_content_period);
		submitButton = (Button) creditResultView
				.findViewById(R.id.btn_commit);
		abandonButton = (RelativeLayout) creditResultView
				.findViewById(R.id.btn_cancel);
		backButton = (ImageView) creditResultView
				.findViewById(R.id.btn_title_left);
		titleText = (TextView) creditResultView
				.findViewById(R.id.tv_title);
		reportButton = (ImageView) creditResultView
				.findViewById(R.id.btn_cancel_layout);
	}

	protected void initViews() {
		loadingView.setVisibility(View.VISIBLE);

		submitButton.setOnClickListener(this);
		abandonButton.setOnClickListener(this);

		EventBus.getDefault().registerSticky(this);

		backButton.setOnClickListener(this);

		reportButton.setOnClickListener(this);
		reportButton.setImageResource(R.drawable.credit_report_eg);
		reportButton.setVisibility(View.VISIBLE);

		titleText.setText("征信信息");
	}

	@Override
	public void onResume() {
		super.onResume();

		// Every resume starts another sync and loading indicator, including a return from the
		// report description page.
		begin(true, "正在同步数据，请稍等....");

		// 同步数据
		CreditInfoUploader.getInstance(getActivity()).uploadContacts();
	}

	private void showCreditResult() {

		if (period != null && amount != null) {
			amountText.setText(AppUtils.formatAmount(amount));
			periodText.setText(period);
		}

	}

	/**
	 * One event may carry several statuses. Each block below is checked on its own, so a single
	 * event can update the values and also finish the activity.
	 */
	public void onEventMainThread(CreditEvent2 event) {

		// Only poll status 0 calls end(). The submit and abandon branches never end the loading
		// indicator here.
		if (event.getPollStatus() == 0) {
			end();
		}

		if (event.getPollStatus() == 1000) {

			amount = event.getCreditInfo().getAmount();
			period = event.getCreditInfo().getPeriod();

			showCreditResult();
			EventBus.getDefault().removeStickyEvent(event);
		}

		// Credit result statuses 1001 and 1002 only show the message; the values stay as they
		// were.
		if (event.getCreditStatusState() == 1000) {
			amount = event.getData().getCreditResult().getAmount();
			period = event.getData().getCreditResult().getPeriod();
			showCreditResult();
		} else if (event.getCreditStatusState() == 1002
				|| event.getCreditStatusState() == 1001) {
			ToastUtil.showText(getActivity(), event.getMessage(), Toast.LENGTH_SHORT);
		}

		if (event.getPostDataResult() == 1000) {
			getActivity().finish();
		} else if (event.getPostDataResult() == 1002
				|| event.getPostDataResult() == 1001) {
			ToastUtil.showText(getActivity(), event.getMessage(), Toast.LENGTH_SHORT);
		}

		// The activity finishes first, then status 20000 is posted and the cache is cleared.
		// getActivity() is still used after finish().
		if (event.getPostInfoResult() == 1000) {
			getActivity().finish();

			CreditEvent event_status = new CreditEvent();
			event_status.setStatus(20000);
			EventBus.getDefault().post(event_status);

			CacheUtil.clear(getActivity());
		} else if (event.getPostInfoResult() == 1002
				|| event.getPostInfoResult() == 1001) {

			// Error code 20544 is handled like success: the same finish, status 20000 event and
			// cache clear. It also broadcasts CHANGE_TAB_STATUS with status_borrow_repay 1.
			if (event.getCode().equals("20544")) {

				getActivity().finish();

				CreditEvent event_status = new CreditEvent();
				event_status
						.setStatus(20000);
				EventBus.getDefault().post(event_status);

				CacheUtil.clear(getActivity());

				Intent intent = new Intent("com.melmevio.CHANGE_TAB_STATUS");
				intent.putExtra("status_borrow_repay", 1);

				getActivity().sendBroadcast(intent);
			} else {
				ToastUtil.showText(getActivity(), event.getMessage(),
						Toast.LENGTH_SHORT);
			}
		}
	}

	/**
	 * 显示放弃dialog
	 */
	public void showAbandonDialog() {

		// The dialog cannot be cancelled. Left "取消" only dismisses it; right "确定" starts
		// uploadIdentity, and getAbandonStatus is then acted on in onEventMainThread.
		CommonDialog dialog = CommonDialog.newInstance();
		dialog.show(getActivity());

		dialog.messageText.setText("放弃申请则会清除您在普通模式填写的所有信息，您确认要放弃吗？");
		dialog.getLeftButton().setText("取消");
		dialog.getConfirmButton().setText("确定");

		dialog.getDialog().setCancelable(false);
		dialog.getLeftButton().setOnClickListener(
				new AbandonCancelListener(this, dialog));

		dialog.getConfirmButton().setOnClickListener(
				new AbandonConfirmListener(this, dialog));
	}

	@Override
	protected String getPageName() {
		return "普通模式/信用报告/额度结果";
	}

	@Override
	public boolean onBackPressed() {
		return false;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Title back finishes the host activity directly.
		case R.id.btn_title_left:
			getActivity().finish();
			break;

		case R.id.btn_commit:
			EventTracker.trackEvent(getActivity(), "普通/征信信息-确认申请");

			begin(true, "正在提交数据,请稍等.....");

			CreditInfoUploader uploader_other = CreditInfoUploader
					.getInstance(getActivity());
			uploader_other.uploadOther();

			break;

		case R.id.btn_cancel:

			EventTracker.trackEvent(getActivity(), "普通/征信信息-放弃");
			showAbandonDialog();

			break;

		case R.id.btn_cancel_layout:

			CreditReportDescActivity.launch(getActivity());
			break;

		default:
			break;
		}
	}
}
