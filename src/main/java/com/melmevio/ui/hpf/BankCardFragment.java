/*
 * Collects a bank card number, bank, city and branch, and runs three background requests: the bank
 * list, the authorization-letter details and the final submission. Each request sets its loading
 * flag, shows the processing indicator through begin() and starts a worker thread. The result
 * comes back as an EventBus event, handled by one of the onEventMainThread overloads. That is why
 * the fragment registers with the bus in onCreateView and unregisters in onDestroy. The city
 * picker, branch picker and card scanner report back through onActivityResult and overwrite the
 * selection fields. Submitting validates the fields in a fixed order and ends in a confirmation
 * dialog.
 */
package com.melmevio.ui.hpf;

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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melmevio.R;
import com.melmevio.entity.BankBean;
import com.melmevio.entity.cash.CashGetBank;
import com.melmevio.event.BankCardEvent;
import com.melmevio.net.NetworkUtil;
import com.melmevio.ui.BaseFragment;
import com.melmevio.ui.CityActivity;
import com.melmevio.ui.cash.CashSubBankSelectActivity;
import com.melmevio.ui.login.ProtocolActivity;
import com.melmevio.ui.dialog.CommonDialog;
import com.melmevio.ui.widget.AutoCompleteClearEditText;
import com.melmevio.ui.widget.AutoCompleteClearEditTextWithBcOCR;
import com.melmevio.ui.widget.SpinnerButton;
import com.melmevio.util.AppUtils;
import com.melmevio.util.EventTracker;
import com.melmevio.util.FieldValidator;
import com.melmevio.util.FilledFormWatcher;
import com.melmevio.util.ToastUtil;
import com.melmevio.util.UiUtil;

import de.greenrobot.event.EventBus;

public class BankCardFragment extends BaseFragment implements View.OnClickListener {

	/**
	 * These request codes go to startActivityForResult and are matched in onActivityResult. A
	 * result under the scan code is forwarded again under REQ_SHOW_SCAN_RESULT.
	 */
	private static final int REQ_SCAN_BANK_CARD = 1;
	private static final int REQ_SHOW_SCAN_RESULT = 2;
	private static final int REQ_SLECT_ADDRESS = 10;
	private static final int REQ_SELECT_SUB_BANK = 20;

	private LinearLayout authLayout;
	private AutoCompleteClearEditTextWithBcOCR cardNoEdit;
	SpinnerButton bankSpinner;
	TextView cityText;
	AutoCompleteClearEditText subBankEdit;
	private LinearLayout subBankLayout;
	Button submitButton;

	/**
	 * bankInfo holds the loaded bank list, and the strings below hold the current selection.
	 * Within this class, bankId, bankCode and bankName are always assigned together from one list
	 * entry.
	 */
	CashGetBank bankInfo = null;
	String bankId = null;
	String bankCode = null;
	String bankName = null;
	String provinceName = null;
	String cityName = null;
	String cityCode = null;
	String subBankName = null;
	String cardNo = null;

	/**
	 * Each loading flag stops a second request of its kind from starting while one is marked in
	 * flight. The flag is set under its lock before the worker thread starts.
	 */
	boolean bankLoading = false;
	final Object bankLock = new Object();

	boolean flowLoading = false;
	Object flowLock = new Object();

