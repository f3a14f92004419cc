/*
 * Shows the progress screen for the user's current loan. onCreate calls loadStatus. When the
 * network is reachable, loadStatus sets the loading flag, shows a spinner and runs LoadStatusTask2
 * on a new thread with this activity. When offline, it toasts and shows the empty layout, whose
 * reload button calls loadStatus again. showFragment hides the empty layout, shows the container
 * and adds one of four fragments chosen by the apply source code from BothApplyStatusHelper.
 */
package com.melmevio.ui.loanstatus;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melmevio.R;
import com.melmevio.net.NetworkUtil;
import com.melmevio.ui.BasicActivity;
import com.melmevio.ui.MainActivity;
import com.melmevio.util.BothApplyStatusHelper;
import com.melmevio.util.ToastUtil;
import com.melmevio.util.UiUtil;

public class LoanStatusActivity extends BasicActivity implements View.OnClickListener {
	LoanProgressFragment loanProgressFragment = null;
	NormalLoanStatusFragment reviewFragment = null;
	LoanStatusFragment contractFragment = null;
	LoanStatusFragment2 repaymentFragment = null;

	FragmentManager fragmentManager = null;

	private int loanStatus;

	private LinearLayout emptyLayout;

	private TextView retryButton;

	private RelativeLayout fragmentContainer;

	private ImageView statusImage;
	final Handler handler = new LoanStatusActivityHandler(this);

	/**
	 * Set true under lock before each worker starts, so repeated reload taps cannot launch
	 * parallel loads; this class never sets it back to false.
	 */
	boolean loading = false;

	final Object lock = new Object();

	public static void start(Activity activity) {
		activity.startActivity(new Intent(activity, LoanStatusActivity.class));
		UiUtil.pushLeftTransition(activity);
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// The default back handling finishes this screen first; MainActivity is then started with
		// "fromMy" = 1 rather than simply returning to the previous screen.
		Intent intent = new Intent(LoanStatusActivity.this, MainActivity.class);
		intent.putExtra("fromMy", 1);
		startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setShowTitleBar(true);

		// The offline branch of loadStatus calls showEmpty, so the views bound in initViews must
		// already exist when this runs.
		loadStatus();

	}

	@Override
	public void finish() {
		super.finish();
		// Applied right after super.finish so that this custom exit animation, not the default
		// one, plays for the closing screen.
		UiUtil.pushInTransition(this);
	}

	@Override
	protected String getPageName() {
		return "借款进度";
	}

	@Override
	protected void initViews() {
		emptyLayout = (LinearLayout) findViewById(R.id.empty_layout);
		retryButton = (TextView) findViewById(R.id.reload);
		retryButton.setOnClickListener(this);
		statusImage = (ImageView) findViewById(R.id.status_image);
		statusImage.setImageDrawable(getResources().getDrawable(R.mipmap.round_loading));

		fragmentContainer = (RelativeLayout) findViewById(R.id.fragment_container);
	}

	@Override
	protected void initListeners() {

	}

	// Adds the status fragment that matches the apply source of the current loan.
	final void showFragment() {
		fragmentContainer.setVisibility(View.VISIBLE);
		emptyLayout.setVisibility(View.GONE);
		fragmentManager = getSupportFragmentManager();
		loanStatus = BothApplyStatusHelper.getStateCode();
		final int applySource = BothApplyStatusHelper.getApplySourceCode();

		// For example, an apply source of 5 adds LoanStatusFragment and 8 adds
		// LoanStatusFragment2; any code other than 5, 6 or 8 falls through to
		// LoanProgressFragment.
		if (applySource == 6) {
			reviewFragment = new NormalLoanStatusFragment();
			// commitAllowingStateLoss lets the add go through even after the activity state has
			// been saved, where a plain commit would throw.
			fragmentManager.beginTransaction().add(R.id.fragment_container, reviewFragment).commitAllowingStateLoss();
		} else if (applySource == 5) {
			contractFragment = new LoanStatusFragment();
			fragmentManager.beginTransaction().add(R.id.fragment_container, contractFragment).commitAllowingStateLoss();
		} else if (applySource == 8){
			repaymentFragment = new LoanStatusFragment2();
			fragmentManager.beginTransaction().add(R.id.fragment_container, repaymentFragment).commitAllowingStateLoss();
		}else {
			loanProgressFragment = new LoanProgressFragment();
			fragmentManager.beginTransaction().add(R.id.fragment_container, loanProgressFragment).commitAllowingStateLoss();
		}
	}

	public void showEmpty() {
		emptyLayout.setVisibility(View.VISIBLE);
		fragmentContainer.setVisibility(View.GONE);
	}

	@Override
	protected void initData() {
		setTitle("我的借款");
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_loan_status;
	}

	// Loads the loan status in the background; shows the empty view when offline.
	private void loadStatus() {
		if (!loading) {
			if (NetworkUtil.isNetworkAvailable(getApplicationContext())) {
				synchronized (lock) {
					loading = true;
				}
				// The flag is set before the spinner and the worker start, so a second call that
				// arrives meanwhile stops at the outer check.
				showLoading(false, R.string.loading);
				new Thread(new LoadStatusTask2(this)).start();
			} else {
				ToastUtil.showResource(getApplicationContext(), R.string.network_unavailable, ToastUtil.DURATION_SHORT);
				showEmpty();
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Retrying only has an effect while loading is still false, as it is after the offline
		// path.
		case R.id.reload:
			loadStatus();
			break;
		default:
			break;
		}
	}
}
