/*
 * Drives the bank card form: it loads the bank list on start, lets the user pick a bank, a city
 * and a branch, checks the input and, after a confirmation dialog, sends the card through one of
 * two background requests. Each network call runs on a new Thread with a task class. The task's
 * callback writes results into this fragment's package-visible fields and posts a numbered message
 * to mHandler. The flags bankListLoading and saveLoading, guarded by bankListLock and saveLock,
 * stop a second request of the same kind while one is flagged.
 */
package com.melmevio.ui.loanfast;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.melmevio.R;
import com.melmevio.app.store.ApplyNavigator;
import com.melmevio.callback.FragmentSwitchCallback;
import com.melmevio.entity.BankInfo;
import com.melmevio.entity.GetBankCity;
import com.melmevio.entity.GetBankInfo;
import com.melmevio.entity.PraiseInfo;
import com.melmevio.entity.PraiseInfoSave;
import com.melmevio.entity.SubmitEmail;
import com.melmevio.net.NetworkUtil;
import com.melmevio.ui.BaseFragment;
import com.melmevio.ui.dialog.CommonDialog;
import com.melmevio.ui.CityActivity;
import com.melmevio.ui.widget.AutoCompleteClearEditText;
import com.melmevio.ui.widget.AutoCompleteClearEditTextWithBcOCR;
import com.melmevio.ui.widget.SpinnerButton;
import com.melmevio.util.AppUtils;
import com.melmevio.util.EventTracker;
import com.melmevio.util.FieldValidator;
import com.melmevio.util.FilledFormWatcher;
import com.melmevio.util.PraiseStorage;
import com.melmevio.util.ToastUtil;
import com.melmevio.util.TipPopupHelper;
import com.melmevio.util.UiUtil;

/**
 * 填写借款人银行卡相关信息
 */
public class FastLoanBankCardFragment extends BaseFragment implements View.OnClickListener, View.OnFocusChangeListener {

	/**
	 * Set in onActivityCreated by casting the activity, so the hosting activity must implement
	 * FragmentSwitchCallback or that cast throws ClassCastException.
	 */
	FragmentSwitchCallback host;

	private AutoCompleteClearEditTextWithBcOCR cardNoEdit;
	private SpinnerButton bankSpinner;
	private TextView cityText;
	private View branchRow;
	private AutoCompleteClearEditText branchEdit;
	Button submitButton;

	/**
	 * Flow status from ApplyNavigator; ConfirmSubmitListener sends value 93 to submitEmailRequest
	 * and all other values to saveBankCard.
	 */
	int applyType;

	/**
	 * Filled by BankListResponseCallback; its list order is the order of the spinner items.
	 */
	GetBankInfo bankInfo = null;
	private GetBankCity bankCity = null;
	/**
	 * Set from the city picker result; onClick treats an empty value or "0" as no city chosen.
	 */
	String cityCode = null;
	String bankCode = null;
	/**
	 * Card number with spaces removed, set in onClick before the confirmation dialog and read by
	 * both request tasks.
	 */
	String cardNumber = null;

	/**
	 * True from loadBankList until the bank list task or its callback clears it.
	 */
	boolean bankListLoading = false;
	final Object bankListLock = new Object();

	/**
	 * Shared by saveBankCard and submitEmailRequest, so while either request is flagged, neither
	 * can start.
	 */
	boolean saveLoading = false;
	final Object saveLock = new Object();

