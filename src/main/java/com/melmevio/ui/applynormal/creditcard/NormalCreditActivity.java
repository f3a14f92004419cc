package com.melmevio.ui.applynormal.creditcard;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.LinearLayout;

import com.melmevio.R;
import com.melmevio.ui.BasicActivity;
import com.melmevio.util.EventTracker;
import com.melmevio.util.UiUtil;

/**
 * Hosts one fragment, picked by the "status" extra: 1 gives CreditInfoFragment and 4 gives
 * CreditResultFragment.
 */
public class NormalCreditActivity extends BasicActivity implements View.OnClickListener {

	LinearLayout loadingLayout;

	Fragment currentFragment = null;
	FragmentManager fragmentManager = null;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_normal_credit;
	}

	@Override
	protected void initViews() {
		// The contentLayout id here points to a loading overlay, which is hidden from the start.
		loadingLayout = (LinearLayout) findViewById(R.id.contentLayout);
		loadingLayout.setVisibility(View.GONE);

	}

	public static void start(Activity activity, int status) {
		Intent intent = new Intent(activity, NormalCreditActivity.class);
		intent.putExtra("status", status);
		activity.startActivity(intent);
		UiUtil.pushLeftTransition(activity);
	}

	@Override
	protected void initData() {
		// A missing extra defaults to 1. Only 1 and 4 are mapped, so callers must pass one of
		// them.
		int status = getIntent().getIntExtra("status", 1);

		if (status == 1) {
			EventTracker.trackEvent(this, "普通/征信信息-立即验证");
			currentFragment = new CreditInfoFragment();

		} else if (status == 4) {
			EventTracker.trackEvent(this, "普通/征信信息-确认结果");
			currentFragment = new CreditResultFragment();
		}

		fragmentManager = getSupportFragmentManager();
		if (fragmentManager.findFragmentById(R.id.content) != null) {
			currentFragment = fragmentManager.findFragmentById(R.id.content);
			return;
		}
		fragmentManager.beginTransaction().add(R.id.content, currentFragment).commit();
	}

	@Override
	protected void initTitleBar() {
		// The right image in the title bar opens the credit report description page.
		setRightIcon(R.drawable.credit_report_eg, true);
		setRightClickListener(new CreditReportListener(this));
	}

	@Override
	protected String getPageName() {
		return "普通模式/信用报告/Activity";
	}

	@Override
	public void onClick(View v) {

	}

}
