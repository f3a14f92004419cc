/*
 * Runs a repayment screen that pays the part of a bill not already covered by a remaining balance.
 * initViews reads the amount, remaining amount, pay type and flag from the intent. It computes
 * payAmount as amount minus remain with BigDecimal, then decides which rows show. The user picks a
 * bank through PayKuaiqianBankActivity (request 4369), and the chosen card's saved account and
 * mobile number fill the form. A validated submit starts a PaymentTask thread, and SMS code
 * requests start SmsCodeTask or ResendSmsTask threads. These background tasks get this activity,
 * whose package-visible fields, lock, requestInProgress flag and messageHandler they can share.
 */
package com.melmevio.ui.repayment;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melmevio.R;
import com.melmevio.entity.ApplyStatus;
import com.melmevio.entity.BankList;
import com.melmevio.entity.UserBankInfo;
import com.melmevio.listener.Refreshable;
import com.melmevio.net.NetworkUtil;
import com.melmevio.ui.dialog.CustomDialog;
import com.melmevio.ui.dialog.MessageDialog;
import com.melmevio.ui.widget.AutoCompleteClearEditText;
import com.melmevio.util.ActivityRegistry;
import com.melmevio.util.DialogUtil;
import com.melmevio.util.EventTracker;
import com.melmevio.util.FieldValidator;
import com.melmevio.util.FileUtil;
import com.melmevio.util.InputValidator;
import com.melmevio.util.ToastUtil;

import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.util.ArrayList;

