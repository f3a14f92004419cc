/*
 * Collects a loan amount, typed in units of ten thousand, and a period from a seekbar. It shows
 * the monthly payment range for them and drives the apply sequence. Pressing apply validates the
 * amount and sends a logged-out user to login, resuming in onStart. It then starts a Baidu
 * location request with a one-minute timeout. Network requests run on worker threads guarded by
 * flag-and-lock pairs, and their results come back as EventBus events on the main thread: an apply
 * result leads to a flow-status request, and a clear flow status opens HPFApplyActivity with the
 * chosen amount and period.
 */
package com.melmevio.ui.hpf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.melmevio.CreditPersonApplication;
import com.melmevio.R;
import com.melmevio.app.ActivityStack;
import com.melmevio.entity.InterestRateData;
import com.melmevio.entity.LoanFee;
import com.melmevio.entity.hpf.HPFFlowStatusResp;
import com.melmevio.event.FlowStatusEvent;
import com.melmevio.event.HPFApplyResultEvent;
import com.melmevio.net.NetworkUtil;
import com.melmevio.ui.BasicActivity;
import com.melmevio.ui.applynormal.RangeSeekbar;
import com.melmevio.ui.applynormal.ResultCallback;
import com.melmevio.ui.common.MaskActivity;
import com.melmevio.ui.dialog.CommonDialog;
import com.melmevio.ui.login.LoginActivity;
import com.melmevio.util.AppUtils;
import com.melmevio.util.BothApplyStatusHelper;
import com.melmevio.util.EventTracker;
import com.melmevio.util.InterestRateCalculator;
import com.melmevio.util.LoanFeeUtils;
import com.melmevio.util.ResultCodeMapper;
import com.melmevio.util.TipPopupHelper;
import com.melmevio.util.ToastUtil;
import com.melmevio.util.UiUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

/**
 * Implements ResultCallback so the seekbar, given this activity as its listener, reports the
 * selected period label through onResult.
 */
