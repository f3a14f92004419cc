/*
 * Lets the user correct the bank account tied to a loan whose payout failed, then sends the
 * correction. The intent carries the failed LoanFailedBankInfo and a failure code; initData
 * prefills the form from it, and initListeners starts LoadBankCardTask to fetch the bank list.
 * Picker screens return the city (request 10), the branch (20) and the scanned card (1, then 2)
 * through onActivityResult, which keeps bankId, bankCode, provinceCode, cityCode and cityName in
 * step. Worker threads report through EventBus events handled by the onEventMainThread methods,
 * and while the shared requesting flag is set no further worker starts.
 */
package com.melmevio.ui.loanstatus;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.melmevio.R;
import com.melmevio.entity.BankBean;
import com.melmevio.entity.cash.CashGetBank;
import com.melmevio.entity.status.LoanFailedBankInfo;
import com.melmevio.event.BankCardEvent;
import com.melmevio.event.BankInfoEvent;
import com.melmevio.event.RefreshEvent;
import com.melmevio.net.NetworkUtil;
import com.melmevio.ui.BasicActivity;
import com.melmevio.ui.CityActivity;
import com.melmevio.ui.cash.CashSubBankSelectActivity;
import com.melmevio.ui.widget.AutoCompleteClearEditText;
import com.melmevio.ui.widget.AutoCompleteClearEditTextWithBcOCR;
import com.melmevio.ui.widget.SpinnerButton;
import com.melmevio.util.AppUtils;
import com.melmevio.util.FieldValidator;
import com.melmevio.util.FilledFormWatcher;
import com.melmevio.util.ToastUtil;
import com.melmevio.util.UiUtil;

import de.greenrobot.event.EventBus;

public class ModifyBankCardActivity extends BasicActivity implements View.OnClickListener{

	private TextView titleText;

	private ImageView backButton;

	private TextView userNameText;

	private AutoCompleteClearEditTextWithBcOCR bankCardInput;

	SpinnerButton bankSpinner;

	TextView cityText;

	private LinearLayout bankLayout;

	AutoCompleteClearEditText subBankInput;

	Button submitButton;

	/**
	 * Shared by loadBankList, submit and modifyBankCard: while it is true none of them starts a
	 * worker. It is set under lock and is not cleared in this class.
	 */
	boolean requesting = false;

	final Object lock = new Object();

	private LoanFailedBankInfo failedInfo = null;

	/**
	 * Filled from the form and failedInfo only once every check on submit passes, just before the
	 * update or submit worker starts.
	 */
	LoanFailedBankInfo modifiedInfo = new LoanFailedBankInfo();

	/**
	 * A value of 1 routes submit to BankCardUpdateTask; any other value, including the default 0
	 * when the extra is missing, goes to BankCardSubmitTask.
	 */
	private int failedCode = 0;

	CashGetBank bankListData = null;

	/**
	 * Empty strings mean no bank has been chosen yet; the city, branch and submit checks test
	 * exactly that.
	 */
	String bankId = "";
	String bankCode = "";
	String bankName = "";
	
	String provinceName = "";
	private String provinceCode = "";
	String cityName = "";
	String cityCode = "";
	private String subBankName = "";