public class PayKuaiqianActivity extends BaseRepayActivity implements
		View.OnClickListener, View.OnFocusChangeListener {

	/**
	 * Six distinct message codes exposed for handler messages.
	 */
	final public static int MSG_CODE_SENT = 80000, MSG_CODE_FAILED = 80001,
			MSG_PAY_DONE = 80002, MSG_PAY_FAILED = 80003,
			MSG_PAY_PROCESSING = 80004, MSG_PAY_ERROR = 80005;

	private TextView titleView;
	private ImageView backButton;
	private ImageView moreButton;
	private TextView originalAmountView, remainAmountView, balanceView;
	private View  remainRow, fullRepayRow,payRow, feeRow,accountRow,cardRow;
	View submitRow;
	TextView bankNameView, statusView, countdownView;
	private View infoRow;
	private TextView verifyTipView;
	Dialog verifyDialog = null;
	private Button submitCodeButton, cancelCodeButton;
	Button resendCodeButton;

	/**
	 * Reset to true at the start of every submitPayment.
	 */
	boolean shouldRetry = true;

	private ArrayList<BankList> bankList = new ArrayList<BankList>();

	String bankAccount = null;
	String mobileNumber = null;
	String bankCode = null;
	private String bankName = null;
	private String amountValue = null;
	String bankId = "";
	ArrayList<UserBankInfo> userBanks = new ArrayList<UserBankInfo>();
	/**
	 * Counts validated submits: the first sends tracking event 107 and each later one sends 108.
	 */
	int payAttempts = 0;
	String orderId;

	private static final String PAY_TYPE_EXTRA_KEY = "EXTRA_PAY_TYPE";
	private static final String AMOUNT_EXTRA_KEY = "EXTRA_AMOUNT";
	private static final String REMAIN_EXTRA_KEY = "EXTRA_REMAIN";

	/**
	 * FLAG_ACTIVITY_NEW_TASK lets this start from a context that is not an activity. The amount
	 * and remaining amount are read back with getDoubleExtra, defaulting to 0.0.
	 */
	public static void launch(Context owner, Double amount,
			Double remainAmount, String payType, String payFlag) {
		Intent intent = new Intent(owner, PayKuaiqianActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.putExtra(AMOUNT_EXTRA_KEY, amount);
		intent.putExtra(REMAIN_EXTRA_KEY, remainAmount);
		intent.putExtra(PAY_TYPE_EXTRA_KEY, payType);
		intent.putExtra("payFlag", payFlag);
		owner.startActivity(intent);
	}

	AutoCompleteTextView bankAccountInput, mobileInput;
	AutoCompleteClearEditText amountInput;
	
	Double payAmount, remainAmount, totalAmount;
	private Double originalAmount;
	String payType, verifyCode;
	private String applyId;
	InputMethodManager imm;
	private LinearLayout bankRl;
	private String payFlag;
	
	@Override
	protected void bindViews() {
		this.titleView = ((TextView)findViewById(R.id.top_title_name));
		this.backButton = ((ImageView)findViewById(R.id.top_cancel));
		this.moreButton = ((ImageView)findViewById(R.id.top_more));
		this.remainAmountView = ((TextView)findViewById(R.id.rp_remain_amount_tv));
		this.balanceView = ((TextView)findViewById(R.id.tv__balancerepayment));
		this.remainRow = findViewById(R.id.remain_amount_ll);
		this.fullRepayRow = findViewById(R.id.ll_balancerepayment);
		this.payRow = findViewById(R.id.ll_repayment);
		this.originalAmountView = ((TextView)findViewById(R.id.tv_amounts));
		this.amountInput = ((AutoCompleteClearEditText)findViewById(R.id.et_repayment_money));
		this.bankAccountInput = ((AutoCompleteTextView)findViewById(R.id.quick_bank_card_et));
		this.mobileInput = ((AutoCompleteTextView)findViewById(R.id.btn_action_code_et));
		this.submitRow = findViewById(R.id.quick_next_step_btn);
		
		this.infoRow = findViewById(R.id.quickpay_item_ll);
		this.bankRl = ((LinearLayout)findViewById(R.id.tb_et_bank_rl));
		this.bankRl.setOnClickListener(this);
		this.bankNameView = ((TextView)findViewById(R.id.et_item_bank_name_tv));
		this.accountRow = findViewById(R.id.quickpay_item_ll49);
		this.cardRow= findViewById(R.id.quickpay_item_ll54434);
		this.feeRow = findViewById(R.id.ll_repayment87);
	}
	
	@Override
	protected void initViews() {
		this.payFlag = getIntent().getStringExtra("payFlag");
		// A payFlag of "1" makes the amount field non-focusable.
		if("1".equals(payFlag)){
			amountInput.setFilters(new InputFilter[]{new AmountInputFilter(this)});
			amountInput.setFocusable(false);
		}
		// totalAmount and originalAmount both come from the same amount extra. Only totalAmount is
		// later recomputed by submitPayment.
		this.totalAmount = Double.valueOf(getIntent().getDoubleExtra(
				AMOUNT_EXTRA_KEY, 0.0));
		this.originalAmount = Double.valueOf(getIntent().getDoubleExtra(
				AMOUNT_EXTRA_KEY, 0.0));
		this.remainAmount = Double.valueOf(getIntent().getDoubleExtra(
				REMAIN_EXTRA_KEY, 0.0));
		
		// Clamps remain to total so payAmount below never goes negative. For example, total 500
		// and remain 600 become remain 500 and payAmount 0.
		if(remainAmount > totalAmount){
			remainAmount = totalAmount;
		}
		
		this.payType = getIntent().getStringExtra(
				PAY_TYPE_EXTRA_KEY);
		// BigDecimal.valueOf uses each double's decimal text, so 0.3 minus 0.1 yields 0.2 instead
		// of the 0.19999999999999998 that plain double subtraction gives.
		this.payAmount = Double.valueOf(BigDecimal.valueOf(totalAmount.doubleValue())
				.subtract(BigDecimal.valueOf(remainAmount.doubleValue()))
				.doubleValue());

		this.amountInput.setFilters(new InputFilter[] { 
					FileUtil.amountFilter(this),
					FileUtil.amountDecimalFilter(this)
				});
		amountInput.setOnFocusChangeListener(this);
		amountInput.setOnKeyListener(keyListener);
		this.amountInput.setHint("大于100");
		this.amountInput.setText(FileUtil.formatAmount(payAmount.toString()));

		// Requires an ApplyStatus stored under "applyStatus"; a missing attribute fails on
		// getApplyId.
		ApplyStatus status = (ApplyStatus) appc.getInstance().getAttribute("applyStatus");
		this.applyId = status.getApplyId();
		
		this.titleView.setText("支付");

		this.backButton.setOnClickListener(this);
		this.moreButton.setOnClickListener(this);
		this.submitRow.setOnClickListener(this);
		this.originalAmountView
				.setText(FileUtil.formatAmount(originalAmount.toString()));
		this.remainAmountView
				.setText(FileUtil.formatAmount(remainAmount.toString()));

		FileUtil.formatBankCardInput(this.bankAccountInput);

		// Requires a non-null pay type. "4" makes the amount editable, "13" locks it, and any
		// other value leaves the field as it was.
		if (payType.equals("4")) {
			this.amountInput.setEnabled(true);
		} else if (payType.equals("13")) {
			this.amountInput.setEnabled(false);
		}
		
		// With a remaining balance, its row shows. When it covers the whole total, the
		// full-repayment row shows 0.00 and the pay row hides because payAmount is 0. For example,
		// total 1000 and remain 1000 show the full-repayment row only. With no remaining balance,
		// only the pay row stays visible.
		if (this.remainAmount > 0) {
			this.remainRow.setVisibility(View.VISIBLE);

			if (this.remainAmount >= this.totalAmount) {
				this.fullRepayRow.setVisibility(View.VISIBLE);
				this.balanceView.setText("0.00" + "元");
			}
			if (this.payAmount > 0) {
				this.payRow.setVisibility(View.VISIBLE);
			} else {
				this.payRow.setVisibility(View.GONE);
			}
		}else{
			
			this.feeRow.setVisibility(View.GONE);this.remainRow.setVisibility(View.GONE);
			this.payRow.setVisibility(View.VISIBLE);
			this.fullRepayRow.setVisibility(View.GONE);
		}

		// One shared watcher listens to all four inputs, so a change in any of them reaches the
		// same FormTextWatcher.
		this.bankNameView.addTextChangedListener(this.textWatcher);
		this.bankAccountInput.addTextChangedListener(this.textWatcher);
		this.mobileInput.addTextChangedListener(this.textWatcher);
		this.amountInput.addTextChangedListener(this.textWatcher);
	}

	@Override
	protected void requestCode() {
		resendVerifyCode();
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_repayment_payorder;
	}

	// Fills the form with the user's first saved bank card
	protected void showDefaultBank() {
		// Only the first saved card is used. A null or empty list leaves the fields and bankId
		// unchanged.
		if (userBanks != null && userBanks.size() > 0) {
			UserBankInfo info = userBanks.get(0);
			this.bankId = info.getBank_id();
			this.bankNameView.setText(info.getShort_name());
			this.bankAccountInput.setText(info.getBank_account());
			this.mobileInput.setText(info.getMobile());
		}
	}

	private void showMessageDialog(int titleRes, int messageRes, int buttonRes) {
		showMessageDialog(getString(titleRes), getString(messageRes), getString(buttonRes));
	}

	private void showMessageDialog(String title, String message, String buttonText) {
		MessageDialog dialog = new MessageDialog();
		dialog.show(this);
		dialog.titleView.setText(title);
		dialog.messageView.setText(message);
		dialog.getConfirmButton().setText(buttonText);
		dialog.getConfirmButton().setOnClickListener(new DialogDismissListener(this, dialog));
	}

	// Changes the background while keeping the view's padding
	private void setBackgroundKeepingPadding(View view, int backgroundRes) {
		// setBackgroundResource can replace the padding with the new drawable's own padding, so
		// the old values are read first and put back afterwards.
		int paddingBottom = view.getPaddingBottom();
		int paddingTop = view.getPaddingTop();
		int paddingRight = view.getPaddingRight();
		int paddingLeft = view.getPaddingLeft();
		view.setBackgroundResource(backgroundRes);
		view.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
	}

	private void startCountdown(Button button) {
		button.setEnabled(false);
		// Disables the button and keeps the timer in codeTimer; it runs for 60 seconds and ticks
		// each second.
		codeTimer = new CodeCountDownTimer(this, 60000L, 1000L, button).start();
	}

	private void showVerifyDialog(String mobile) {
		// Builds a 280 by 150 dialog, looks up its views by id, then wires resend, submit and
		// cancel listeners.
		verifyDialog = new CustomDialog(this, 280, 150, 2130903056, 2131361795);
		verifyDialog.show();
		verifyTipView = (TextView) verifyDialog.findViewById(2131099736);
		submitCodeButton = (Button) verifyDialog.findViewById(2131099740);
		cancelCodeButton = (Button) verifyDialog.findViewById(2131099741);
		resendCodeButton = (Button) verifyDialog.findViewById(2131099737);
		statusView = (TextView) verifyDialog.findViewById(2131099739);
		countdownView = (TextView) verifyDialog.findViewById(2131099738);
		// Masks the middle digits of the mobile number
		String tip = "已向" + mobile.substring(0, 3) + "****"
				+ mobile.substring(7, 11) + "发送验证码";
		verifyTipView.setText(tip);
		submitCodeButton.setText(getString(2131296641));
		resendCodeButton.setOnClickListener(new ResendClickListener(this));
		submitCodeButton.setOnClickListener(new SubmitCodeClickListener(this));
		cancelCodeButton.setText(getString(2131296258));
		cancelCodeButton.setOnClickListener(new CancelClickListener(this));
	}
	
	/**
	 * Returns true when an error was shown, meaning the field is invalid.
	 */
	public static boolean validateField(Context context, View view,
			String error, boolean showTip) {
		return FieldValidator.showError(context, view, error,
				showTip);
	}
	
	/**
	 * When payAmount is positive, it checks the mobile number, card number, bank name and amount
	 * in turn. Each failure shows a tip, clears the stored value and sets flag to false. The
	 * mobile check sets flag first; later checks can only clear it. With nothing to pay, the form
	 * counts as valid. If needCode is true, a positive payAmount also needs a verifyCode; without
	 * one it shows a toast and returns false.
	 */
	private boolean validateForm(boolean needCode) {
		boolean result = false;
		boolean flag;

		if (this.payAmount > 0) {
			String mobileString = this.mobileInput.getText()
					.toString();
			String error = InputValidator.checkMobile(mobileString);
			if (validateField(this, this.mobileInput, error, true)) {
				this.mobileNumber = null;
				flag = false;
			} else {
				this.mobileNumber = this.mobileInput.getText()
						.toString().trim();
				flag = true;
			}

			// 是否支持该卡
			error = this.bankAccountInput.getText().toString();
			error = InputValidator.checkBankCard(error);
			if (validateField(this, this.bankAccountInput, error, true)) {
				this.bankAccount = null;
				flag = false;
			} else {
				this.bankAccount = this.bankAccountInput.getText()
						.toString();
				// Stores the card number with every space removed, so "6222 0000" is kept as
				// "62220000".
				if (!TextUtils.isEmpty(bankAccount))
					this.bankAccount = this.bankAccount.replace(" ", "");
			}

			// 是否选择银行卡 or 支持的银行
			String bankNameError = this.bankNameView.getText().toString();
			bankNameError = InputValidator.checkBankName(bankNameError, this);
			if (validateField(this, this.bankNameView, bankNameError,
					true)) {
				this.bankName = null;
				flag = false;
			}
			String amountText = FileUtil.stripAmount(this.amountInput
					.getText().toString());
			// The upper limit is the original amount minus the remaining balance. For example,
			// 1000 and 300 give "700.0", which goes to checkAmount together with the entered text.
			String maxAmount = new StringBuilder(String
					.valueOf(BigDecimal.valueOf(this.originalAmount.doubleValue())
							.subtract(BigDecimal.valueOf(this.remainAmount.doubleValue()))
							.doubleValue())).toString();

			// 是否输入金额
			amountText = InputValidator.checkAmount(amountText, maxAmount);
			if (validateField(this, this.amountInput, amountText,
					true)) {
				this.amountValue = null;
				flag = false;
			}
		} else {
			flag = true;
		}
		if (!needCode) {
			result = flag;
		} else if (this.payAmount > 0 && TextUtils.isEmpty(this.verifyCode)) {
			ToastUtil.showText(
					this.getApplicationContext(),
					isResend ? "请重新获取验证码" : "请获取验证码",
					0);
		} else {
			result = flag;
		}
		return result;
	}

	/**
	 * Guards writes to requestInProgress made by the code-request methods.
	 */
	final Object lock = new Object();
	final Handler messageHandler = new PaymentHandler(this);

	TextWatcher textWatcher = new FormTextWatcher(this);

	// 键盘监听
	View.OnKeyListener keyListener = new AmountKeyListener(this);

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		// Closes without setting a result.
		case R.id.top_cancel:this.finish();break;
		case R.id.tb_et_bank_rl: {
			EventTracker.track(this.getApplicationContext(), 165);
			// The current amount text goes to the bank picker; empty text counts as 0. Request
			// code 4369 matches the case handled in onActivityResult.
			String text = this.amountInput.getText().toString();
			if (text.equals(""))
				this.payAmount = Double.valueOf(0);
			else {
				this.payAmount = Double.valueOf(FileUtil.stripAmount(text));
			}
			Intent intent = new Intent(this,
					PayKuaiqianBankActivity.class); 
			intent.putExtra("totalAmount", this.payAmount);
			intent.putExtra("bankId", this.bankId);
			intent.putExtra("payFlag", this.payFlag);
			Bundle bundle = new Bundle();
			bundle.putSerializable("bankList", this.bankList);
			intent.putExtras(bundle);
			startActivityForResult(intent,
					4369);
			break;
		}
		case R.id.quick_next_step_btn: {
			// Validation here does not require a verification code.
			if (validateForm(false)) {
				this.payAttempts = (1 + this.payAttempts);
				if(payAttempts>1){
					EventTracker.track(this.getApplicationContext(), 108);
				}else{
					EventTracker.track(this.getApplicationContext(), 107);
				}
				submitPayment();
			}
			break;
		}
		// This id takes the same path as quick_next_step_btn.
		case 2131099865: {
			if (validateForm(false)) {
				this.payAttempts = (1 + this.payAttempts);
				if(payAttempts>1){
					EventTracker.track(this.getApplicationContext(), 108);
				}else{
					EventTracker.track(this.getApplicationContext(), 107);
				}
				submitPayment();
			}
			break;
		}
		default:
			break;
		}
	}

	@Override
	public void onFocusChange(View view, boolean hasFocus) {
		// The cast requires that this listener be set only on EditText views; in the code shown
		// that is only amountInput.
		EditText editText = (EditText) view;

		if (hasFocus) {
			switch (view.getId()) {
			// On gaining focus, the amount is converted to its editable form and the cursor moves
			// to the end.
			case R.id.et_repayment_money: {
				String text = this.amountInput.getText().toString();
				text = FileUtil.toEditableAmount(text);
				this.amountInput.setText(text);
			}
			}
			editText.setSelection(editText.getText().length());

		} else {
			// On losing focus, the cursor goes back to the start. If no error tip is showing, the
			// card number is checked or the amount is reformatted to two decimals.
			editText.setSelection(0);
			if (!FieldValidator.isErrorShowing()) {
				switch (view.getId()) {
				case R.id.quick_bank_card_et: {
					FieldValidator.showError(this, view,
							InputValidator.checkBankCard(this.bankAccountInput
									.getText().toString()), hasFocus);
					break;
				}
				case R.id.et_repayment_money: {
					String text = this.amountInput.getText().toString();
					text = FileUtil.formatAmount(text, 2);
					this.amountInput.setText(text);
					break;
				}
				}
			}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		// Any non-OK result, including a cancelled picker, leaves the form as it is.
		if (resultCode != RESULT_OK) {
			return;
		}
		Boolean back = Boolean.valueOf(false);
		switch (requestCode) {
		
		case 4369: {
			back = Boolean.valueOf(data.getBooleanExtra(
					"back", false));
			// The returned bank list replaces the cached one and is sent back on the next picker
			// launch.
			bankList = (ArrayList<BankList>) data
					.getSerializableExtra("bankList");
			if (!back) {
				String bankFlag = data.getStringExtra("bankflag");
				BankList bankInfo = (BankList) data.getSerializableExtra("bankInfo");
				
				// When "back" is not set, bankInfo must be present. The account and mobile fields
				// take the last saved card with the same bank id, or become empty if none matches.
				this.bankId = bankInfo.getId();
				String bankAcc = "", bankPhone="";
				this.bankNameView.setText(bankInfo.getShortName());
				
				if(userBanks!=null && userBanks.size()>0){
					for(int i=0;i<userBanks.size();i++){
						UserBankInfo info = userBanks.get(i);
						if(bankInfo.getId().equals(info.getBank_id())){
							bankAcc = info.getBank_account();
							bankPhone = info.getMobile();
						}
					}
				}
				
				this.bankAccountInput.setText(bankAcc);
				this.mobileInput.setText(bankPhone);
				
				// A "change" flag sets the amount to the chosen bank's single-payment limit.
				if("change".equals(bankFlag)){
					this.payAmount = bankInfo.getSingle_limit();
					this.amountInput.setText(payAmount.toString());
				}
			}
			break;
		}
		}
	}

	boolean requestInProgress = false;

	/**
	 * Reads the amount from the field (empty counts as 0) and sets totalAmount to that amount plus
	 * remain, so 200 and 300 give 500. It then starts PaymentTask. Progress shows in the code
	 * dialog's status line while that dialog is open, otherwise in a progress dialog.
	 */
	final void submitPayment() {
		shouldRetry = true;
		if (NetworkUtil.isNetworkAvailable(this.getApplicationContext())) {
			isResend = false;
			if (verifyDialog != null && verifyDialog.isShowing()) {
				statusView.setText("处理中，请稍后...");
				statusView.setVisibility(View.VISIBLE);
			} else {
				DialogUtil.showProgress(this, "处理中，请稍等...", false);
			}
			if (this.amountInput.getText().toString().equals("")) {
				this.payAmount = Double.valueOf(0);
			} else {
				this.payAmount = Double.valueOf(FileUtil.stripAmount(this.amountInput.getText().toString()));
			}
			this.totalAmount = this.payAmount + this.remainAmount;
			new Thread(new PaymentTask(this)).start();
		} else {
			ToastUtil.showResource(this.getApplicationContext(),
					R.string.check_connection,
					ToastUtil.DURATION_LONG);
		}
	}

	final void sendVerifyCode() {
		// A call made while a request is in progress does nothing. The flag is set under lock
		// before the thread starts, so repeated taps do not send a second code.
		if (!requestInProgress) {
			if (NetworkUtil.isNetworkAvailable(this.getApplicationContext())) {
				synchronized (lock) {
					requestInProgress = true;
				}
				DialogUtil.showProgress(this, R.string.tips_sending_verifycode, false);
				new Thread(new SmsCodeTask(this)).start();
			} else {
				ToastUtil
						.show(this.getApplicationContext(),
								R.string.check_connection,
								ToastUtil.DURATION_LONG);
			}
		}
	}

	/**
	 * Follows the same guard and thread pattern as sendVerifyCode, but starts ResendSmsTask.
	 */
	private void resendVerifyCode() {
		if (!this.requestInProgress) {
			if (NetworkUtil
					.isAvailable(getApplicationContext())) {
				synchronized (lock) {
					requestInProgress = true;
				}
				DialogUtil.showProgress(
						this,
						R.string.tips_sending_verifycode,
						false);
				new Thread(new ResendSmsTask(this))
						.start();
			} else {
				ToastUtil
						.show(getApplicationContext(),
								R.string.check_connection,
								ToastUtil.DURATION_LONG);
			}
		}
	}

	CountDownTimer codeTimer = null;
	
	final void notifyAllRefreshables() {
		// The registry map stays locked for the whole loop, including each refresh() call. Entries
		// whose referent has been collected are skipped.
		synchronized (ActivityRegistry.refreshables) {
			for (String key : ActivityRegistry.refreshables.keySet()) {
				WeakReference<Refreshable> reference = ActivityRegistry.refreshables.get(key);
				if (reference != null && reference.get() != null) {
					Refreshable refreshable = reference.get();
					if (refreshable != null) {
						refreshable.refresh();
					}
				}
			}
			return;
		} 
	}

	CountDownTimer countDownTimer = null;
	/**
	 * Cleared on every submitPayment; it chooses the wording of the missing-code toast.
	 */
	boolean isResend = false;

	@Override
	protected void onPause() {
		super.onPause();
		// Removes any validation tip still showing when the screen is paused.
		FieldValidator.dismissError();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean flag;
		// 按下返回按钮则返回
		switch (keyCode) {
		// Back is consumed and handed to goBack instead of the default finish.
		case KeyEvent.KEYCODE_BACK: {
			goBack();
			flag = true;
			break;
		}

		default:
			flag = super.onKeyDown(keyCode, event);
		}

		return flag;
	}

}
