/*
 * Implements the first step of adding a repayment card: it shows the holder's name, takes a card
 * number (typed or filled by card OCR) and a bound phone number, validates them, and checks the
 * card with the server before handing everything to AutoRepayBankDetailFragment. Three background
 * jobs (account name, card check and supported-bank list) each block duplicate starts with a
 * boolean flag and a lock object shared with their Runnable and callback classes. Results come
 * back through AccountNameHandler messages or EventBus events delivered to the onEventMainThread
 * methods, so the fragment registers with EventBus in onCreateView and unregisters in onDestroy.
 */
package com.melmevio.ui.repayment;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.melmevio.R;
import com.melmevio.app.store.PreferenceStore;
import com.melmevio.callback.FragmentChangeListener;
import com.melmevio.entity.autorepay.CheckBankAccount;
import com.melmevio.entity.cash.CashAccountName;
import com.melmevio.event.BankCardCheckEvent;
import com.melmevio.event.SupportBankEvent;
import com.melmevio.net.NetworkUtil;
import com.melmevio.ui.BaseFragment;
import com.melmevio.ui.common.MaskActivity;
import com.melmevio.ui.widget.AutoCompleteClearEditText;
import com.melmevio.ui.widget.AutoCompleteClearEditTextWithBcOCR;
import com.melmevio.util.AppUtils;
import com.melmevio.util.EventTracker;
import com.melmevio.util.FieldValidator;
import com.melmevio.util.FilledFormWatcher;
import com.melmevio.util.TipPopupHelper;
import com.melmevio.util.ToastUtil;

import de.greenrobot.event.EventBus;