	/**
	 * Cleared when a BankInfoEvent with status 4000 fills in the city name.
	 */
	boolean cityPending = true;

	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}
	
	@Override
	protected void initViews() {
		// Paired with the unregister in onDestroy; the onEventMainThread handlers receive worker
		// results only while registered.
		EventBus.getDefault().register(this);
		titleText = (TextView) findViewById(R.id.title_name);
		backButton = (ImageView) findViewById(R.id.title_back);

		userNameText = (TextView) findViewById(R.id.user_name);
		bankCardInput = (AutoCompleteClearEditTextWithBcOCR) findViewById(R.id.bank_card_input);
		bankSpinner = (SpinnerButton) findViewById(R.id.banks_spinner);
		cityText = (TextView) findViewById(R.id.loan_cities);
		bankLayout = (LinearLayout) findViewById(R.id.bank_layout);
		subBankInput = (AutoCompleteClearEditText) findViewById(R.id.loan_sub_bank_title);
		submitButton = (Button) findViewById(R.id.refresh);
		// The same watcher is detached and reattached around the scanned card number in
		// onActivityResult.
		AppUtils.attachAmountWatcher(bankCardInput);
	}

	@Override
	protected void initListeners() {
		// initData dereferences failedInfo, so the intent must carry "modifyBankInfoReq".
		failedInfo = (LoanFailedBankInfo) getIntent().getSerializableExtra("modifyBankInfoReq");
		failedCode = getIntent().getIntExtra("failed_code", 0);

		backButton.setOnClickListener(this);
		submitButton.setOnClickListener(this);
		// Starts disabled; the FilledFormWatcher over the four views below passes changes to
		// BankCardEnableListener, which is what can turn it on.
		submitButton.setEnabled(false);
		
		FilledFormWatcher watcher = new FilledFormWatcher(new BankCardEnableListener(this));
		watcher.addView(bankCardInput);
		watcher.addView(bankSpinner);
		watcher.addView(cityText);
		watcher.addView(subBankInput);

		// The spinner items and the bank, city and spinner click listeners are set only once this
		// load reports BankCardEvent status 0.
		loadBankList();

		cityText.addTextChangedListener(new CityTextWatcher(this));
	}

	public void onEventMainThread(BankInfoEvent event) {
		// Status 0 only ends the spinner; status 4000 carries the area text that becomes cityName
		// and the city field.
		if (event.getStatus() == 0) {
			dismissLoading();
		}
		final int eventValueType = event.getStatus();
		if (4000 == eventValueType) {
			cityName = event.getAreaText();
			cityText.setText(cityName);
			cityPending = false;
		}
	}

	@Override
	protected void initData() {
		titleText.setText(getString(R.string.loan_repayment_bankcard));

		// Null or empty values become "", so the later TextUtils.isEmpty and "".equals checks
		// treat missing and blank values alike.
		bankId = !TextUtils.isEmpty(failedInfo.getBankId()) ? failedInfo.getBankId() : "";
		
		bankCode = !TextUtils.isEmpty(failedInfo.getBankCode()) ? failedInfo.getBankCode() : "";

		bankName = !TextUtils.isEmpty(failedInfo.getBankName()) ? failedInfo.getBankName() : "";

		provinceCode = !TextUtils.isEmpty(failedInfo.getAccountBankProvince()) ? failedInfo.getAccountBankProvince() : "";

		cityCode = !TextUtils.isEmpty(failedInfo.getAccountBankCity()) ? failedInfo.getAccountBankCity() : "";

		subBankName = !TextUtils.isEmpty(failedInfo.getAccountBankName()) ? failedInfo.getAccountBankName() : "";

		subBankInput.setText(subBankName);

		if (!"".equals(provinceCode) && !"".equals(cityCode)) {
			// This needs a provinceCode of at least 2 and a cityCode of at least 4 characters. For
			// example, province "440000" and city "440300" give "44" + "03" + "00" = "440300",
			// which is sent to BankCardInfoTask on its own thread.
			String bankInfo = provinceCode.substring(0, 2) + cityCode.substring(2, 4) + "00";
			BankCardInfoTask bankCardInfoTask = new BankCardInfoTask(this, bankInfo);
			Thread t = new Thread(bankCardInfoTask);
			t.start();
		}

		userNameText.setText(failedInfo.getUserName());
		bankCardInput.setText(failedInfo.getBankAccountNo());
		bankSpinner.setText(bankName);
		bankSpinner.setOnTouchListener(new BankCardTouchListener(this));
	}

	/**
	 * Runs when the bank list arrives; until then the bank row, city field and spinner have no
	 * click listener, so tapping them does nothing.
	 */
	private void setupSpinner() {
		bankSpinner.setPrompt(getString(R.string.hint_input_bank_card));
		bankSpinner.setItems(getBankNames());
		bankSpinner.setOnItemSelectedListener(new BankSelectListener(this));
		bankLayout.setOnClickListener(this);
		cityText.setOnClickListener(this);
		bankSpinner.setOnClickListener(this);
	}

	/**
	 * Returns null when the list is missing or empty. Otherwise it returns the names in list
	 * order, so spinner index i matches getBankList().get(i), which selectItem(i) in the scan
	 * result relies on.
	 */
	final String[] getBankNames() {
		String[] bankNames = null;
		if (bankListData != null && bankListData.getBankList() != null && bankListData.getBankList().size() > 0) {
			bankNames = new String[bankListData.getBankList().size()];
			for (int i = 0; i < bankListData.getBankList().size(); i++) {
				bankNames[i] = bankListData.getBankList().get(i).getBankName();
			}
		}
		return bankNames;
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_modify_bank_card;
	}

	@Override
	protected String getPageName() {
		return null;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_back:
			finish();
			break;

		case R.id.banks_spinner:
			// Drops focus from both text inputs and hides the soft keyboard before the spinner is
			// used.
			bankCardInput.clearFocus();
			subBankInput.clearFocus();
			if (getCurrentFocus() != null) {
				((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
						InputMethodManager.HIDE_NOT_ALWAYS);
			}
			break;

		case R.id.loan_cities:
			// A city can only be picked after a bank. The picker offers provinces and their cities
			// only, and its result comes back under request code 10.
			if (TextUtils.isEmpty(bankId)) {
				ToastUtil.showText(getApplicationContext(), "请选择银行", ToastUtil.DURATION_SHORT);
			} else {
				bankCardInput.clearFocus();
				subBankInput.clearFocus();
				startActivityForResult(new Intent(this, CityActivity.class).putExtra("onlyProvinceCity", true), 10);
			}
			break;

		case R.id.bank_layout:
			// The branch picker is opened with bankCode and cityCode, so it needs a bank id, a
			// bank code and a chosen city; its answer returns under request code 20.
			if (TextUtils.isEmpty(bankId) || TextUtils.isEmpty(bankCode)) {
				ToastUtil.showText(getApplicationContext(), "请选择银行", ToastUtil.DURATION_SHORT);
			} else if (TextUtils.isEmpty(cityName)) {
				ToastUtil.showText(getApplicationContext(), "请选择地址", ToastUtil.DURATION_SHORT);
			} else {
				bankCardInput.clearFocus();
				subBankInput.clearFocus();
				Intent intent = CashSubBankSelectActivity.createIntent(this, bankCode, cityCode);
				startActivityForResult(intent, 20);
				UiUtil.fadeTransition(ModifyBankCardActivity.this);
			}
			break;

		case R.id.refresh:
			// Checks run in the order card number, bank, city, branch name; the first failure
			// toasts and stops, and a city name of "0" counts as no city.
			String bankCard = bankCardInput.getText().toString();
			String message = FieldValidator.checkBankCard(bankCard);
			if (!showErrorIfEmpty(message)) {
				if (TextUtils.isEmpty(bankId)) {
					ToastUtil.showText(getApplicationContext(), "请选择银行", ToastUtil.DURATION_SHORT);
				} else if (TextUtils.isEmpty(cityText.getText().toString().trim()) || "0".equals(cityName)) {
					ToastUtil.showText(getApplicationContext(), "请选择地址", ToastUtil.DURATION_SHORT);
				} else {
					String subBank = subBankInput.getText().toString().trim();

					boolean isSame = checkSubBankName(subBank);
					if (isSame) {

						modifiedInfo.setBankId(bankId);
						modifiedInfo.setApplyId(failedInfo.getApplyId());
						modifiedInfo.setUserId(failedInfo.getUserId());
						modifiedInfo.setAccountBankName(subBankInput.getText().toString().trim());
						modifiedInfo.setAccountBankProvince(provinceCode);
						modifiedInfo.setAccountBankCity(cityCode);
						// Spaces are stripped from the displayed card number before it is stored.
						modifiedInfo.setBankAccountNo(AppUtils.removeSpaces(bankCardInput.getText().toString().trim()));
						modifiedInfo.setUserName(failedInfo.getUserName());
						//modify bank account
						if (1 == failedCode) {
							modifyBankCard();
						} else {
							submit();
						}
					}
				}
			}
			break;

		default:
			break;
		}
	}

	/**
	 * Returns true when there is an error to show, after toasting it; a null or empty message
	 * means the value passed.
	 */
	private boolean showErrorIfEmpty(String message) {
		boolean isEmpty = false;
		if (!TextUtils.isEmpty(message)) {
			ToastUtil.showText(getApplicationContext(), message, ToastUtil.DURATION_SHORT);
			isEmpty = true;
		}
		return isEmpty;
	}

	/**
	 * Returns true only when checkBranchName returns an empty string. "dataEmpty" is shown as a
	 * fixed empty-branch message, and any other text is shown as is.
	 */
	private boolean checkSubBankName(String currentName) {
		boolean isSame = false;
		String message = FieldValidator.checkBranchName(currentName);

		if (message.length() > 0) {
			if (message.equals("dataEmpty")) {
				ToastUtil.showText(getApplicationContext(), "支行不能为空", Toast.LENGTH_SHORT);
			} else {
				ToastUtil.showText(getApplicationContext(), message, Toast.LENGTH_SHORT);
			}
		} else {
			isSame = true;
		}
		return isSame;
	}

	/**
	 * Uses the same guard as modifyBankCard and loadBankList; only the worker differs,
	 * BankCardSubmitTask here.
	 */
	private void submit() {
		if (!requesting) {
			if (NetworkUtil.isNetworkAvailable(getApplicationContext())) {
				synchronized (lock) {
					requesting = true;
				}
				showLoading(true, R.string.repayment_modify_submiting);
				Thread t = new Thread(new BankCardSubmitTask(this));
				t.start();
			} else {
				ToastUtil.showResource(getApplicationContext(), R.string.network_unavailable, ToastUtil.DURATION_SHORT);
			}
		}
	}

	private void modifyBankCard() {
		if (!requesting) {
			if (NetworkUtil.isNetworkAvailable(getApplicationContext())) {
				synchronized (lock) {
					requesting = true;
				}

				showLoading(true, R.string.repayment_modify_submiting);
				Thread t = new Thread(new BankCardUpdateTask(this));
				t.start();
			} else {
				ToastUtil.showResource(getApplicationContext(), R.string.network_unavailable, ToastUtil.DURATION_SHORT);
			}
		}
	}

	final void loadBankList() {
		if (!requesting) {
			if (NetworkUtil.isNetworkAvailable(getApplicationContext())) {
				synchronized (lock) {
					requesting = true;
				}
				showLoading(true, R.string.loading);
				Thread t = new Thread(new LoadBankCardTask(this));
				t.start();
			} else {
				ToastUtil.showResource(getApplicationContext(), R.string.network_unavailable, ToastUtil.DURATION_SHORT);
			}
		}
	}

	@Override
	public void onActivityResult(int reqCode, int resultCode, Intent data) {
		super.onActivityResult(reqCode, resultCode, data);
		// Cancelled results and results without an intent are ignored for every request code.
		if (resultCode == RESULT_OK && data != null) {
			switch (reqCode) {
			case 1:
				// The returned intent is reused with a new action and relaunched; its answer comes
				// back as request code 2.
				data.setAction("com.dalbelia.smartvision_bankCard.ShowResult");
				startActivityForResult(data, 2);
				break;
			case 2:
				String bankCard = data.getStringExtra("cardNo");
				data.getStringExtra("bankName");
				String inBankId = data.getStringExtra("bankId");

				// The watcher is detached while the formatted number is written, so it does not
				// act on this text, then reattached; the cursor is placed at the end.
				AppUtils.detachAmountWatcher(bankCardInput);
				String displayCard = AppUtils.formatBankCardNumber(bankCard);
				bankCardInput.setText(displayCard);
				bankCardInput.setSelection(displayCard.length());
				AppUtils.attachAmountWatcher(bankCardInput);

				if (bankListData != null && bankListData.getBankList().size() > 0) {
					for (int i = 0; i < bankListData.getBankList().size(); i++) {
						BankBean bean = bankListData.getBankList().get(i);
						// Picks the first bank whose code appears inside the returned bank id.
						// Because the city and branch depend on the bank, it clears the city name,
						// city code, province name and branch text.
						if (inBankId.contains(bean.getBankCode())) {
							bankSpinner.selectItem(i);
							this.bankId = bean.getBankId();
							bankCode = bean.getBankCode();
							this.bankName = bean.getBankName();
							cityText.setText("");
							provinceName = "";
							cityCode = "";
							cityName = "";
							subBankInput.setText("");
							break;
						}
					}
				}
				break;

			case 10:
				
				// For example, a city code of 440300 gives the string "440300" and the province
				// code "440000". The picker returns the code under "areaOrCountryCode".
				cityCode = data.getStringExtra("areaOrCountryCode");
				provinceName = data.getStringExtra("provinceName");
				provinceCode = cityCode.substring(0, 2) + "0000";
				cityName = data.getStringExtra("cityName");

				// Shown as the province name directly followed by the city name.
				cityText.setText(provinceName + cityName);
				break;
			case 20:
				// The name from the branch picker replaces both the stored branch name and the
				// input text.
				subBankName = data.getStringExtra("bank_name");
				subBankInput.setText(subBankName);
				break;
			default:
				break;
			}
		}
	}
	public void onEventMainThread(BankCardEvent event) {
		// Status 0 means the bank list is ready and fills the spinner; statuses 1 and 2 only toast
		// the event's message.
		switch (event.getStatus()) {
		case 0:
			setupSpinner();
			break;

		case 1:
			ToastUtil.showText(getApplicationContext(), event.getMessage(), Toast.LENGTH_SHORT);
			break;
			
		case 2:
			ToastUtil.showText(getApplicationContext(), event.getMessage(), Toast.LENGTH_SHORT);
			break;

		default:
			break;
		}
	}
	
	public void onEventMainThread(RefreshEvent event) {
		// Status 0 closes the screen; statuses 1 and 2 only toast the message.
		switch (event.getStatus()) {
		case 0:
			finish();
			break;

		case 1:
			ToastUtil.showText(getApplicationContext(), event.getMessage(), Toast.LENGTH_SHORT);
			break;

		case 2:
			ToastUtil.showText(getApplicationContext(), event.getMessage(), Toast.LENGTH_SHORT);
			break;

		default:
			break;
		}
	}

	/**
	 * The extra keys must match those read in initListeners; failed is the code that later selects
	 * update or submit.
	 */
	public static void start(Activity activity, LoanFailedBankInfo loanFailedBankInfo, int failed) {
		Intent intent = new Intent(activity, ModifyBankCardActivity.class);
		intent.putExtra("modifyBankInfoReq", loanFailedBankInfo);
		intent.putExtra("failed_code", failed);
		activity.startActivity(intent);
		UiUtil.pushLeftTransition(activity);
	}

}