	String cityName = "";
	String branchName = null;
	/**
	 * Sent as REQ_STATUS by SubmitEmailResponseCallback on success.
	 */
	int status;
	String token;
	/**
	 * Reply data of the email submit request; showMessageDialog checks its remaining auth count.
	 */
	SubmitEmail submitEmailInfo;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_loan_fast_bankcard,
				container, false);
		cardNoEdit = (AutoCompleteClearEditTextWithBcOCR) view
				.findViewById(R.id.fast_loan_apply_bankcard_cardno);
		cardNoEdit.setTrackKey("cardNo");
		bankSpinner = (SpinnerButton) view.findViewById(R.id.fast_loan_apply_bankcard_bank);
		cityText = (TextView) view.findViewById(R.id.fast_loan_apply_bankcard_addr);
		branchEdit = (AutoCompleteClearEditText) view
				.findViewById(R.id.fast_loan_apply_bankcard_branch);
		branchEdit.setTrackKey("cardAddr");
		branchRow = view.findViewById(R.id.fast_loan_apply_bankcard_branch_row);
		submitButton = (Button) view.findViewById(R.id.fast_loan_apply_submit);
		AppUtils.attachAmountWatcher(cardNoEdit);
		cardNoEdit.setOnFocusChangeListener(this);
		submitButton.setOnClickListener(this);
		// The watcher reports through SubmitButtonToggler, so the submit button is enabled only
		// while all four views count as filled; notifyFilledState sets the first state before any
		// input.
		FilledFormWatcher watcher = new FilledFormWatcher(
				new SubmitButtonToggler(this));
		watcher.addView(cardNoEdit);
		watcher.addView(cityText);
		watcher.addView(branchEdit);
		watcher.addView(bankSpinner);
		watcher.notifyFilledState();
		return view;
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		token = ApplyNavigator.getAccountName(mApplicationContext);
		host = (FragmentSwitchCallback) getActivity();
		branchRow.setOnClickListener(this);
		applyType = ApplyNavigator.getFlowStatus(mApplicationContext);
		loadBankList();
	}
	
	/**
	 * Requires a loaded bankInfo with at least one bank: the first bank is selected and its code
	 * stored, so bankCode is set once this runs. The city and bank click listeners are attached
	 * only here, so those views ignore clicks before the list arrives.
	 */
	final void setupBankSpinner() {
		bankSpinner.setPrompt("请选择银行");
		bankSpinner.setItems(getBankNames());
		bankSpinner.selectItem(0);
		bankCode = bankInfo.getBankInfoList().get(0).getBankCode();
		bankSpinner.setOnItemSelectedListener(new BankSelectListener(this));
	    cityText.setOnClickListener(this);
		bankSpinner.setOnClickListener(this);
	}

	/**
	 * Returns the bank names in list order, or null when bankInfo or its list is null or empty.
	 */
	private String[] getBankNames() {
		String[] bankNamesArr = null;
		if (bankInfo != null && bankInfo.getBankInfoList() != null
				&& bankInfo.getBankInfoList().size() > 0) {
			bankNamesArr = new String[bankInfo.getBankInfoList().size()];
			for (int i = 0; i < bankInfo.getBankInfoList().size(); i++) {
				bankNamesArr[i] = bankInfo.getBankInfoList().get(i)
						.getBankName();
			}
		}
		return bankNamesArr;
	}
	/**
	 * Returns without a request when a load is already flagged or no network is available.
	 * Otherwise it sets the flag, shows progress through begin and starts BankListRequestTask on a
	 * new thread.
	 */
	private void loadBankList() {
		if (bankListLoading) {
			return;
		}
		
		if (!NetworkUtil.isNetworkAvailable(mApplicationContext)) {
			ToastUtil.showResource(mApplicationContext, R.string.net_fail, ToastUtil.DURATION_SHORT);
			return;
		}
		
		synchronized (bankListLock) {
			bankListLoading = true;
		}
		
		begin(true, R.string.common_action_message_0);
		new Thread(new BankListRequestTask(this)).start();
	}

	/**
	 * Same guard and start order as loadBankList, using saveLoading and SaveBankCardRequestTask.
	 */
	final void saveBankCard() {
		if (saveLoading) {
			return;
		}
		
		if (!NetworkUtil.isNetworkAvailable(mApplicationContext)) {
			ToastUtil.showResource(mApplicationContext, R.string.net_fail, ToastUtil.DURATION_SHORT);
			return;
		}
		
		synchronized (saveLock) {
			saveLoading = true;
		}
		
		begin(true, R.string.common_action_message_0);
		new Thread(new SaveBankCardRequestTask(this)).start();
	}
	
	/**
	 * Same as saveBankCard but starts SubmitEmailRequestTask; both tasks read the fields that
	 * onClick filled.
	 */
	final void submitEmailRequest() {
		if (saveLoading) {
			return;
		}
		
		if (!NetworkUtil.isNetworkAvailable(mApplicationContext)) {
			ToastUtil.showResource(mApplicationContext, R.string.net_fail, ToastUtil.DURATION_SHORT);
			return;
		}
		
		synchronized (saveLock) {
			saveLoading = true;
		}
		
		begin(true, R.string.common_action_message_0);
		new Thread(new SubmitEmailRequestTask(this)).start();
	}

	@Override
	protected void createHandler() {
		// This handler gets the messages numbered 1 to 6 that the response callbacks post.
		mHandler = new FastLoanApplyHandler(this);
	}

	@Override
	public boolean onBackPressed() {
		return false;
	}

	@Override
	protected String getPageName() {
		return "极速/银行卡信息";
	}

	/**
	 * When the stored praise settings have both fastShow and showNumber equal to 1, showNumber
	 * becomes 2 and fastShow becomes 0, and the praise info gets fastShow true. Both are saved
	 * before the dialog is shown.
	 */
	final void showSubmitSuccessDialog() {
		CommonDialog dialog = CommonDialog.newInstance();
		PraiseInfoSave praiseInfoSave = PraiseStorage.getPraiseInfoSave();
		PraiseInfo praiseInfo = PraiseStorage.getPraiseInfo();
		if (1 == praiseInfoSave.getFastShow()
				&& 1 == praiseInfoSave.getShowNumber()) {
			praiseInfoSave.setShowNumber(2);
			praiseInfoSave.setFastShow(0);
			praiseInfo.setFastShow(true);
			PraiseStorage.savePraiseInfoSave(praiseInfoSave);
			PraiseStorage.savePraiseInfo(praiseInfo);
		}
		dialog.show(getActivity());
		dialog.messageText.setText("提交成功！请您到“我－我的借款”的页面查看借款进度");
		dialog.getConfirmButton().setText("好的");
		// The back key does not close this dialog; its OK button leads to SuccessDialogOkListener.
		dialog.getDialog().setCancelable(false);
		dialog.getConfirmButton().setOnClickListener(new SuccessDialogOkListener(this, dialog));
	}

	/**
	 * With an empty message, the host switches straight to the credit-limit fragment. Otherwise,
	 * when submitEmailInfo exists and reports zero remaining auth attempts, a cancel/call dialog
	 * is shown. In every other case the dialog is a non-cancelable OK dialog whose button also
	 * switches to the credit-limit fragment.
	 */
	final void showMessageDialog(String message) {
		if (TextUtils.isEmpty(message)) {
			host.onFragmentSwitch(this,
					FastLoanCreditLimitApplyActivity.createFragment(mApplicationContext, false));
		} else {
			CommonDialog dialog = CommonDialog.newInstance();
			if (submitEmailInfo != null
					&& submitEmailInfo.getRestAuthNum() == 0) {
				dialog.show(getActivity());
				dialog.messageText.setText(message);
				dialog.getLeftButton().setText("取消");
				dialog.getLeftButton().setOnClickListener(
						new LimitDialogCancelListener(this, dialog));
				dialog.getConfirmButton().setText("拨打");
				dialog.getConfirmButton().setOnClickListener(new LimitDialogCallListener(this, dialog));
			} else {
				dialog.show(getActivity());
				dialog.messageText.setText(message);
				dialog.getConfirmButton().setText("好的");
				dialog.getDialog().setCancelable(false);
				dialog.getConfirmButton().setOnClickListener(new CreditLimitOkListener(this, dialog));
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.fast_loan_apply_bankcard_addr:
			cardNoEdit.clearFocus();
			branchEdit.clearFocus();
			// Request code 10 is handled in onActivityResult, and onlyProvinceCity is passed as
			// true.
			startActivityForResult(new Intent(mActivity, CityActivity.class).putExtra("onlyProvinceCity", true), 10);
			break;
		case R.id.fast_loan_apply_bankcard_bank:
			cardNoEdit.clearFocus();
			branchEdit.clearFocus();
			// The soft keyboard is hidden only when some view still has focus, since
			// getCurrentFocus would return null otherwise.
			if (getActivity().getCurrentFocus() != null) {
				((InputMethodManager) getActivity().getSystemService(
						Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(
						getActivity().getCurrentFocus().getWindowToken(),
						InputMethodManager.HIDE_NOT_ALWAYS);
			}
			break;
		case R.id.fast_loan_apply_bankcard_branch_row:
			// The branch picker needs both a bank and a city; the same checks run again on submit.
			if (TextUtils.isEmpty(bankCode)) {
				ToastUtil.showText(mApplicationContext, "请选择银行", ToastUtil.DURATION_SHORT);
				break;
			}
			if (TextUtils.isEmpty(cityCode) || "0".equals(cityCode)) {
				ToastUtil.showText(mApplicationContext, "请选择地址", ToastUtil.DURATION_SHORT);
				break;
			}
			cardNoEdit.clearFocus();
			branchEdit.clearFocus();
			// Request code 20 returns the chosen branch name under bank_name.
			startActivityForResult(SubBankSelectAvtivity.createIntent(mActivity, bankCode, cityCode), 20);
			UiUtil.fadeTransition(getActivity());
			break;
		case R.id.fast_loan_apply_submit:
			EventTracker.trackEvent(mApplicationContext, "极速/银行卡信息-确认提交");
			// Checks run in this order, and the first failure shows a toast and stops: card
			// number, bank, city, empty branch, branch format. The confirmation dialog is shown
			// only when all of them pass.
			String bankcardValidateInfo = FieldValidator.checkBankCard(cardNoEdit
					.getText().toString());
			if (showMessageIfAny(bankcardValidateInfo)) {
				return;
			}
			cardNumber = cardNoEdit.getText().toString().trim();
			if (!TextUtils.isEmpty(cardNumber)) {
				// Spaces are removed before sending, e.g. "6222 0200 1234" becomes "622202001234".
				cardNumber = cardNumber.replace(" ", "");
			}
			if (TextUtils.isEmpty(bankCode)) {
				ToastUtil.showText(mApplicationContext, "请选择银行", ToastUtil.DURATION_SHORT);
				return;
			}
			if (TextUtils.isEmpty(cityCode) || "0".equals(cityCode)) {
				ToastUtil.showText(mApplicationContext, "请选择地址", ToastUtil.DURATION_SHORT);
				return;
			}
			branchName = branchEdit.getText().toString().trim();
			if (TextUtils.isEmpty(branchName)) {
				ToastUtil.showText(mApplicationContext, "开户行不能为空", ToastUtil.DURATION_SHORT);
				return;
			}
			String validateInfo = FieldValidator.checkBranchName(branchName);
			if (!TextUtils.isEmpty(validateInfo)) {
				ToastUtil.showText(mApplicationContext, validateInfo, ToastUtil.DURATION_SHORT);
				return;
			}
			confirmSubmit();
			break;
		}
	}

	/**
	 * Submission starts only from this dialog's confirm button, through ConfirmSubmitListener.
	 */
	public void confirmSubmit() {
		CommonDialog commonDialog = CommonDialog.newInstance();
		commonDialog.show(mActivity);
		commonDialog.titleView.setText("确认提交银行卡信息吗？");
		commonDialog.getLeftButton().setText("取消");
		commonDialog.getLeftButton().setOnClickListener(new CancelSubmitListener(this, commonDialog));
		commonDialog.getConfirmButton().setText(
				"确认");
		commonDialog.getConfirmButton().setOnClickListener(
				new ConfirmSubmitListener(this, commonDialog));
	}

	/**
	 * Returns true and shows a toast when validateInfo is non-empty; an empty or null result means
	 * the value passed.
	 */
	public boolean showMessageIfAny(String validateInfo) {
		boolean isMsgShow = false;
		if (!TextUtils.isEmpty(validateInfo)) {
			ToastUtil.showText(getActivity(), validateInfo,
					ToastUtil.DURATION_SHORT);
			isMsgShow = true;
		}
		return isMsgShow;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Every branch reads extras, so a null result Intent is ignored for all request codes.
		if (data == null) {
			return;
		}
		switch (requestCode) {
		case 1:
			// The result of request 1 is started again with a new action as request 2.
			data.setAction("com.dalbelia.smartvision_bankCard.ShowResult");
			startActivityForResult(data, 2);
			break;
		case 2:
			String cardNo = data.getStringExtra("cardNo");
			data.getStringExtra("bankName");
			String bankId = data.getStringExtra("bankId");
			// The watcher is taken off while the formatted number is set and put back afterwards,
			// and the caret goes to the end of the new text.
			AppUtils.detachAmountWatcher(cardNoEdit);
			String formatCardNumber = AppUtils.formatBankCardNumber(cardNo);
			cardNoEdit.setText(formatCardNumber);
			cardNoEdit.setSelection(formatCardNumber.length());
			AppUtils.attachAmountWatcher(cardNoEdit);
			// Picks the first bank whose code appears inside bankId through String.contains, then
			// clears the city and branch text. For example, bankId "0102xy" matches a bank coded
			// "0102".
			if (bankInfo != null && bankInfo.getBankInfoList().size() > 0) {
				for (int i = 0; i < bankInfo.getBankInfoList().size(); i++) {
					BankInfo info = (BankInfo) bankInfo.getBankInfoList()
							.get(i);
					if (bankId.contains(info.getBankCode())) {
						bankSpinner.selectItem(i);
						bankCode = info.getBankCode();
						cityText.setText("");
						branchEdit.setText("");
						break;
					}
				}
			}
			break;
		case 10:
			// Only an OK result updates the city. The shown name joins the province and city names
			// with no separator, and the code comes from areaOrCountryCode.
			if (resultCode == Activity.RESULT_OK) {
				cityName = data.getStringExtra("provinceName") + 
						data.getStringExtra("cityName");
				cityCode = data.getStringExtra("areaOrCountryCode");
				cityText.setText(cityName);
			}
			break;
		case 20:
			// The result code is not checked here; any non-null data sets the branch name and its
			// text.
			branchName = data.getStringExtra("bank_name");
			branchEdit.setText(branchName);
			break;
		}
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		// The cast holds because onCreateView registers this listener only on cardNoEdit.
		EditText edit = (EditText) v;
		// Gaining focus puts the caret at the end, and losing focus moves it to the start.
		if (hasFocus) {
			edit.setSelection(edit.getText().length());
		} else {
			edit.setSelection(0);
			// While a tip popup is already showing, no new tip is requested.
			if(TipPopupHelper.isTipShowing()){
				return;
			}
			switch (v.getId()) {
			case R.id.fast_loan_apply_bankcard_cardno:
				String bankCardNumber = cardNoEdit.getText().toString();
				// The tip text is the result of the card number check; hasFocus is always false on
				// this path.
				TipPopupHelper.showTip(getActivity(), v,
						FieldValidator.checkBankCard(bankCardNumber), hasFocus);
				break;
			}
		}
	}
}