public class HPFMoneyPeriodActivity extends BasicActivity implements
		View.OnClickListener, ResultCallback {

	private ImageView closeButton;
	private TextView titleText;
	private ImageView detailButton;
	RangeSeekbar seekbar;
	EditText amountInput;
	TextView feeText;
	private Button applyButton;
	/**
	 * Set when apply is pressed while logged out, so onStart can resume the apply after the login
	 * screen returns.
	 */
	private boolean pendingApply = false;
	HPFFlowStatusResp flowStatus;
	/**
	 * isFetchingFlow and isApplying each block a second request while one runs; each is set under
	 * its lock object before the worker thread starts.
	 */
	boolean isFetchingFlow = false;
	Object flowLock = new Object();
	boolean isApplying = false;
	Object applyLock = new Object();

	private final int seekbarMinIndex = 0;
	private final int seekbarStep = 1;
	/**
	 * minPeriod and maxPeriod bound the typed amount in units of ten thousand, not the seekbar
	 * period: valid input is 1 to 30.
	 */
	private final int minPeriod = 1;
	private final int maxPeriod = 30;

	/**
	 * Opens this screen from the given activity with the push-left transition.
	 */
	public static void start8(Activity activity) {
		Intent i = new Intent(activity, HPFMoneyPeriodActivity.class);
		activity.startActivity(i);
		UiUtil.pushLeftTransition(activity);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Unregistered in onDestroy, so the onEventMainThread handlers receive events only while
		// the activity exists.
		EventBus.getDefault().register(this);
		initLocationClient();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		EventBus.getDefault().unregister(this);
		// Stops a still-running location request before dropping the listener, because the client
		// was built on the application context and outlives the activity otherwise.
		if (locationClient.isStarted()) {
			locationClient.stop();
		}
		locationClient.unRegisterLocationListener(locationListener);
	}

	@Override
	protected void initViews() {
		closeButton = (ImageView) findViewById(R.id.iv_close);
		titleText = (TextView) findViewById(R.id.tv_title_bar);
		detailButton = (ImageView) findViewById(R.id.ivRight);
		seekbar = (RangeSeekbar) findViewById(R.id.seekbar);
		amountInput = (EditText) findViewById(R.id.tv_money_num);
		feeText = (TextView) findViewById(R.id.tv_month_avg);
		applyButton = (Button) findViewById(R.id.bt_apply);
		// Gravity 3 is left and 17 is center: an empty field aligns left, while filled text is
		// centered.
		if (TextUtils.isEmpty(this.amountInput.getText().toString().trim())) {
			amountInput.setGravity(3);
		} else {
			amountInput.setGravity(17);
		}
		amountInput.addTextChangedListener(new AmountTextWatcher(this));
	}

	@Override
	protected void initListeners() {
		closeButton.setOnClickListener(this);
		detailButton.setOnClickListener(this);
		titleText.setText("公积金模式");
		seekbar.setOnSeekListener(this);
		applyButton.setOnClickListener(this);
		// Posted so the seekbar's initial setup runs after the view has been laid out.
		seekbar.post(new SeekbarInitRunnable(this));
	}

	@Override
	protected void initData() {
	}

	@Override
	protected int getLayoutId() {
		return R.layout.hpf_money_period_activity;

	}

	@Override
	protected String getPageName() {
		return "公积金模式-金额期限页面";
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_close:
			// Marks the exit as chosen by the user, so finish skips closing the entry screen and
			// the extra transition.
			this.leaveConfirmed = true;
			finish();
			break;
		case R.id.ivRight:
			EventTracker.trackEvent(this, "公积金金额和期限页面-查看明细");
			if (validateInput(this.amountInput)) {
				// Appends four zeros to turn the ten-thousand unit into a full amount, e.g. 5
				// becomes "50000".
				MaskActivity.showLoanFeeDialog(this,
						R.layout.mask_text_layout,
						-1,
						this.amountInput.getText().toString() + "0000",
						this.seekbar.getSelectedLabel(), 2);
			}
			break;
		case R.id.bt_apply:
			EventTracker.trackEvent(this, "公积金金额和期限页面-申请借款");
			if (validateInput(this.amountInput)) {
				if (CreditPersonApplication.getInstance().isLoggedIn()) {
					startLocating();
				} else {
					pendingApply = true;
					LoginActivity.start(this);
					UiUtil.fadeTransition(this);
				}
			}
			break;
		}
	}

	@Override
	public void onResult(int code, String label) {
		String numString = amountInput.getText().toString();
		if (!TextUtils.isEmpty(numString)) {
			if (!TextUtils.isEmpty(label)) {
				// the input is in units of ten thousand
				numString += "0000";
				// Parses the raw input only to range-check it; a non-numeric value leaves num at
				// 0, which fails the 1 to 30 check and keeps the previous fee text.
				int num = 0;
				try {
					num = Integer.valueOf(amountInput.getText().toString());
				} catch (Exception e) {
				}
				if (num <= maxPeriod && num >= minPeriod) {
					feeText.setText(calcMonthlyRange(numString, label));
				}
			}
		}
	}

	/**
	 * Returns the position of text in the seekbar_values array, or 0 when it is absent, so a
	 * missing label cannot be told apart from the first entry.
	 */
	final int findStringIndex(String text) {
		String[] entries = this.getResources().getStringArray(
				R.array.seekbar_values);
		for (int i = 0; i < entries.length; i++) {
			if (entries[i].equals(text)) {
				return i;
			}
		}
		return 0;
	}

	/**
	 * Builds a "low~high" string from the monthly payments of the first and last fee in the
	 * period's fee list, each formatted to two digits; a single fee makes both ends equal. Falls
	 * back to the dash placeholder when there are no fees or either calculation returns null.
	 */
	private String calcMonthlyRange(String amount, String period) {
		String ret = "";
		ArrayList<LoanFee> fees = LoanFeeUtils.getHpfFeesByPeriod(period);
		if (fees != null && fees.size() > 0) {
			StringBuilder builder = new StringBuilder("");
			LoanFee fee1 = fees.get(0);
			LoanFee fee2 = fees.get(fees.size() - 1);
			InterestRateData data1 = InterestRateCalculator
					.calculateInterestRate(amount, period, fee1.getBorrowRate(),
							fee1.getMonth_fee(), fee1.getOnce_fee());
			InterestRateData data2 = InterestRateCalculator
					.calculateInterestRate(amount, period, fee2.getBorrowRate(),
							fee2.getMonth_fee(), fee2.getOnce_fee());
			if (data1 == null || data2 == null) {
				return "——~——";
			}
			builder.append(
					AppUtils.formatAmountWithDigits(data1.getMonthlyPayment()
							.toString(), 2)).append("~")
					.append(AppUtils.formatAmountWithDigits(data2.getMonthlyPayment()
							.toString(), 2));
			ret = builder.toString();
		} else {
			// Duration 0 is Toast.LENGTH_SHORT.
			Toast.makeText(this, "fee is empty", 0).show();
			ret = "——~——";
		}
		return ret;
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Resumes an apply deferred by login; the flag is cleared on every start, so a cancelled
		// login does not trigger locating later.
		if (pendingApply && CreditPersonApplication.getInstance().isLoggedIn()) {
			startLocating();
		}
		pendingApply = false;
	}

	/**
	 * Starts the apply request on a worker thread, whose outcome returns as HPFApplyResultEvent; a
	 * call while isApplying is set does nothing.
	 */
	final void requestApply() {
		if (!isApplying) {
			if (NetworkUtil.isNetworkAvailable(this)) {
				synchronized (applyLock) {
					isApplying = true;
				}
				showLoading(false, R.string.processing);
				new Thread(new ApplyRunnable(this)).start();
				return;
			}
			ToastUtil.showResource(this, R.string.network_is_unavailable,
					ToastUtil.DURATION_SHORT);
		}
	}

	/**
	 * Only type 2 events are handled. Status 0 fetches the flow status when the shared apply state
	 * code is 0 and otherwise tells the user they already applied; statuses 1 and 2 offer exit or
	 * retry.
	 */
	public void onEventMainThread(HPFApplyResultEvent event) {
		if (event.getType() == 2) {
			dismissLoading();
			switch (event.getStatus()) {
			case 0:
				if (BothApplyStatusHelper.getStateCode() == 0) {
					requestFlowStatus();
					return;
				} else {
					showAlreadyAppliedDialog();
					return;
				}
			case 1:
			case 2:
				showFetchErrorDialog(0);
				break;
			}
		}
	}

	/**
	 * fromEvent is passed to both listeners to mark which step failed: 0 comes from the apply
	 * result, 1 from the flow-status result.
	 */
	private void showFetchErrorDialog(final int fromEvent) {
		CommonDialog dialog = CommonDialog.newInstance();
		dialog.show(this);
		dialog.messageText.setText("获取数据失败，是否退出公积金模式？");
		dialog.getLeftButton().setText("退出");
		dialog.getConfirmButton().setText("再试一次");
		// Non-cancelable, so the user must pick exit or retry.
		dialog.getDialog().setCancelable(false);
		dialog.getConfirmButton().setOnClickListener(new FetchErrorRetryListener(this,
				dialog, fromEvent));
		dialog.getLeftButton().setOnClickListener(new FetchErrorExitListener(this, dialog, fromEvent));
	}

	private void showAlreadyAppliedDialog() {
		CommonDialog dialog = CommonDialog.newInstance();
		dialog.show(this);
		dialog.messageText.setText("您已申请宜人贷借款，目前无法申请公积金模式");
		dialog.getConfirmButton().setText("知道了");
		dialog.getDialog().setCancelable(false);
		dialog.getConfirmButton().setOnClickListener(new AlreadyAppliedConfirmListener(this, dialog));
	}

	/**
	 * Same guard pattern as requestApply; the result arrives as FlowStatusEvent.
	 */
	final void requestFlowStatus() {
		if (!isFetchingFlow) {
			if (NetworkUtil.isNetworkAvailable(getApplicationContext())) {
				synchronized (flowLock) {
					isFetchingFlow = true;
				}
				showLoading(false, "正在获取申请进度...");
				new Thread(new FlowStatusRunnable(this)).start();
				return;
			}
			ToastUtil
					.showResource(getApplicationContext(),
							R.string.network_is_unavailable,
							ToastUtil.DURATION_SHORT);
		}
	}

	/**
	 * Type 0 reads flowStatus, so it must already be filled; a positive mapped status means an
	 * earlier application exists. Otherwise it opens the apply form with the full amount and
	 * period label and finishes, and since leaveConfirmed is false, finish also closes
	 * HPFApplyEnterActivity.
	 */
	public void onEventMainThread(FlowStatusEvent event) {
		if (event.getFlowType() == 2) {
			dismissLoading();
			switch (event.getType()) {
			case 0:
				if (ResultCodeMapper
						.mapCode(this.flowStatus.getData().getFlowStatus()) > 0) {
					showPreviousApplyDialog();
					return;
				}
				HPFApplyActivity.startWithApplyInfo(this, amountInput.getText().toString() + "0000",
						seekbar.getSelectedLabel());
				finish();
				return;
			case 1:
			case 2:
				showFetchErrorDialog(1);
				break;
			}
		}
	}

	private void showPreviousApplyDialog() {
		CommonDialog dialog = CommonDialog.newInstance();
		dialog.show(this);
		dialog.messageText.setText("您之前进行过公积金模式申请，可直接继续上次的申请流程。");
		dialog.getConfirmButton().setText("好的");
		dialog.getDialog().setCancelable(false);
		dialog.getConfirmButton().setOnClickListener(new PreviousApplyConfirmListener(this,
				dialog));
	}

	/**
	 * Configures a high-accuracy client reporting every 1000 ms without address or POI data;
	 * locationListener is already set because field initializers run before onCreate.
	 */
	private void initLocationClient() {
		this.locationClient = new LocationClient(getApplicationContext());
		this.locationClient.registerLocationListener(this.locationListener);
		LocationClientOption option = new LocationClientOption();
		option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
		option.setCoorType("bd0911");
		option.setScanSpan(1000);
		option.setIsNeedAddress(false);
		option.setIsNeedLocationDescribe(false);
		option.setNeedDeviceDirect(false);
		option.setLocationNotify(false);
		option.setIgnoreKillProcess(false);
		option.setIsNeedLocationDescribe(false);
		option.setIsNeedLocationPoiList(false);
		option.SetIgnoreCacheException(false);
		this.locationClient.setLocOption(option);
	}

	LocationClient locationClient;
	boolean isLocating = false;
	private LocationTimeoutRunnable locationTimeout;

	/**
	 * Reports the last known location, then checks coarse location permission (0 is
	 * PERMISSION_GRANTED), then the network; only when both pass and the client exists does it
	 * start locating.
	 */
	private void startLocating() {
		AppUtils.reportLastLocation(getApplicationContext());
		if (checkCallingOrSelfPermission("android.permission.ACCESS_COARSE_LOCATION") != 0) {
			EventTracker.trackEvent(this, "公积金-公积金定位-权限未开启");
			showMessageDialog("请在权限管理中开启定位权限来允许“宜人贷借款”确定您的位置。");
			return;
		} else if (NetworkUtil.isNetworkAvailable(getApplicationContext())) {
			if (this.locationClient != null) {
				showLoading(false,
						"定位中...");
				this.locationClient.start();
				this.isLocating = true;
				// give up locating after one minute
				View decor = getWindow().getDecorView();
				// Removes a timeout left from an earlier tap, so repeated presses keep one pending
				// timeout.
				if (locationTimeout != null) {
					decor.removeCallbacks(locationTimeout);
				}
				locationTimeout = new LocationTimeoutRunnable(this);
				decor.postDelayed(locationTimeout, 60000L);
				return;
			}
			return;
		} else {
			EventTracker.trackEvent(this, "公积金-获取公积金定位-当前网络不可用，请检查你的网络设置");
			ToastUtil
					.showResource(getApplicationContext(),
							R.string.network_is_unavailable,
							ToastUtil.DURATION_SHORT);
			return;
		}
	}

	/**
	 * Single-button, non-cancelable dialog whose confirm listener is given the dialog instance.
	 */
	final void showMessageDialog(String message) {
		CommonDialog dialog = CommonDialog.newInstance();
		dialog.show(this);
		dialog.messageText.setText(message);
		dialog.getConfirmButton().setText("好的");
		dialog.getDialog().setCancelable(false);
		dialog.getConfirmButton().setOnClickListener(new MessageDialogConfirmListener(this, dialog));
	}

	/**
	 * Asks for final confirmation of the amount and period, with confirm and cancel handled by
	 * their own listeners.
	 */
	final void showConfirmSubmitDialog() {
		CommonDialog dialog = CommonDialog.newInstance();
		dialog.show(this);
		dialog.messageText.setText("最终批贷结果会参考您所填写的期望金额和期限，确认提交吗？");
		dialog.getLeftButton().setText("取消");
		dialog.getConfirmButton().setText("确认");
		dialog.getDialog().setCancelable(false);
		dialog.getConfirmButton().setOnClickListener(new SubmitConfirmListener(this, dialog));
		dialog.getLeftButton().setOnClickListener(new SubmitCancelListener(this, dialog));
	}

	/**
	 * Created at construction so initLocationClient and onDestroy register and unregister the same
	 * instance.
	 */
	public BDLocationListener locationListener = new HPFLocationListener(this);
	private boolean leaveConfirmed = false;

	/**
	 * Valid only when TipPopupHelper reports no tip shown for the error text; an empty error
	 * string means the amount passed.
	 */
	private boolean validateInput(EditText editText) {
		String editTextString = editText.getText().toString();
		String text = getAmountError(editTextString);
		return !TipPopupHelper.showTipAt(this, editText, text, true, 20, 0);
	}

	/**
	 * Returns an empty string for an amount from 1 to 30, else the range message; "31" fails the
	 * upper bound and "abc" throws NumberFormatException, both giving the same message.
	 */
	private String getAmountError(String amount) {
		String text = "";
		try {
			if (TextUtils.isEmpty(amount) || Integer.valueOf(amount).intValue() < minPeriod || Integer.valueOf(amount).intValue() > maxPeriod) {
				text = "请输入"+this.minPeriod+"万~"+maxPeriod+"万";
			}
		} catch (Exception e) {
			text=("请输入"+this.minPeriod+"万~"+this.maxPeriod+"万");
		}
		return text;
	}

	@Override
	public void onBackPressed() {
		// Back counts as a deliberate exit, so the finish it triggers takes the plain path.
		this.leaveConfirmed = true;
		super.onBackPressed();
	}

	/**
	 * Unless the user chose to leave, finishing also closes HPFApplyEnterActivity and plays the
	 * push-left transition, as when moving on to the apply form.
	 */
	@Override
	public void finish() {
		if (!this.leaveConfirmed) {
			ActivityStack.getInstance().finishActivity(HPFApplyEnterActivity.class);
			super.finish();
			UiUtil.pushLeftTransition(this);
			return;
		}
		super.finish();
	}
}
