/*
 * Screen where the user picks a loan amount and term and submits the fast loan application.
 * onActivityCreated reads the user from ApplyNavigator, the fee config from the data cache and an
 * EmailLimit from the arguments. It then fills the two spinners or, for a non-zero limit status,
 * switches straight to another fragment. The submit button parses the spinner text into loanAmount
 * and loanTerm, checks login and identity, and starts ApplyRunnable on a new thread; results come
 * back as messages to ResultHandler. A trip to the login screen is tracked with pendingStep and
 * resumed in onResume through UserInfoRunnable.
 */
package com.melmevio.ui.loanfast;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.melmevio.CreditPersonApplication;
import com.melmevio.R;
import com.melmevio.app.AppController;
import com.melmevio.app.store.ApplyNavigator;
import com.melmevio.callback.FragmentSwitchCallback;
import com.melmevio.entity.EmailLimit;
import com.melmevio.entity.LoanFee;
import com.melmevio.entity.UserFlowStatus;
import com.melmevio.entity.UserInfoNew;
import com.melmevio.entity.YrdAsInitInterest;
import com.melmevio.net.NetworkUtil;
import com.melmevio.ui.BaseFragment;
import com.melmevio.ui.common.MaskActivity;
import com.melmevio.ui.dialog.CommonDialog;
import com.melmevio.ui.widget.SpinnerButton;
import com.melmevio.util.AppUtils;
import com.melmevio.util.EventTracker;
import com.melmevio.util.PhoneValidator;
import com.melmevio.util.ToastUtil;

import java.util.ArrayList;

public class LoanSubmitFragment extends BaseFragment implements View.OnClickListener {
	private TextView greetingText;
	private SpinnerButton amountSpinner;
	private SpinnerButton termSpinner;
	private TextView calcButton;
	private Button submitButton;

