/*
 * Collects a loan application (borrower mobile, purpose, amount, fee/period option and acceptable
 * monthly repayment) and shows a live repayment breakdown. Field values are validated and written
 * into the shared "applyData" object in the app's data cache, and restoreFormData reads that
 * object back on the first onStart. Amount edits and period selection both go through
 * updateFeeDisplay, which strips the chosen LoanFee's rate strings and passes them to
 * FileUtil.calculateFees. Saving needs a login: a logged-out tap sets pendingLoginSubmit and
 * starts login, and onResume then runs submitAfterLogin. That method checks the cached apply
 * status before starting the background save.
 */
package com.melmevio.ui.apply;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.RelativeSizeSpan;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.melmevio.CreditPersonApplication;
import com.melmevio.R;
import com.melmevio.entity.AccountInfo;
import com.melmevio.entity.ApplyData;
import com.melmevio.entity.ApplyStatus;
import com.melmevio.entity.LoanFee;
import com.melmevio.entity.Var;
import com.melmevio.net.NetworkUtil;
import com.melmevio.ui.BaseFragmentActivity;
import com.melmevio.ui.dialog.MessageDialog;
import com.melmevio.ui.fragment.ApplyFragmentUtil;
import com.melmevio.ui.widget.AutoCompleteClearEditText;
import com.melmevio.ui.widget.FeeSelectListener;
import com.melmevio.ui.widget.SpinnerButton;
import com.melmevio.util.AmountChecker;
import com.melmevio.util.AmountTextWatcher;
import com.melmevio.util.UiUtil;
import com.melmevio.util.DialogUtil;
import com.melmevio.util.EventTracker;
import com.melmevio.util.FieldValidator;
import com.melmevio.util.FileUtil;
import com.melmevio.util.InputValidator;
import com.melmevio.util.LogUtil;
import com.melmevio.util.ToastUtil;

import java.util.ArrayList;