public class AddBankCardFragment extends BaseFragment implements
		View.OnClickListener {
	// 用户名View
	TextView accountNameView;
	// 银行卡输入
	AutoCompleteClearEditTextWithBcOCR bankCardInput;
	// 银行卡绑定手机号输入
	private AutoCompleteClearEditText phoneInput;
	// 下一步
	Button nextButton;
	private ProgressBar progressBar;

	private TextView tipView;
	private View tipContainer;
	private ImageView ocrButton;

	/**
	 * These values match the codes that AccountNameCallback sends and AccountNameHandler switches
	 * on; those classes use literals, so a change here must be made in all three.
	 */
	private final int MSG_ACCOUNT_NAME = 17;
	private final int MSG_ACCOUNT_NAME_ERROR = 18;

	/**
	 * True while an account-name request is running; set in requestAccountName and cleared by the
	 * runnable and its callback.
	 */
	boolean accountNameLoading = false;
	final Object accountNameLock = new Object();
	/**
	 * Filled by AccountNameCallback on success; null means no name is known, and the row then
	 * shows the tap-to-load prompt.
	 */
	CashAccountName accountName = null;
	/**
	 * Set by BankCardCheckCallback before it posts status 0; the event handler reads bank id, code
	 * and name from it.
	 */
	CheckBankAccount checkResult;
	private FragmentChangeListener listener = null;
	/**
	 * Holds the name last shown in the row and is forwarded as "account_name"; stays empty if no
	 * name was ever loaded.
	 */
	private String accountNameText = "";

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// The host activity must implement FragmentChangeListener, or this cast throws
		// ClassCastException.
		listener = (FragmentChangeListener) getActivity();
	}

	@Override
	public boolean onBackPressed() {
		return false;
	}

	@Override
	protected String getPageName() {
		return "自动还款-添加银行卡页面-步骤1";
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Registered before setupViews starts the requests whose results arrive as events.
		EventBus.getDefault().register(this);

		View contentView = inflater.inflate(R.layout.add_bankcard, null);

		bindViews(contentView);
		// Runs after bindViews because the watcher and the requests use the bound views.
		setupViews();

		return contentView;
	}

	private void bindViews(View view) {

		accountNameView = (TextView) view
				.findViewById(R.id.activity_add_bankcard_account_name);
		progressBar = (ProgressBar) view
				.findViewById(R.id.activity_add_bankcard_account_name_progress_bar);
		ocrButton = (ImageView) view
				.findViewById(R.id.activity_add_bankcard_account_ocr);
		bankCardInput = (AutoCompleteClearEditTextWithBcOCR) view
				.findViewById(R.id.activity_add_bankcard_bankcard_input);
		phoneInput = (AutoCompleteClearEditText) view
				.findViewById(R.id.activity_add_bankcard_phone_input);
		nextButton = (Button) view
				.findViewById(R.id.activity_add_bankcard_next_btn);
		tipView = (TextView) view
				.findViewById(R.id.activity_add_bankcard_bank_supported);
		tipContainer = view
				.findViewById(R.id.activity_add_bankcard_bank_supported_container);

		// click listeners
		accountNameView.setOnClickListener(this);
		ocrButton.setOnClickListener(this);
		nextButton.setOnClickListener(this);
	}

	private void setupViews() {
		AppUtils.attachAmountWatcher(bankCardInput);

		setupInputValidation();

		// Both loads start as soon as the view is created, without waiting for user input.
		requestAccountName();

		loadSupportBanks();
	}

	@Override
	protected void createHandler() {
		// Account-name results reach the UI through this handler rather than through EventBus.
		mHandler = new AccountNameHandler(this);
	}

	private void requestAccountName() {
		// While a request is in flight this call does nothing, so repeated taps start only one
		// thread.
		if (!accountNameLoading) {
			if (NetworkUtil.isNetworkAvailable(getActivity().getApplicationContext())) {
				synchronized (accountNameLock) {
					accountNameLoading = true;
				}

				// The name row is replaced by the spinner until showAccountName swaps them back.
				accountNameView.setVisibility(View.GONE);
				progressBar.setVisibility(View.VISIBLE);

				new Thread(
						new AccountNameRequestRunnable(this))
						.start();
			} else {
				// When offline, the row is redrawn at once and shows the prompt unless a name is
				// already stored.
				showAccountName();

				ToastUtil.showResource(getActivity()
						.getApplicationContext(), R.string.nonetwork,
						ToastUtil.DURATION_SHORT);
			}
		}
	}

	/**
	 * Called on the UI thread from the handler and the runnable. It also records accountNameText,
	 * so the next step receives the same name that is displayed.
	 */
	final void showAccountName() {
		progressBar.setVisibility(View.GONE);
		accountNameView.setVisibility(View.VISIBLE);

		if (accountName != null
				&& !TextUtils.isEmpty(accountName.getAccountName())) {
			accountNameText = accountName.getAccountName();
			accountNameView.setText(accountNameText);
			accountNameView.setTextColor(getResources().getColor(
					R.color.black_normal));
		} else {
			// This prompt text doubles as a marker: onClick and InputValidityHandler compare the
			// row's text against it to decide whether to reload and whether to keep Next disabled.
			accountNameView.setText(getString(R.string.click_load_account_name));
			accountNameView.setTextColor(getResources().getColor(
					R.color.light_box));
		}
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.activity_add_bankcard_account_name:
			// A tap reloads only while the prompt is shown; once a name is displayed, taps on the
			// row do nothing.
			if (accountNameView.getText().toString().trim()
					.equals(getString(R.string.click_load_account_name)) == true)
				requestAccountName();
			break;
		case R.id.activity_add_bankcard_account_ocr:
			Resources res = getResources();
			MaskActivity.showTextDialog(getActivity(),
					R.layout.activity_bc, 999,
					res.getString(R.string.bankcard_ocr_title),
					res.getString(R.string.bankcard_ocr_desc),
					true);
			break;
		case R.id.activity_add_bankcard_next_btn:
			EventTracker.trackEvent(getActivity(), "添加银行卡-下一步");
			validateAndNext();
			break;
		}
	}

	private void setupInputValidation() {
		// The watcher tracks the three views and tells InputValidityHandler whether all are
		// filled; notifyFilledState sets the Next button's initial state.
		FilledFormWatcher watcher = new FilledFormWatcher(
				new InputValidityHandler(this));

		watcher.addView(accountNameView);
		watcher.addView(bankCardInput);
		watcher.addView(phoneInput);

		watcher.notifyFilledState();
	}

	private boolean isBankCardValid() {
		String inputCard = bankCardInput.getText().toString();

		// The card counts as valid only when showTip returns false for the validator's result.
		return !TipPopupHelper.showTip(getActivity(),
				bankCardInput, FieldValidator.checkBankCard(inputCard),
				true);
	}

	private boolean isPhoneValid() {
		String inputPhone = phoneInput.getText().toString();

		return !TipPopupHelper.showTip(getActivity(),
				phoneInput, FieldValidator.checkMobile(inputPhone),
				true);
	}

	private void validateAndNext() {
		// 校验通过方可进行校验
		if (isBankCardValid() == true && isPhoneValid() == true)
			checkBankAccount();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();

		EventBus.getDefault().unregister(this);
	}

	/**
	 * Status 0 comes from a successful server check, 1 from a server-reported failure and 2 from
	 * an AppException in the runnable; end() runs first in every case to close what
	 * checkBankAccount began.
	 */
	public void onEventMainThread(BankCardCheckEvent event) {
		end();
		switch (event.getStatus()) {
		case 0:
			bankId = checkResult.getBankId();
			bankCode = checkResult.getBankCode();
			bankName = checkResult.getBankName();
			AutoRepayBankDetailFragment fragment = new AutoRepayBankDetailFragment();
			Bundle argument = new Bundle();
			argument.putString("account_name", accountNameText);
			// Spaces are stripped so the next step receives digits only, e.g. "1234 5678 9012"
			// becomes "123456789012".
			argument.putString("bank_card_num",
					AppUtils.removeSpaces(bankCardInput.getText().toString()));
			argument.putString("phone_num", phoneInput.getText().toString());
			argument.putString("bank_code", bankCode);
			argument.putString("bank_id", bankId);
			argument.putString("bank_name", bankName);
			fragment.setArguments(argument);
			// The host activity replaces this fragment with the detail step.
			listener.onFragmentChange(this, fragment);
			break;
		case 1:
		case 2:
			ToastUtil.showText(getActivity(), event.getMessage(), 0);
			break;
		}
	}

	/**
	 * Blocks a second check while one is running; cleared by BankCardCheckCallback and by the
	 * finally block in BankCardCheckRunnable.
	 */
	boolean checkingBankAccount = false;
	final Object bankCheckLock = new Object();

	// 银行卡校验
	private void checkBankAccount() {
		if (!checkingBankAccount) {
			if (NetworkUtil.isNetworkAvailable(getActivity()
					.getApplicationContext())) {
				synchronized (bankCheckLock) {
					checkingBankAccount = true;
				}

				// This begin is matched by the end() call in the BankCardCheckEvent handler.
				begin(true, R.string.loading_data);
				// The runnable reads the card number in its constructor, on this thread, before
				// the worker starts.
				new Thread(new BankCardCheckRunnable(
						this)).start();
			} else {
				ToastUtil.showResource(getActivity()
						.getApplicationContext(), R.string.nonetwork,
						ToastUtil.DURATION_SHORT);
			}
		}
	}

	public String getBankCardNumber() {
		// Same space-stripped form that BankCardCheckRunnable sends to the server.
		return AppUtils.removeSpaces(bankCardInput.getText().toString());
	}

	private String bankId;
	private String bankCode;
	private String bankName;

	/**
	 * Set while the supported-bank list is loading; SupportBankLoadCallback and the runnable's
	 * finally block clear it.
	 */
	boolean loadingBanks = false;
	final Object bankListLock = new Object();

	private void loadSupportBanks() {
		if (!loadingBanks) {
			if (NetworkUtil.isNetworkAvailable(getActivity()
					.getApplicationContext())) {
				synchronized (bankListLock) {
					loadingBanks = true;
				}

				// The finally block in SupportBankLoadRunnable calls end() to match this begin.
				begin(true, R.string.loading_data);

				new Thread(new SupportBankLoadRunnable(
						this)).start();
			} else {
				// Offline fallback: show the list that SupportBankLoadCallback cached under
				// "support_bank_list", or the built-in tip when nothing was cached.
				if (getActivity() != null) {
					String supportBanks = PreferenceStore
							.getInstance(getActivity())
							.getString("support_bank_list");
					if (!TextUtils.isEmpty(supportBanks))
						tipView.setText(supportBanks);
					else
						tipView.setText(R.string.bank_tip);
					tipContainer.setVisibility(View.VISIBLE);
				}
			}
		}
	}

	/**
	 * Status 0 carries the fresh list, and an empty list leaves the tip hidden. Statuses 1 and 2
	 * (server error or AppException) fall back to the cached list, the same way the offline path
	 * does.
	 */
	public void onEventMainThread(SupportBankEvent event) {
		switch (event.getStatus()) {
		case 0:
			// 更新支持银行列表
			if (!TextUtils.isEmpty(event.getBankList())) {
				tipContainer.setVisibility(View.VISIBLE);
				tipView.setText(event.getBankList());
			}
			break;
		case 1:
		case 2:
			// 从本地设置读取
			if (getActivity() != null) {
				PreferenceStore p = PreferenceStore
						.getInstance(getActivity());
				String supportBanks = p.getString("support_bank_list");
				if (!TextUtils.isEmpty(supportBanks))
					tipView.setText(supportBanks);
				else
					tipView.setText(R.string.bank_tip);
				tipContainer.setVisibility(View.VISIBLE);
			}
			break;
		}
	}

	/**
	 * Request codes for the two-step card OCR flow, compared against the codes of results
	 * delivered here.
	 */
	private final int ACTIVITY_BANK_CARD_OCR_REQUEST_CODE = 1;
	private final int ACTIVITY_CAPTURE_REQUEST_CODE = 2;

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case ACTIVITY_BANK_CARD_OCR_REQUEST_CODE:
			if (resultCode == Activity.RESULT_OK && data != null) {
				// The first OCR result intent is started again under another action with
				// ACTIVITY_CAPTURE_REQUEST_CODE; that second result carries "cardNo".
				data.setAction("com.dalbelia.smartvision_bankCard.ShowResult");
				getActivity().startActivityForResult(data,
						ACTIVITY_CAPTURE_REQUEST_CODE);
			}
			break;
		case ACTIVITY_CAPTURE_REQUEST_CODE:
			if (resultCode == Activity.RESULT_OK && data != null) {
				String cardNo = data.getStringExtra("cardNo");
				// 清空并加以分隔
				AppUtils.detachAmountWatcher(bankCardInput);
				cardNo = AppUtils.formatBankCardNumber(cardNo);
				bankCardInput.setText(cardNo);
				bankCardInput.setSelection(cardNo.length());
				AppUtils.attachAmountWatcher(bankCardInput);
			}
			break;
		}
	}
}