	FragmentSwitchCallback listener = null;
	String userName;
	/**
	 * Read from ApplyNavigator.getAsuId and sent with the application.
	 */
	String userCode;
	/**
	 * loanTerm and loanAmount hold the unit-free values set by validateInputs. ApplyRunnable and
	 * showMask read them, so they always reflect the last validation that reached them.
	 */
	String loanTerm;
	String loanAmount;
	/**
	 * Filled by UserInfoCallback2 after the post-login fetch. It stays null until then, and a null
	 * value skips the identity check.
	 */
	UserInfoNew userInfo;
	private EmailLimit emailLimit;
	private final String monthUnit = "个月";
	private final String yuanUnit = "元";
	private YrdAsInitInterest interestConfig;
	private ArrayList<LoanFee> feeList;
	/**
	 * ResultHandler reads this on message 1 to refill the spinners; nothing in this class assigns
	 * it.
	 */
	UserFlowStatus userFlowStatus;
	public LoanSubmitFragment() {
	}
    /**
     * The limit travels in the arguments Bundle under "data", which Android keeps when it
     * re-creates the fragment; onActivityCreated reads it back.
     */
    public static LoanSubmitFragment newInstance(final EmailLimit emailLimit) {
        final LoanSubmitFragment fragment = new LoanSubmitFragment();
        final Bundle args = new Bundle();
        args.putSerializable("data", emailLimit);
        fragment.setArguments(args);
        return fragment;
    }
    /**
     * Appends the month unit in place, so the caller's array is changed and also returned; for
     * example "12" becomes "12" followed by the unit. Null or empty arrays come back unchanged.
     */
    private String[] appendMonthUnit(final String data[]) {
        if (data != null && data.length > 0) {
            for (int i = 0; i < data.length; i++) {
                data[i] = data[i] + monthUnit;
            }
        }
        return data;
    }
    /**
     * Formats each amount with zero decimal digits through AppUtils, then appends the yuan unit.
     * Like appendMonthUnit, it overwrites the given array in place.
     */
    private String[] appendYuanUnit(final String data[]) {
        if (data != null && data.length > 0) {
            for (int i = 0; i < data.length; i++) {
                data[i] = AppUtils.formatAmountWithDigits(data[i], 0) + yuanUnit;
            }
        }
        return data;
    }
    /**
     * Undoes appendMonthUnit by removing every occurrence of the unit; null or empty text is
     * returned as is.
     */
    private String stripMonthUnit(String data) {
        if (!TextUtils.isEmpty(data))
            data = data.replace(monthUnit, "");
        return data;
    }
    /**
     * Undoes appendYuanUnit: it removes the unit, then AppUtils.stripDecimalPart drops any decimal
     * part.
     */
    private String stripYuanUnit(String data) {
        if (!TextUtils.isEmpty(data)) {
            data = data.replace(yuanUnit, "");
            data = AppUtils.stripDecimalPart(data);
        }
        return data;
    }
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fastloan_fragment_loan_submit, container, false);
		bindViews(view);
		return view;
	}
	@Override
	protected String getPageName() {
		return "极速/额度计算提交";
	}
	private void bindViews(final View view) {
		amountSpinner = (SpinnerButton) view.findViewById(R.id.sbtn_amount);
		termSpinner = (SpinnerButton) view.findViewById(R.id.sbtn_term);
		greetingText = (TextView) view.findViewById(R.id.text_amount);
		calcButton = (TextView) view.findViewById(R.id.txt_submit);
		submitButton = (Button) view.findViewById(R.id.btn_submit);
		calcButton.setOnClickListener(this);
		submitButton.setOnClickListener(this);
	}
	/**
	 * Status 0 fills the spinners from the limit. Any other status saves the limit period and
	 * leaves for the credit limit fragment created with true, without filling the spinners.
	 */
	private void fillSpinners() {
		if (emailLimit.getStatus() == 0) {
			if (!TextUtils.isEmpty(emailLimit.getLimitValue())) {
				final String value = emailLimit.getLimitValue();
				// Offer amounts in steps of 10000 up to the integer part of the limit
				int max = (int) (Double.valueOf(value.contains(".") ? value.substring(0, value.indexOf(".")) : value) / 10000);
				// Example: a limit of "35000.50" keeps "35000", which divides to 3.5 and truncates
				// to 3, giving 10000, 20000 and 30000. A limit below 10000 gives an empty array,
				// so selectItem receives -1.
				String[] datas = new String[max];
				for (int i = 0; i < datas.length; i++) {
					datas[i] = String.valueOf((i + 1) * 10000);
				}
				amountSpinner.setPrompt("请选择借款金额");
				amountSpinner.setItems(appendYuanUnit(datas));
				// Preselects the last and largest amount.
				amountSpinner.selectItem(datas.length - 1);
			}
			if (!TextUtils.isEmpty(emailLimit.getApplyTerm())) {
				// Terms arrive as a semicolon-separated list: "6;12" becomes two items with the
				// month unit, and the last one is preselected.
				String[] datas = emailLimit.getApplyTerm().trim().split(";");
				datas = appendMonthUnit(datas);
				termSpinner.setPrompt("请选择借款期限");
				termSpinner.setItems(datas);
				termSpinner.selectItem(datas.length - 1);
			}
		} else {
      ApplyNavigator.saveDatePeriod(mApplicationContext, emailLimit.getLimitPeriod());
			listener.onFragmentSwitch(LoanSubmitFragment.this,
          FastLoanCreditLimitApplyActivity.createFragment(mApplicationContext, true)
			);
		}
	}
	/**
	 * Fills the spinners the same way as the status-0 branch of fillSpinners, but from the amount
	 * and term passed in. ResultHandler calls it with userFlowStatus values on message 1.
	 */
	final void fillSpinnersWith(final String applyAmount, final String applyTerm) {
		if (!TextUtils.isEmpty(applyAmount)) {
			final String value = applyAmount;
			int max = (int) (Double.valueOf(value.contains(".") ? value.substring(0, value.indexOf(".")) : value) / 10000);
			String[] datas = new String[max];
			for (int i = 0; i < datas.length; i++) {
				datas[i] = String.valueOf((i + 1) * 10000);
			}
			amountSpinner.setPrompt("请选择借款金额");
			amountSpinner.setItems(appendYuanUnit(datas));
			amountSpinner.selectItem(datas.length - 1);
		}
		if (!TextUtils.isEmpty(applyTerm)) {
			String[] datas = applyTerm.trim().split(";");
			datas = appendMonthUnit(datas);
			termSpinner.setPrompt("请选择借款期限");
			termSpinner.setItems(datas);
			termSpinner.selectItem(datas.length - 1);
		}
	}
	@Override
	public void onActivityCreated(final Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		userCode = ApplyNavigator.getAsuId(getActivity());
		userName = ApplyNavigator.getAccountName(getActivity());
		listener = (FragmentSwitchCallback) getActivity();
		greetingText.setText("您好，" + userName + "！");
		// The fee config must already be cached under "fastloan_apply_fee"; if it is missing,
		// interestConfig is null and the next line throws.
		interestConfig = (YrdAsInitInterest) AppController.getInstance().getDataCache().get("fastloan_apply_fee");
		feeList = interestConfig.getInterestList();
		emailLimit = (EmailLimit) getArguments().getSerializable("data");
		// This runs last because fillSpinners needs emailLimit, and for a non-zero status it also
		// needs listener.
		fillSpinners();
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.txt_submit:
			EventTracker.trackEvent(mContext, "极速/选额选期-查看计算结果");
			submitCalc();
			break;
		case R.id.btn_submit:
			if (validateInputs()) {
				EventTracker.trackEvent(mApplicationContext,
                        "极速/额度计算-下一步");
				// A logged-out user sees the login prompt and pendingStep becomes 1. onResume
				// later sees the login and loads the user info.
				if (CreditPersonApplication.getInstance().isLoggedIn()) {
					// A verified ID card must belong to the current user
					if (userInfo != null && userInfo.getIdCardValidationState() == 3 &&
							!userName.equals(userInfo.getUserName())) {
						showDialog(String.format(getResources().getString(R.string.identity_check_prompt3), userInfo.getUserName()));
              } else {
						submitApplication();
              }
				} else {
          FastLoanCreditLimitApplyActivity.setNeedRefresh(true);
					AppUtils.showLoginPrompt(getActivity());
					pendingStep = 1;
				}
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Shows a one-button notice whose DialogDismissListener2 only closes it.
	 */
	private void showDialog(String text) {
		final CommonDialog dialog = CommonDialog.newInstance();
		dialog.show(mActivity);
		dialog.messageText.setText(text);
		dialog.getConfirmButton().setText("知道了");
		dialog.getConfirmButton().setOnClickListener(new DialogDismissListener2(this, dialog));
	}

	@Override
	protected void createHandler() {
		mHandler = new ResultHandler(LoanSubmitFragment.this);
	}
	// Set to 1 while waiting for the user to return from the login screen
	int pendingStep = 0;
	@Override
	public void onResume() {
		super.onResume();
		// Every resume that finds pendingStep at 1 and the user logged in starts another user info
		// load.
		if (pendingStep == 1 && CreditPersonApplication.getInstance().isLoggedIn())
			loadUserInfo();
	}
	@Override
	public boolean onBackPressed() {
		return false;
	}
	/**
	 * Starts UserInfoRunnable on a new thread when the network is up. ResultHandler also calls
	 * this on message 20001, after a failed load.
	 */
	final void loadUserInfo() {
		if (NetworkUtil.isNetworkAvailable(mApplicationContext)) {
			begin(false, R.string.loading_info);
			new Thread(new UserInfoRunnable(this)).start();
		} else {
			ToastUtil.showResource(mApplicationContext, R.string.UserReg_No_Action, ToastUtil.DURATION_SHORT);
		}
	}
	/**
	 * The fee breakdown from MaskActivity appears only after validateInputs has stored the parsed
	 * amount and term.
	 */
	private void submitCalc() {
		if (validateInputs()) {
			showMask(loanTerm);
		}
	}
	/**
	 * Checks both spinners in order and stops at the first problem with a toast. On success the
	 * fields hold unit-free strings: the items for 30000 and 12 months give "30000" and "12".
	 * loanAmount is assigned before the term check, so a bad term still leaves the new amount
	 * stored.
	 */
	private boolean validateInputs() {
		String amount, term;
		if (TextUtils.isEmpty(amountSpinner.getText())) {
			ToastUtil.showText(mApplicationContext, "请选择借款金额", ToastUtil.DURATION_SHORT);
			return false;
		}
		if (TextUtils.isEmpty(termSpinner.getText())) {
			ToastUtil.showText(mApplicationContext, "请选择借款期限", ToastUtil.DURATION_SHORT);
			return false;
		}
		amount = amountSpinner.getText().toString();
		amount = stripYuanUnit(amount);
		if (!PhoneValidator.isValid(amount)) {
			Toast.makeText(mContext, "借款金额格式出错", 0).show();
			return false;
		}
		loanAmount = amount;
		term = termSpinner.getText().toString();
		term = stripMonthUnit(term);
		if (!PhoneValidator.isValid(term)) {
			Toast.makeText(mContext, "借款期限格式出错", 0).show();
			return false;
		}
		loanTerm = term;
		return true;
	}
	public void showMask(String loanPeriod) {
		MaskActivity.showLoanFeeDialog(getActivity(), 2130903265 , -1, loanAmount,
        loanPeriod, 1);
	}
	/**
	 * requestLock and requesting guard submitApplication against a double submit. ApplyRunnable
	 * and ApplyCallback clear requesting under this lock.
	 */
	final Object requestLock = new Object();
	boolean requesting = false;
	/**
	 * With no network only a toast is shown, and requesting stays false.
	 */
	private void submitApplication() {
		if (requesting)
			return;
		if (NetworkUtil.isNetworkAvailable(mApplicationContext)) {
			synchronized (requestLock) {
				requesting = true;
			}
			begin(true, R.string.loading_info);
			new Thread(new ApplyRunnable(this)).start();
		} else {
			ToastUtil.showResource(mApplicationContext, R.string.UserReg_No_Action, ToastUtil.DURATION_SHORT);
		}
	}
}
