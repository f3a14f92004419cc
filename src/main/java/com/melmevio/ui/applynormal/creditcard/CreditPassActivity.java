package com.melmevio.ui.applynormal.creditcard;

import de.greenrobot.event.EventBus;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melmevio.CreditPersonApplication;
import com.melmevio.R;
import com.melmevio.event.CreditEvent2;
import com.melmevio.netservice.CreditInfoUploader;
import com.melmevio.ui.BasicActivity;
import com.melmevio.util.AppUtils;
import com.melmevio.util.UiUtil;

/**
 * Shows the amount and period once the contact sync reports a poll result. The content area,
 * submit button and bottom bar stay hidden here.
 */
public class CreditPassActivity extends BasicActivity {

	LinearLayout contentLayout;

	TextView amountText;

	TextView periodText;

	ImageView backButton;

	TextView titleText;

	Button submitButton;

	RelativeLayout bottomBar;

	/**
	 * Both start as empty strings. If an event returns null for either value, showCreditInfo
	 * leaves both views unchanged.
	 */
	String amount = "";
	String period = "";

	@Override
	protected int getLayoutId() {
		return R.layout.activity_credit_pass;
	}

	@Override
	protected void initViews() {
		contentLayout = (LinearLayout) findViewById(R.id.contentLayout);
		amountText = (TextView) findViewById(R.id.tv_content_amount);
		periodText = (TextView) findViewById(R.id.tv_content_period);
		backButton = (ImageView) findViewById(R.id.btn_title_left);
		titleText = (TextView) findViewById(R.id.tv_title);
		submitButton = (Button) findViewById(R.id.btn_commit);
		bottomBar = (RelativeLayout) findViewById(R.id.btn_cancel);
	}

	public static void start(Activity activity) {
		Intent intent = new Intent(activity, CreditPassActivity.class);
		activity.startActivity(intent);
		UiUtil.pushLeftTransition(activity);
	}

	@Override
	protected void initData() {
		EventBus.getDefault().register(this);

		submitButton.setVisibility(View.GONE);
		bottomBar.setVisibility(View.GONE);
		contentLayout.setVisibility(View.GONE);
		titleText.setText("征信信息");
		backButton.setOnClickListener(new CreditPassClickListener(this));
	}

	@Override
	protected void initTitleBar() {
		setTitle("征信信息");
	}

	@Override
	protected String getPageName() {
		return "普通模式/信用报告/验证通过";
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// The back key and the title-bar back button (CreditPassClickListener) both set this flag
		// before closing. Keep the two paths in step.
		CreditPersonApplication.debugFlag = true;
		finish();
	}

	@Override
	public void onResume() {
		super.onResume();

		// This runs on every resume, so coming back to the page starts another sync and shows the
		// loading indicator again.
		showLoading(true, "正在同步数据，请稍等....");

		// 同步数据
		CreditInfoUploader.getInstance(this).uploadContacts();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

	private void showCreditInfo() {
		if (period != null && amount != null) {
			amountText.setText(AppUtils.formatAmount(amount));
			periodText.setText(period);
		}
	}

	/**
	 * Poll status 0 only dismisses the loading indicator, and 1000 only fills in the values. Any
	 * other poll status changes nothing.
	 */
	public void onEventMainThread(CreditEvent2 event) {

		if (event.getPollStatus() == 0) {
			dismissLoading();
		}

		if (event.getPollStatus() == 1000) {

			amount = event.getCreditInfo().getAmount();
			period = event.getCreditInfo().getPeriod();

			showCreditInfo();
		}
	}
}