public class LoanApplyInfoActivity extends BaseFragmentActivity implements
		View.OnClickListener, View.OnFocusChangeListener {
	public static final int REQUEST_CODE_LOGIN = 10000;
	/**
	 * Loaded in onCreate; every fee TextView is filled with String.format on this pattern and one
	 * String argument.
	 */
	private String formatPattern; // 格式化字符串
	private Drawable arrowDownIcon = null;
	private Drawable arrowUpIcon = null;
	private EditText mobileEditText = null;
	private SpinnerButton purposeButton = null;
	AutoCompleteClearEditText amountEditText = null;
	SpinnerButton periodButton = null;
	private EditText monthlyAmtEditText = null;
	ScrollView scrollView;
	private ImageView backButton;
	private TextView titleView;
	private TextView monthlyPayView = null;
	private TextView totalPayView = null;
	private TextView amountView = null;
	private TextView monthlyFeeView = null;
	private TextView serviceFeeView = null;
	private View feeLayout = null;
	private TextView feeToggleView = null;
	private Button submitButton = null;
	/**
	 * Set when Save is tapped while logged out; onResume reads it once to resume the save, then
	 * clears it.
	 */
	public boolean pendingLoginSubmit = false;
	/**
	 * Reset to true at the start of validateAndFill and set false by any failing field, so it is
	 * true only when all five checks pass.
	 */
	boolean inputValid = false;
	/**
	 * Keeps restoreFormData to the first onStart, so returning from the login screen does not
	 * overwrite what the user typed since.
	 */
	private boolean dataRestored;
	InputMethodManager inputMethodManager;
	/**
	 * Taken from the cached Var; periodButton's items are built from this list in the same order,
	 * so a selected index maps directly into it.
	 */
	ArrayList<LoanFee> feeList;

	/**
	 * 当费率选择切换时，要刷新对应的借款信息
	 * 
	 * @param periodIndex
	 *            所选择的费率
	 */
	private void updateFeeDisplay(int periodIndex) {
		// 验证借款金额
		if (amountEditText.getText() == null
				|| "".equals(amountEditText.getText().toString())
				|| periodButton.getText() == null
				|| "".equals(periodButton.getText().toString())) {
			// An empty amount or no chosen period resets all five breakdown views to zero instead
			// of computing.
			monthlyPayView.setText(String.format(formatPattern, "0.00"));
			totalPayView.setText(String.format(formatPattern, "0.00"));
			amountView.setText(String.format(formatPattern, "0.00"));
			serviceFeeView.setText(String.format(formatPattern, "0.00"));
			monthlyFeeView.setText(String.format(formatPattern, "0.00"));
			return;
		}
		// Text ending in ".00" is what onFocusChange and restoreFormData leave after two-decimal
		// formatting, so it goes through removeFormat before the number check.
		String input = amountEditText.getText().toString();
		if (input.endsWith(".00")) {
			input = FileUtil.removeFormat(input);
		}
		// On a non-numeric amount only a toast is shown, and the breakdown views keep their
		// previous values.
		if (!AmountChecker.isNumber(input)) {
			Toast.makeText(this, "借款金额格式出错", Toast.LENGTH_SHORT).show();
			return;
		}

		String period, yearRate, platFormRate, accountRate;

		// 验证周期
		if (periodIndex <= feeList.size() && periodIndex >= 0) {
			LoanFee loanFee = feeList.get(periodIndex);
			period = loanFee.getBorrowPeriod();
			// 如果包含了个月
			if (period.contains("个月")) {
				// Keeps the text before the months suffix, e.g. "12个月" becomes "12".
				period = period.substring(0, period.indexOf("个月"));
			}
			// 如果不是数字格式
			if (!AmountChecker.isNumber(period)) {
				Toast.makeText(this, "借款期限格式出错", Toast.LENGTH_SHORT).show();
				return;
			}
			// 年利率去掉%
			yearRate = loanFee.getBorrowRate();
			// Rates are stored with a percent sign, e.g. "18%" becomes "18"; the platform and
			// account rates below are stripped the same way.
			if (yearRate.contains("%")) {
				yearRate = yearRate.substring(0, yearRate.indexOf("%"));
			}
			// 月平台费率去掉%
			platFormRate = loanFee.getMonth_fee();
			if (platFormRate.contains("%")) {
				platFormRate = platFormRate.substring(0,
						platFormRate.indexOf("%"));
			}
			// 账户管理费去掉%
			accountRate = loanFee.getOnce_fee();
			if (accountRate.contains("%")) {
				accountRate = accountRate.substring(0,
						accountRate.indexOf("%"));
			}
			// 调用算法计算（金额、周期、年利率、月平台费率、账户管理费）
			String[] fees = FileUtil.calculateFees(input, period, yearRate,
					platFormRate, accountRate);
			// The views are updated only when the first two results are non-empty; otherwise they
			// keep the old figures. The amount view shows the input formatted to two decimals.
			if (fees[0] != null && !"".equals(fees[0]) && fees[1] != null
					&& !"".equals(fees[1])) {
				monthlyPayView.setText(String.format(formatPattern, fees[0]));
				totalPayView.setText(String.format(formatPattern, fees[1]));
				amountView.setText(String.format(formatPattern,
						FileUtil.formatDecimal(input, 2)));
				serviceFeeView.setText(String.format(formatPattern, fees[2]));
				monthlyFeeView.setText(String.format(formatPattern, fees[3]));
			}
		}
	}

	/**
	 * Posting defers the scroll and focus to a later message on the calling thread's looper, so
	 * cv's bottom is read at that later time. The view then scrolls 100 pixels past it.
	 */
	public static void scrollAndFocus(final View sv, final View cv) {
		new Handler().post(new Runnable() {
			@Override
			public void run() {
				((ScrollView) sv).scrollTo(0, cv.getBottom() + 100);
				cv.requestFocus();
			}
		});
	}

	/**
	 * true gives RESULT_OK and false RESULT_CANCELED; every call in this class passes false. The
	 * slide transition is applied after finish().
	 */
	private void finishWithResult(boolean b) {
		if (b) {
			setResult(RESULT_OK);
		} else {
			setResult(RESULT_CANCELED);
		}
		finish();
		UiUtil.pushRightTransition(this);
	}

	/**
	 * 构建所有的费率选项的显示内容
	 * 
	 * @param fees
	 *            费率列表
	 * @return 所有的费率选项的显示内容
	 */
	private SpannableString[] buildFeeSpans(ArrayList<LoanFee> fees) {
		// Each option reads "借款期限<period>个月，年利率<rate>，月平台费率<monthly fee>" at 80% text size. A null
		// list returns null instead of an empty array.
		if (fees != null) {
			SpannableString[] spanArray = new SpannableString[fees.size()];
			for (int i = 0; i < fees.size(); i++) {
				LoanFee fee = fees.get(i);
				String s = "借款期限" + fee.getBorrowPeriod() + "个月，年利率"
						+ fee.getBorrowRate() + "，月平台费率"
						+ fee.getMonth_fee();
				spanArray[i] = new SpannableString(s);
				spanArray[i].setSpan(new RelativeSizeSpan(0.8f), 0, s.length(),
						Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			}
			return spanArray;
		} else {
			return null;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Views must be bound before setupViews wires them. dataRestored is reset so that the
		// first onStart restores the cached form.
		setContentView(R.layout.loan_info_section);
		formatPattern = getString(R.string.format_string);
		arrowDownIcon = getResources().getDrawable(R.drawable.arrow_down);
		arrowUpIcon = getResources().getDrawable(R.drawable.arrow_up);
		// feeToggleView uses setCompoundDrawables, which draws with the drawable's existing
		// bounds, so both arrows get a fixed 40x20 box here.
		arrowUpIcon.setBounds(0, 0, 40, 20);
		arrowDownIcon.setBounds(0, 0, 40, 20);
		inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

		bindViews();
		setupViews();
		dataRestored = false;
	}

	private void submitAfterLogin() {
		ApplyFragmentUtil.setRefresh(false);
		LogUtil.logMessage("借款信息保存--登录后--提交");
		// If login was cancelled and the user is still logged out, nothing happens and the form
		// stays as it is.
		if (appc.isLogin()) {
			ApplyStatus applyStatus = (ApplyStatus) appc.getDataCache().get(
					"applyStatus");
			// A status of 1 shows the rejected-user dialog, and any other status above -2 (e.g. 0)
			// shows the in-processing dialog. Only -2 or lower goes on to submit(). Both dialogs
			// are non-cancelable, so they close only through their confirm listeners.
			int status = applyStatus.getStatus();
			if (status == 1) {
				MessageDialog messageDialog = new MessageDialog();
				messageDialog.show(this);
				messageDialog.messageText
						.setText(R.string.message_you_are_the_reject_user);
				messageDialog.getDialog().setCancelable(false);
				messageDialog.confirmButton.setText("好的");
				messageDialog.confirmButton.setOnClickListener(new RejectDialogClickListener(this,
						messageDialog));
			} else if (status > -2) {
				MessageDialog messageDialog = new MessageDialog();
				messageDialog.show(this);
				messageDialog.messageText
						.setText(R.string.message_your_apply_in_processing);
				messageDialog.getDialog().setCancelable(false);
				messageDialog.confirmButton.setText("好的");
				messageDialog.confirmButton.setOnClickListener(new ProcessingDialogClickListener(this,
						messageDialog));
			} else {
				submit();
			}
		}
	}

	private void bindViews() {
		mobileEditText = (EditText) findViewById(R.id.loan_info_mobile);
		purposeButton = (SpinnerButton) findViewById(R.id.loan_info_purpose);
		amountEditText = (AutoCompleteClearEditText) findViewById(R.id.loan_info_amount);
		periodButton = (SpinnerButton) findViewById(R.id.loan_info_period);
		scrollView = (ScrollView) findViewById(R.id.loan_info_scrollview);
		monthlyAmtEditText = (EditText) findViewById(R.id.loan_info_monthly_amount);
		monthlyPayView = (TextView) findViewById(R.id.loan_info_monthly_pay);
		totalPayView = (TextView) findViewById(R.id.loan_info_total_pay);
		amountView = (TextView) findViewById(R.id.loan_info_amt);
		serviceFeeView = (TextView) findViewById(R.id.loan_info_service_fee);
		monthlyFeeView = (TextView) findViewById(R.id.loan_info_monthly_fee);
		feeToggleView = (TextView) findViewById(R.id.loan_info_fee_toggle);
		feeLayout = findViewById(R.id.loan_info_fee_layout);
		submitButton = (Button) findViewById(R.id.loan_save);
		backButton = (ImageView) findViewById(R.id.title_btn_left);
		titleView = (TextView) findViewById(R.id.title_text);
	}

	private void setupViews() {
		titleView.setText("借款信息");
		backButton.setOnClickListener(this);
		findViewById(R.id.title_btn_left_bg).setVisibility(View.VISIBLE);
		mobileEditText.setFilters(new InputFilter[] { FileUtil
				.mobileInputFilter(this) });
		amountEditText.setFilters(new InputFilter[] { FileUtil
				.amountInputFilter(this) });
		amountEditText.setOnFocusChangeListener(this);
		amountEditText.addTextChangedListener(amountWatcher);
		monthlyAmtEditText.setFilters(new InputFilter[] { FileUtil
				.monthlyAmountInputFilter(this) });
		monthlyAmtEditText.setOnFocusChangeListener(this);
		monthlyAmtEditText
				.addTextChangedListener(new AmountTextWatcher(
						monthlyAmtEditText));
		// Var under "var_data" supplies both the purpose items and the fee options; it is read
		// without a null check.
		Var var = (Var) appc.getDataCache().get("var_data");
		feeList = var.getFee_list();
		purposeButton.setPrompt(getString(R.string.select_purpose));
		purposeButton.setItems(var.getBorrowPurpose());
		// The same touch listener serves both spinners and the Save button. It moves focus off an
		// edited field so that field's lose-focus formatting and validation run first.
		purposeButton.setOnTouchListener(touchListener);
		periodButton.setPrompt(getString(R.string.select_period));
		// Span items come from feeList in order, so periodButton's index i stands for
		// feeList.get(i).
		SpannableString[] items = buildFeeSpans(feeList);
		periodButton.setSpanItems(items);
		periodButton.setOnTouchListener(touchListener);
		periodButton.setOnItemSelectedListener(feeSelectListener);
		submitButton.setOnTouchListener(touchListener);
		submitButton.setOnClickListener(this);
		feeToggleView.setOnClickListener(this);
	}

	private void fillAccountInfo() {
		AccountInfo accountInfo = ((CreditPersonApplication) getApplicationContext())
				.getAccountInfo();
		// The mobile field is prefilled only when the account is non-empty, passes the mobile
		// check, and the user is not a guest.
		if (!TextUtils.isEmpty(accountInfo.getAccount())
				&& AmountChecker.isMobile(accountInfo
						.getAccount())
				&& !((CreditPersonApplication) getApplicationContext()).isGuest()) {
			mobileEditText.setText(accountInfo.getAccount());
		}
	}

	/**
	 * 验证并填写ApplyData
	 * 
	 * @return 是否有任一项验证通过；全部通过与否记录在inputValid中
	 */
	private boolean validateAndFill() {
		// Every field is checked even after an earlier one fails. A failing field clears its
		// stored value, and the purpose is set to "-1".
		boolean anyAction = false;
		// 首先初始化验证结果为真
		inputValid = true;
		ApplyData data = (ApplyData) appc.getDataCache().get("applyData");
		// 接受月还款额
		String acceptMonthlyAmt = monthlyAmtEditText.getText().toString();
		// A true return from showErrorTip is treated as a failed check.
		if (FieldValidator
				.showErrorTip(this, monthlyAmtEditText, InputValidator
						.checkMonthlyAmount(acceptMonthlyAmt), true)) {
			data.getApply_info().setAcceptMonthlyAmt("");
			inputValid = false;
		} else {
			data.getApply_info().setAcceptMonthlyAmt(
					FileUtil.removeFormat(monthlyAmtEditText.getText()
							.toString()));
			anyAction = true;
		}
		if (TextUtils.isEmpty(periodButton.getText().toString())) {
			FieldValidator.showErrorTip(this, periodButton,
					getString(R.string.select_period), true);
			inputValid = false;
		} else {
			// The whole LoanFee at the selected index is stored, not just the period text.
			data.getApply_info().setFee(
					feeList.get(periodButton.getSelectedIndex()));
			anyAction = true;
		}
		if (FieldValidator.showErrorTip(this, amountEditText,
				InputValidator.checkBorrowAmount(amountEditText.getText()
						.toString()), true)) {
			data.getApply_info().setBorrowAmt("");
			inputValid = false;
		} else {
			data.getApply_info().setBorrowAmt(
					FileUtil.removeFormat(amountEditText.getText()
							.toString()));
			anyAction = true;
		}
		if (TextUtils.isEmpty(purposeButton.getText().toString())) {
			FieldValidator.showErrorTip(this, purposeButton, "请选择借款用途", true);
			data.getApply_info().setBorrowPurpose("-1");
			inputValid = false;
		} else {
			data.getApply_info().setBorrowPurpose(
					String.valueOf(purposeButton.getSelectedValue()));
			anyAction = true;
		}
		if (FieldValidator.showErrorTip(this, mobileEditText,
				InputValidator.checkMobile(mobileEditText.getText()
						.toString()), true)) {
			data.getApply_info().setBorrowerMobile("");
			inputValid = false;
		} else {
			data.getApply_info().setBorrowerMobile(
					mobileEditText.getText().toString());
			anyAction = true;
		}
		// For example, if only the mobile is valid, this returns true while inputValid is false,
		// so submit() still saves the partial data.
		return anyAction;
	}

	TextWatcher amountWatcher = new TextWatcher() {

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
			// Any text change, including the setText calls during focus formatting and restore,
			// recomputes the breakdown for the current period.
			updateFeeDisplay(periodButton.getSelectedIndex());
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
		}

		@Override
		public void afterTextChanged(Editable s) {
		}
	};
	FeeSelectListener feeSelectListener = new FeeSelectListener() {

		@Override
		public void onItemSelected(int index) {
			// Selecting a period recomputes the breakdown with the new index and the current
			// amount.
			updateFeeDisplay(index);
		}
	};
	View.OnTouchListener touchListener = new View.OnTouchListener() {

		@Override
		public boolean onTouch(View view, MotionEvent motionEvent) {
			switch (motionEvent.getAction()) {
			case MotionEvent.ACTION_DOWN:
				if (view instanceof SpinnerButton) {
					focusTitle();
				}
				break;
			}
			// Returning false lets the normal click and spinner handling continue after the focus
			// move.
			return false;
		}
	};

	private void restoreFormData() {
		ApplyData data = (ApplyData) appc.getDataCache().get("applyData");
		if (data != null) {
			if (!TextUtils.isEmpty(data.getApply_info()
					.getBorrowerMobile())) {
				mobileEditText.setText(data.getApply_info()
						.getBorrowerMobile());
			}
			// "-1" is the no-purpose marker that validateAndFill stores, so it is skipped the same
			// way an empty value is.
			if (!"-1".equals(data.getApply_info().getBorrowPurpose())
					&& !TextUtils.isEmpty(data.getApply_info()
							.getBorrowPurpose())) {
				purposeButton.selectByValue(data.getApply_info()
						.getBorrowPurpose());
			}
			if (!TextUtils.isEmpty(data.getApply_info().getBorrowAmt())) {
				String borrowAmt = FileUtil.formatDecimal(data
						.getApply_info().getBorrowAmt(), 2);
				// The field is switched to a text input type before the formatted decimal is set.
				// onFocusChange switches it back to number input when the field gains focus.
				amountEditText.setInputType(InputType.TYPE_TEXT_FLAG_CAP_WORDS);
				amountEditText.setText(borrowAmt);

			}
			if (!TextUtils.isEmpty(data.getApply_info()
					.getAcceptMonthlyAmt())) {
				String acceptMonthlyAmt = FileUtil.formatDecimal(data
						.getApply_info().getAcceptMonthlyAmt(), 0);
				monthlyAmtEditText.setInputType(InputType.TYPE_TEXT_FLAG_CAP_WORDS);
				monthlyAmtEditText.setText(acceptMonthlyAmt);
			}
			if (data.getApply_info().getFee() != null) {
				LoanFee fee = data.getApply_info().getFee();
				// The saved fee is matched by period string rather than by index. If several
				// options share a period, each match is selected in turn and the last one stays.
				for (int i = 0; i < feeList.size(); i++) {
					if (feeList.get(i).getBorrowPeriod()
							.equals(fee.getBorrowPeriod())) {
						periodButton.setSelectedIndex(i);
						periodButton.setText(feeList.get(i)
								.getBorrowPeriod() + "个月");
						updateFeeDisplay(i);
					}
				}
			}
		}
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.loan_save:
			// 如果已经登录
			if (appc.isLogin()) {
				submit();
			} else { // 未登录，进行登录注册
				EventTracker.onEvent(getApplicationContext(), 27);
				pendingLoginSubmit = true;
				FileUtil.startLogin(this, 1);
			}
			break;
		case R.id.title_btn_left:
			finishWithResult(false);
			break;
		case R.id.loan_info_fee_toggle:
			// Collapsing the fee details swaps in the down arrow and scrolls back to the amount
			// field. Expanding only shows the details and uses the up arrow.
			if (feeLayout.getVisibility() == View.VISIBLE) {
				feeLayout.setVisibility(View.GONE);
				feeToggleView.setCompoundDrawables(null, null, arrowDownIcon,
						null);
				feeToggleView.post(new Runnable() {
					@Override
					public void run() {
						scrollAndFocus(scrollView, amountEditText);
					}
				});
			} else {
				feeLayout.setVisibility(View.VISIBLE);
				feeToggleView.setCompoundDrawables(null, null, arrowUpIcon,
						null);
			}
			break;
		}
	}

	private void submit() {
		// The first event is logged for every attempt, and the second only when at least one field
		// passed validation.
		EventTracker.onEvent(getApplicationContext(), 29);
		if (validateAndFill()) {
			EventTracker.onEvent(getApplicationContext(), 30);
			doSubmit();
		} else {
			// Shown only when no field passed at all.
			ToastUtil.showText(this, "请填写信息后保存",
					ToastUtil.DURATION_SHORT);
		}
	}

	/**
	 * 提交
	 */
	private void doSubmit() {
		if (NetworkUtil.isNetworkAvailable(this)) {
			// The progress dialog is handed to the background task along with this activity. With
			// no network, only a toast is shown and nothing is saved.
			final Dialog dialog = DialogUtil.showProgress(this,
					R.string.processing, false);
			new Thread(new SaveApplyInfoTask(this, dialog)).start();
		} else {
			ToastUtil.showResource(this,
					R.string.msg_network_is_not_available,
					ToastUtil.DURATION_SHORT);
		}
	}

	/**
	 * 采集表单数据到ApplyData
	 */
	private void collectFormData() {
		// Copies all five fields into the cached ApplyData without running any checks.
		ApplyData data = (ApplyData) appc.getDataCache().get(
				"applyData");
		data.getApply_info().setBorrowerMobile(
				mobileEditText.getText().toString());
		data.getApply_info().setBorrowPurpose(
				String.valueOf(purposeButton.getSelectedValue()));
		data.getApply_info().setBorrowAmt(
				FileUtil.removeFormat(amountEditText.getText().toString()));
		data.getApply_info().setAcceptMonthlyAmt(
				FileUtil.removeFormat(monthlyAmtEditText.getText().toString()));
		data.getApply_info().setFee(
				feeList.get(periodButton.getSelectedIndex()));
	}

	protected void focusTitle() {
		// The title is made focusable so that requesting focus pulls it away from whichever input
		// field holds it.
		titleView.setFocusable(true);
		titleView.setFocusableInTouchMode(true);
		titleView.requestFocus();
	}

	@Override
	public void servicePhone(View view) {
		// Runs the base class handling first, then logs the event.
		super.servicePhone(view);
		EventTracker.onEvent(getApplicationContext(), 28);
	}

	@Override
	public void onFocusChange(View view, boolean b) {
		// Cast without a check; in this class the listener is registered only on the amount and
		// monthly-amount fields.
		EditText et = (EditText) view;
		// When a field gains focus, its text loses its formatting and it switches to number input.
		// The cursor then moves to the end.
		if (b) {
			if (view.getId() == R.id.loan_info_amount) {
				String s = FileUtil
						.removeFormat(amountEditText.getText()
								.toString());
				amountEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
				amountEditText.setText(s);
			}
			if (view.getId() == R.id.loan_info_monthly_amount) {
				String s = FileUtil
						.removeFormat(monthlyAmtEditText.getText()
								.toString());
				monthlyAmtEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
				monthlyAmtEditText.setText(s);
			}
			et.setSelection(et.getText().length());
		} else {
			et.setSelection(0);
			if (!FieldValidator.isTipShowing()) {
				switch (view.getId()) {
				case R.id.loan_info_mobile:
					FieldValidator.showErrorTip(this, view, InputValidator
							.checkMobile(mobileEditText.getText()
									.toString()), b);
					break;
				case R.id.loan_info_amount:
					// Amounts are re-formatted to two decimals and monthly amounts to whole
					// numbers before validation. showErrorTip receives b, which is false here,
					// while validateAndFill passes true.
					String s = FileUtil.formatDecimal(amountEditText
							.getText().toString(), 2);
					amountEditText.setInputType(InputType.TYPE_TEXT_FLAG_CAP_WORDS);
					amountEditText.setText(s);
					FieldValidator.showErrorTip(this, view, InputValidator
							.checkBorrowAmount(s), b);
					break;
				case R.id.loan_info_monthly_amount:
					String s1 = FileUtil.formatDecimal(
							monthlyAmtEditText.getText().toString(), 0);
					monthlyAmtEditText.setInputType(InputType.TYPE_TEXT_FLAG_CAP_WORDS);
					monthlyAmtEditText.setText(s1);
					FieldValidator.showErrorTip(this, view, InputValidator
							.checkMonthlyAmount(s1), b);
					break;
				}
			}
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result;
		// Back behaves like the title back button and finishes with RESULT_CANCELED instead of the
		// default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finishWithResult(false);
			result = true;
		} else {
			result = super.onKeyDown(keyCode, event);
		}
		return result;
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Any open field error tip is dismissed when the screen leaves the foreground.
		FieldValidator.dismissTip();
	}

	@Override
	public void onResume() {
		// The pending login submit runs before super.onResume. The flag is cleared afterwards even
		// if the user is still logged out, so there is only one attempt.
		if (pendingLoginSubmit) {
			submitAfterLogin();
			pendingLoginSubmit = false;
		}
		super.onResume();
	}

	@Override
	protected void onStart() {
		// Restoring before super.onStart fills the fields from the cache only once per activity
		// instance.
		if (!dataRestored) {
			restoreFormData();
			dataRestored = true;
		}
		super.onStart();
	}

	/**
	 * A LoanApplyInfoHandler holding this activity, created when the instance is constructed.
	 */
	final Handler uiHandler = new LoanApplyInfoHandler(this);
}