	boolean authLoading = false;
	Object authLock = new Object();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.hpf_bank_fragment, container,
				false);

		// 关注event bus
		EventBus.getDefault().register(this);
		// Views must be bound first, because setupListeners reads the view fields that bindViews
		// assigns.
		bindViews(rootView);
		setupListeners();

		return rootView;
	}

	private void bindViews(final View rootView) {
		authLayout = (LinearLayout) rootView.findViewById(R.id.hpf_loan_auth);
		cardNoEdit = (AutoCompleteClearEditTextWithBcOCR) rootView
				.findViewById(R.id.hpf_card_number);
		bankSpinner = (com.melmevio.ui.widget.SpinnerButton) rootView
				.findViewById(R.id.bank_spinner);
		cityText = (TextView) rootView.findViewById(R.id.hpf_bank_city);
		subBankEdit = (AutoCompleteClearEditText) rootView
				.findViewById(R.id.hpf_bank_branch);
		submitButton = (Button) rootView.findViewById(R.id.submit_bank_card);
		subBankLayout = (LinearLayout) rootView
				.findViewById(R.id.layout_wallet_select_bank);
	}

	/**
	 * The submit button stays disabled until the FilledFormWatcher over the four views below
	 * reports them filled. The bank request also starts here. Clicks on the branch row, the city
	 * text and the spinner are wired later, in applyBankInfo, so those taps do nothing until the
	 * bank list has arrived.
	 */
	private void setupListeners() {

		// 提交按钮初始不可用
		submitButton.setEnabled(false);

		// 在栏位变化时，动态控制按钮可用不可用
		AppUtils.attachAmountWatcher(cardNoEdit);
		FilledFormWatcher watch = new FilledFormWatcher(
				new ButtonEnableCallback(this));
		watch.addView(bankSpinner);
		watch.addView(cityText);
		watch.addView(cardNoEdit);
		watch.addView(subBankEdit);

		// 请求银行信息
		requestBankInfo();

		// 监听城市变化
		cityText.addTextChangedListener(new CityTextWatcher(this));

		/** 设置点击监听器 **/

		submitButton.setOnClickListener(this);
		authLayout.setOnClickListener(this);
		// When the spinner has no selection, the touch listener retries the bank request.
		bankSpinner.setOnTouchListener(new BankSpinnerTouchListener(this));

	}

	// 点击事件
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// The branch picker needs both a bank and a city code. A city code of "0" counts as not
		// selected.
		case R.id.layout_wallet_select_bank:
			if (TextUtils.isEmpty(bankId) && TextUtils.isEmpty(bankCode)) {
				ToastUtil.showText(mApplicationContext, "请选择银行",
						ToastUtil.DURATION_SHORT);
				return;
			}

			if (TextUtils.isEmpty(cityCode) || "0".equals(cityCode)) {
				ToastUtil.showText(mApplicationContext, "请选择地址",
						ToastUtil.DURATION_SHORT);
				return;
			}

			// 取消输入框焦点
			cardNoEdit.clearFocus();
			cityText.clearFocus();
			// Branches are looked up for the chosen bankCode and cityCode, and the picked branch
			// returns under REQ_SELECT_SUB_BANK.
			startActivityForResult(
					CashSubBankSelectActivity.createIntent(mActivity, bankCode, cityCode),
					REQ_SELECT_SUB_BANK);
			UiUtil.fadeTransition(getActivity());
			break;
		case R.id.bank_spinner:
			cityText.clearFocus();
			cardNoEdit.clearFocus();
			// The null check is needed because getCurrentFocus() returns null when no view holds
			// focus, and a token cannot be read from null.
			if (getActivity().getCurrentFocus() != null) {
				InputMethodManager inputMethodManager = (InputMethodManager) getActivity()
						.getSystemService(Context.INPUT_METHOD_SERVICE);
				inputMethodManager.hideSoftInputFromWindow(
						getActivity().getCurrentFocus().getWindowToken(),
						InputMethodManager.HIDE_NOT_ALWAYS);
			}
			break;
		case R.id.hpf_bank_city:
			// 选择地址
			if (TextUtils.isEmpty(bankId)) {
				ToastUtil.showText(mApplicationContext, "请选择银行",
						ToastUtil.DURATION_SHORT);
				return;
			}
			// 取消输入框焦点
			cardNoEdit.clearFocus();
			subBankEdit.clearFocus();
			// The picker returns a province and a city.
			startActivityForResult(new Intent(getActivity(), CityActivity.class).putExtra("onlyProvinceCity", true),
					REQ_SLECT_ADDRESS);
			break;
		case R.id.hpf_loan_auth:
			requestAuth();

			break;
		case R.id.submit_bank_card:
			EventTracker.trackEvent(getActivity(), "银行卡信息填写-提交终审");
			submitCard();
			break;
		default:
			break;
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// A cancelled picker, or a result without data, leaves every field unchanged.
		if (resultCode != Activity.RESULT_OK || data == null) {
			return;
		}
		switch (requestCode) {
		case REQ_SLECT_ADDRESS:
			cityCode = data.getStringExtra("areaOrCountryCode");
			provinceName = data.getStringExtra("provinceName");
			cityName = data.getStringExtra("cityName");
			// Province and city names are joined with no separator, so "A" and "B" show as "AB".
			// The text change also reaches CityTextWatcher and the form watcher.
			cityText.setText(provinceName + cityName);
			break;
		case REQ_SCAN_BANK_CARD:
			// 扫描银行卡
			// 将intent 的action 改成 dalbelia.smartvision_bankCard.ShowResult交给显示结果的activity
			data.setAction("com.dalbelia.smartvision_bankCard.ShowResult");
			startActivityForResult(data, REQ_SHOW_SCAN_RESULT);
			break;
		case REQ_SHOW_SCAN_RESULT:
			// 识别银行卡结果返回处理
			String cardNo = data.getStringExtra("cardNo");
			String bankName = data.getStringExtra("bankName");
			String bankId = data.getStringExtra("bankId");
			// 设置银行卡号字段
			AppUtils.detachAmountWatcher(cardNoEdit);
			String formatCardNo = AppUtils.formatBankCardNumber(cardNo);
			cardNoEdit.setText(formatCardNo);
			// 光标移动到内容末尾
			cardNoEdit.setSelection(formatCardNo.length());
			AppUtils.attachAmountWatcher(cardNoEdit);

			// 设置银行名称的值
			if (bankInfo != null && bankInfo.getBankList().size() > 0) {

				for (int i = 0; i < bankInfo.getBankList().size(); i++) {
					BankBean tempBank = bankInfo.getBankList().get(i);
					if (bankId.contains(tempBank.getBankCode())) {
						bankSpinner.selectItem(i);
						// setbankid
						this.bankId = tempBank.getBankId();
						this.bankCode = tempBank.getBankCode();
						this.bankName = tempBank.getBankName();
						// 初始化省市
						cityText.setText("");
						provinceName = null;
						cityCode = null;
						cityName = null;
						// 清空支行
						subBankEdit.setText("");
						break;
					}
				}

			}

			break;
		case REQ_SELECT_SUB_BANK:

			// 选择支行后返回
			subBankName = data.getStringExtra("bank_name");
			subBankEdit.setText(subBankName);
			break;
		default:
			break;
		}

	}

	// 请求银行信息
	final void requestBankInfo() {

		// Returns early while a bank request is marked loading. When offline, it shows a toast and
		// leaves the flag untouched.
		if (bankLoading) {
			return;
		}

		if (!NetworkUtil.isNetworkAvailable(mApplicationContext)) {

			ToastUtil.showResource(mApplicationContext,
					R.string.network_is_unavailable, ToastUtil.DURATION_SHORT);
			return;
		}

		synchronized (bankLock) {
			bankLoading = true;
		}

		begin(true, R.string.processing);
		// BankInfoTask runs off the main thread, and its outcome arrives as a BankCardEvent.
		new Thread(new BankInfoTask(this)).start();

	}

	public void onEventMainThread(BankCardEvent event) {
		// Status 0 means bankInfo has been filled and is applied now. Statuses 1 and 2 only show
		// the event's message.
		switch (event.getStatus()) {
		case 0:
			applyBankInfo();
			break;
		case 1:
			ToastUtil.showText(mApplicationContext,
					event.getMessage(), 0);
			break;
		case 2:
			ToastUtil.showText(mApplicationContext,
					event.getMessage(), 0);
			break;
		}
	}

	// 同步银行信息
	private void applyBankInfo() {
		// Requires bankInfo to hold at least one bank, because index 0 is read below. The
		// selection is cleared, then set to the first bank to match selectItem(0).
		bankSpinner.setPrompt("请选择银行");
		bankSpinner.setItems(bankNames());
		bankId = null;
		bankSpinner.setOnItemSelectedListener(new BankSelectListener(this));
		// Branch, city and spinner clicks are enabled only from here, once a bank list exists.
		subBankLayout.setOnClickListener(this);
		cityText.setOnClickListener(this);
		bankSpinner.setOnClickListener(this);

		// 默认选中第一个银行
		bankSpinner.selectItem(0);
		bankId = bankInfo.getBankList().get(0).getBankId();
		bankCode = bankInfo.getBankList().get(0).getBankCode();
		bankName = bankInfo.getBankList().get(0).getBankName();
	}

	// 为选择列表构建银行
	private String[] bankNames() {
		// Returns null when no list is loaded or the list is empty; otherwise it returns one name
		// per bank, in list order.
		String[] bankNames = null;
		if (bankInfo != null && bankInfo.getBankList() != null
				&& bankInfo.getBankList().size() > 0) {
			bankNames = new String[bankInfo.getBankList().size()];
			for (int n = 0; n < bankInfo.getBankList().size(); n++) {
				bankNames[n] = bankInfo.getBankList().get(n).getBankName();
			}
		}
		return bankNames;
	}

	// 请求授权书所需信息
	public void requestAuth() {

		// Uses the same guard as requestBankInfo. HpfRegisterTask's outcome arrives as an
		// AuthEvent.
		if (authLoading) {
			return;
		}

		if (!NetworkUtil.isNetworkAvailable(mApplicationContext)) {

			ToastUtil.showResource(mApplicationContext,
					R.string.network_is_unavailable, ToastUtil.DURATION_SHORT);
			return;
		}

		synchronized (authLock) {
			authLoading = true;
		}

		begin(true, R.string.processing);
		new Thread(new HpfRegisterTask(this)).start();
	}

	public void onEventMainThread(com.melmevio.event.AuthEvent event) {
		end();
		EventTracker.trackEvent(mApplicationContext, "公积金-银行卡信息填写-授权书");
		// Every type opens ProtocolActivity. Only type 0 with auth info passes the account name
		// and ID number; every other case passes empty strings, and types 1 and 2 also show an
		// error toast.
		switch (event.getType()) {
		case 0:
			// 成功
			if (event.getAuthInfo() != null) {
				ProtocolActivity.start(getActivity(), event
						.getAuthInfo().getAccountName(), event
						.getAuthInfo().getIdCard());
			} else {
				ProtocolActivity.start(getActivity(), "", "");
			}
			break;
		case 1:
			ToastUtil.showText(getActivity(), "获取姓名身份证号出错", 0);
			ProtocolActivity.start(getActivity(), "", "");
			break;
		case 2:
			ToastUtil.showText(getActivity(), "获取姓名身份证号出错", 0);
			ProtocolActivity.start(getActivity(), "", "");
		default:
			break;
		}
	}

	// 有错误信息时提示并返回true
	public boolean showErrorIfNotEmpty(String error) {
		// Null or empty means there is no error.
		if (TextUtils.isEmpty(error)) {
			return false;
		}
		ToastUtil.showText(getActivity(), error,
				ToastUtil.DURATION_SHORT);
		return true;
	}

	// 验证支行是否正常
	public boolean validateBranch(String branchName) {
		// The validator returns an empty string for a valid name and the code "dataEmpty" for a
		// missing one. The code is mapped to a readable message, and any other text is shown as
		// is.
		String error = FieldValidator.checkBranchName(branchName);
		if (error.length() > 0) {
			if (error.equals("dataEmpty")) {
				ToastUtil.showText(getActivity(), "支行不能为空", 0);
			} else {
				ToastUtil.showText(getActivity(), error, 0);
			}
			return false;
		}
		return true;
	}

	// 验证再提交
	private void submitCard() {
		// 校验是否填写银行卡号
		if (!showErrorIfNotEmpty(FieldValidator.checkBankCard(cardNoEdit.getText()
				.toString()))) {
			// The number is stored without spaces, so "1234 5678 9012" becomes "123456789012".
			cardNo = AppUtils.removeSpaces(cardNoEdit.getText().toString()
					.trim());
		} else {
			return;
		}

		// 检验银行是否选择

		if (TextUtils.isEmpty(bankId)) {
			ToastUtil.showText(mApplicationContext, "请选择银行",
					ToastUtil.DURATION_SHORT);
			return;
		}

		// The city is checked here by cityName, while the branch picker checks cityCode. The city
		// picker sets both together.
		if (TextUtils.isEmpty(cityName) || "0".equals(cityName)) {
			ToastUtil.showText(mApplicationContext, "请选择地址",
					ToastUtil.DURATION_SHORT);
			return;
		}

		subBankName = subBankEdit.getText().toString().trim();

		if (validateBranch(subBankName)) {
			showConfirmDialog();
		}

	}

	public void showConfirmDialog() {
		CommonDialog dialog = CommonDialog.newInstance();
		dialog.show(mActivity);
		dialog.messageText.setText("确认提交银行卡信息吗？");
		// Cancel only dismisses the dialog; the confirm tap is handled by SubmitClickListener.
		dialog.getLeftButton().setText("取消");
		dialog.getLeftButton().setOnClickListener(
				new DismissClickListener(this, dialog));
		dialog.getConfirmButton().setText("确认");
		dialog.getConfirmButton().setOnClickListener(
				new SubmitClickListener(this, dialog));

	}

	// 提交终审
	final void requestFlowStatus() {

		// Uses the same guard as the other requests. HpfFinalSubmitTask's outcome arrives as a
		// SubmitEvent.
		if (flowLoading) {
			return;
		}

		if (!NetworkUtil.isNetworkAvailable(mApplicationContext)) {
			ToastUtil.showResource(mApplicationContext,
					R.string.network_is_unavailable, ToastUtil.DURATION_SHORT);
			return;
		}

		synchronized (flowLock) {
			flowLoading = true;
		}
		begin(true, R.string.processing);
		new Thread(new HpfFinalSubmitTask(this)).start();
	}

	public void onEventMainThread(com.melmevio.event.SubmitEvent event) {
		end();
		switch (event.getType()) {
		case 0:
			// 提交成功,再判断flag
			if (event.getResp().getData().getFlag() == 1) {
				// 鉴权成功
				EventTracker.trackEvent(mApplicationContext, "公积金/鉴权&提交终审-成功");
				if (getActivity() != null) {
					((HPFApplyActivity) getActivity())
							.showCompleteProgress();
				}
				CommonDialog dialog = CommonDialog.newInstance();
				dialog.show(mActivity);
				dialog.messageText.setText("借款申请提交成功！请到“我-我的借款”页面查看借款进度");
				dialog.getConfirmButton().setText("好的");
				dialog.getConfirmButton().setOnClickListener(
						new SuccessConfirmListener(this, dialog));
			} else {

				if (event.getResp().getData().getRestAuthNum() > 0) {
					// 用户有剩余的授权次数,提示用户修改
					CommonDialog dialog = CommonDialog.newInstance();
					dialog.show(mActivity);
					dialog.messageText.setText("提交失败，您的银行卡信息有误，请修改后重新提交");
					dialog.getConfirmButton().setText("好的");
					dialog.getConfirmButton()
							.setOnClickListener(
									new ErrorConfirmListener(this, dialog));
				} else {
					// 次数已超过限制
					EventTracker.trackEvent(mApplicationContext,
							"公积金-提交失败，您可联系示例金融客服鉴权，鉴权成功后即可提交借款申请-我知道了");
					CommonDialog dialog = CommonDialog.newInstance();
					dialog.show(mActivity);
					dialog.messageText.setText("提交失败，您可联系示例金融客服鉴权，鉴权成功后即可提交借款申请");
					dialog.getConfirmButton().setText("我知道了");
					dialog.getConfirmButton().setOnClickListener(
							new AuthLimitConfirmListener(this, dialog));

				}
			}
			break;
		// Types 1 and 2 only show the event's message.
		case 1:
			ToastUtil.showText(getActivity(),
					event.getMessage(),
					ToastUtil.DURATION_SHORT);
			break;
		case 2:
			ToastUtil.showText(getActivity(),
					event.getMessage(),
					ToastUtil.DURATION_SHORT);
			break;
		default:
			break;
		}
	}

	@Override
	protected void createHandler() {

	}

	@Override
	public boolean onBackPressed() {
		return false;
	}

	@Override
	protected String getPageName() {
		return "公积金模式/银行卡信息";
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Pairs with the register call in onCreateView, so the bus stops delivering events to this
		// fragment once it is destroyed.
		EventBus.getDefault().unregister(this);
	}

}
