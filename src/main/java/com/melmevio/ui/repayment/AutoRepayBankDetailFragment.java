/*
 * Implements the second step of adding a repayment card. It receives holder name, card number,
 * phone and bank details from AddBankCardFragment as arguments. It lets the user pick a province
 * and city through CityActivity and then a sub-branch through CashSubBankSelectActivity, and
 * finally opens AutoRepayProtocolActivity with every collected value. Picker results arrive in
 * onActivityResult and are stored in fields that onClick reads later, which is why the sub-branch
 * picker needs a city chosen first.
 */
package com.melmevio.ui.repayment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.melmevio.R;
import com.melmevio.ui.BaseFragment;
import com.melmevio.ui.CityActivity;
import com.melmevio.ui.cash.CashSubBankSelectActivity;
import com.melmevio.ui.widget.AutoCompleteClearEditText;
import com.melmevio.util.EventTracker;
import com.melmevio.util.MaskUtils;
import com.melmevio.util.ToastUtil;
import com.melmevio.util.UiUtil;

public class AutoRepayBankDetailFragment extends BaseFragment implements
		View.OnClickListener {
	private TextView regionView;
	private AutoCompleteClearEditText subBankInput;
	private TextView cardNumberView;
	private String accountName;
	private String bankCardNum;
	private String phoneNum;
	private String bankCode;
	private String bankId;
	private String bankName;
	private Button submitButton;
	private String subBankName;
	private String provinceCode;
	private String provinceName;
	private String cityCode;
	private String cityName;
	private String regionName;
	private TextView bankNameView;

	/**
	 * No handler is created; this step starts no background work of its own.
	 */
	@Override
	protected void createHandler() {
	}

	@Override
	public boolean onBackPressed() {
		return false;
	}

	@Override
	protected String getPageName() {
		return "自动还款-添加银行卡页面-步骤2";
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View contentView = inflater.inflate(R.layout.auto_repay_bank_detail,
				null);

		bindViews(contentView);

		// Must follow bindViews, since it writes into the bound views.
		loadArguments();

		return contentView;
	}

	private void bindViews(View view) {
		// 所在地区
		regionView = (TextView) view.findViewById(R.id.region);
		// 开户支行
		subBankInput = (AutoCompleteClearEditText) view
				.findViewById(R.id.input_sub_bank);
		cardNumberView = (TextView) view.findViewById(R.id.cardno_tv);
		submitButton = (Button) view.findViewById(R.id.next_step_btn);
		bankNameView = (TextView) view.findViewById(R.id.bank_name_tv);

		view.findViewById(R.id.rlayout_sub_bank).setOnClickListener(this);
		view.findViewById(R.id.rlayout_address).setOnClickListener(this);
		submitButton.setOnClickListener(this);
	}

	private void loadArguments() {
		// 参数
		Bundle arguments = getArguments();
		// Without arguments these fields stay null and are still passed to the views below.
		if (arguments != null) {
			accountName = arguments.getString("account_name");
			bankCardNum = arguments.getString("bank_card_num");
			phoneNum = arguments.getString("phone_num");

			bankCode = arguments.getString("bank_code");
			bankId = arguments.getString("bank_id");
			bankName = arguments.getString("bank_name");
		}
		cardNumberView
				.setText(MaskUtils.maskCardNumber(getActivity(), bankCardNum));
		bankNameView.setText(bankName);

		// On a fresh fragment these fields are null, so the region and sub-branch are restored
		// only when they were set beforehand, e.g. through the setters.
		if (TextUtils.isEmpty(cityName) == false
				&& TextUtils.isEmpty(provinceName) == false) {
			regionView.setText(provinceName + cityName);
			if (TextUtils.isEmpty(subBankName) == false)
				subBankInput.setText(subBankName);
		}
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.rlayout_sub_bank:
			// An empty cityCode (or "0") means no city has been chosen yet.
			if (TextUtils.isEmpty(cityCode) == false
					&& "0".equals(cityCode) == false) {
				// The sub-branch list is narrowed by the bank code from step 1 together with the
				// chosen city code.
				subBankInput.clearFocus();
				startActivityForResult(
						CashSubBankSelectActivity.createIntent(getActivity(), bankCode,
								cityCode), ACTIVITY_SUBBANK_FOR_CARD);
				UiUtil.pushLeftTransition(getActivity());
			} else
				ToastUtil.showText(getActivity()
						.getApplicationContext(), "请先选择开户行地址", ToastUtil.DURATION_SHORT);
			break;
		case R.id.rlayout_address:
			subBankInput.clearFocus();
			// The picked region comes back in onActivityResult under ACTIVITY_ADDRESS_FOR_CARD.
			startActivityForResult(new Intent(getActivity(), CityActivity.class)
					.putExtra("onlyProvinceCity", true), ACTIVITY_ADDRESS_FOR_CARD);
			break;
		case R.id.next_step_btn:
			EventTracker.trackEvent(getActivity(), "添加银行卡-完成");
			// 协议查阅页面
			String subBank = subBankInput.getText().toString().trim();
			// provinceCode and cityCode are still null here if no region was picked.
			AutoRepayProtocolActivity.start(getActivity(), accountName, bankName,
					bankCardNum, bankId, phoneNum, subBank, provinceCode,
					cityCode, provinceName, cityName);
			break;
		}
	}

	/**
	 * onActivityResult uses these codes to tell the region result from the sub-branch result.
	 */
	private final int ACTIVITY_ADDRESS_FOR_CARD = 10;
	private final int ACTIVITY_SUBBANK_FOR_CARD = 20;

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A result without an intent is ignored for both request codes.
		if (data != null) {
			switch (requestCode) {
			case ACTIVITY_ADDRESS_FOR_CARD:
				if (resultCode == Activity.RESULT_OK) {
					// The names are joined with no separator, e.g. province "A" and city "B" give
					// "AB".
					regionName = data.getStringExtra("provinceName")
							+ data.getStringExtra("cityName");
					// CityActivity returns the city code as areaOrCountryCode (e.g. "110100"); the
					// province code is the same code with the city digits zeroed ("110000").
					cityCode = data.getStringExtra("areaOrCountryCode");
					cityName = data.getStringExtra("cityName");
					// An empty or missing code leaves provinceCode null instead of calling
					// substring; any other code must have at least two characters.
					provinceCode = TextUtils.isEmpty(cityCode) ? null : cityCode.substring(0, 2) + "0000";
					provinceName = data.getStringExtra("provinceName");
					regionView.setText(regionName);
				}
				break;
			case ACTIVITY_SUBBANK_FOR_CARD:
				// Unlike the region case, resultCode is not checked here, so any result that
				// carries data replaces the sub-branch.
				subBankName = data
						.getStringExtra("bank_name");
				subBankInput.setText(subBankName);
				break;
			}
		}
	}

	/**
	 * If setProvinceName, setCityName and setSubBankName are called before onCreateView,
	 * loadArguments shows the region and sub-branch they set; the bank fields read from arguments
	 * overwrite earlier setter values when arguments exist.
	 */
	public void setBankId(String s) {
		this.bankId = s;
	}

	public String getBankId() {
		return this.bankId;
	}

	public String getPhoneNum() {
		return this.phoneNum;
	}

	public void setSubBankName(String s) {
		this.subBankName = s;
	}

	public String getSubBankName() {
		return this.subBankName;
	}

	public void setProvinceCode(String s) {
		this.provinceCode = s;
	}

	public String getProvinceCode() {
		return this.provinceCode;
	}

	public void setCityCode(String s) {
		this.cityCode = s;
	}

	public String getCityCode() {
		return this.cityCode;
	}

	public void setBankCardNum(String s) {
		this.bankCardNum = s;
	}

	public String getBankCardNum() {
		return this.bankCardNum;
	}

	public void setBankName(String s) {
		this.bankName = s;
	}

	public String getBankName() {
		return this.bankName;
	}

	public void setProvinceName(String s) {
		this.provinceName = s;
	}

	public String getProvinceName() {
		return this.provinceName;
	}

	public void setCityName(String s) {
		this.cityName = s;
	}

	public String getCityName() {
		return this.cityName;
	}

}
