/*
 * Edits and submits a WorkInfo record. A draft cached under "work_info" fills the form, and stored
 * area codes are turned back into names on worker threads that answer through BankInfoEvents
 * handled in onEventMainThread. The city picker returns through onActivityResult by request code
 * and the duration dialog through DurationItemClickListener, both writing codes into workInfo.
 * Leaving the screen caches the typed fields; Save validates them in a fixed order and hands
 * workInfo to CreditInfoUploader, while a FilledFormWatcher drives whether Save is enabled.
 */
package com.melmevio.ui.applynormal.workcard;

import android.app.Activity;
import android.content.Intent;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.melmevio.R;
import com.melmevio.app.ActivityStack;
import com.melmevio.app.AppController;
import com.melmevio.app.store.CacheUtil;
import com.melmevio.event.BankInfoEvent;
import com.melmevio.entity.normalentry.BaseEntry;
import com.melmevio.entity.normalentry.DirtionaryEntry;
import com.melmevio.entity.normalentry.WorkInfo;
import com.melmevio.netservice.CreditInfoUploader;
import com.melmevio.ui.BasicActivity;
import com.melmevio.ui.adapter.RelationAdapter;
import com.melmevio.ui.applynormal.BankListDialog;
import com.melmevio.ui.CityActivity;
import com.melmevio.ui.widget.AutoCompleteClearEditText;
import com.melmevio.util.AppUtils;
import com.melmevio.util.EventTracker;
import com.melmevio.util.FieldValidator;
import com.melmevio.util.FilledFormWatcher;
import com.melmevio.util.ToastUtil;
import com.melmevio.util.UiUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

/**
 * 工作信息
 */
public class WorkInfoActivity extends BasicActivity implements View.OnClickListener {

	/**
	 * From the "status" extra; initData starts a report upload only when it equals "1".
	 */
	private String status;

	// ///////////UI组件///////////////
	TextView companyAreaView;

	TextView durationView;

	TextView livingAreaView;

	TextView registerAreaView;

	AutoCompleteClearEditText registerAddressInput;

	AutoCompleteClearEditText companyNameInput;

	EditText companyTelInput;

	AutoCompleteClearEditText companyAddressInput;

	AutoCompleteClearEditText departmentInput;

	AutoCompleteClearEditText qqInput;

	AutoCompleteClearEditText livingAddressInput;

	/**
	 * Package-visible so SaveButtonEnabledCallback can enable or disable it.
	 */
	Button saveButton;

	ImageView backButton;

	TextView titleView;

	// //////////工作信息///////////////
	WorkInfo workInfo;

	/**
	 * One adapter reused by every duration dialog; its data is reset from durationList each time
	 * the dialog opens.
	 */
	RelationAdapter durationAdapter;
	/**
	 * Work-duration entries from the cached "init_dirtionary" entry, staying null if that entry is
	 * missing; DurationItemClickListener reads it by clicked row.
	 */
	ArrayList<BaseEntry> durationList;
	DirtionaryEntry dictionary;

	/**
	 * The most recently opened duration dialog, kept so DurationItemClickListener can dismiss it.
	 */
	BankListDialog durationDialog;

	/**
	 * Starts this screen with the given status extra, then applies the left-push transition to the
	 * calling activity.
	 */
	public static void start4(Activity activity, String status) {
		Intent i = new Intent(activity, WorkInfoActivity.class);
		i.putExtra("status", status);
		activity.startActivity(i);
		UiUtil.pushLeftTransition(activity);
	}

	@Override
	protected void initViews() {
		//创建缓存工作信息实体类
		workInfo = CacheUtil.getObject("work_info", WorkInfo.class);
		// Without a cached draft under "work_info", the key saveWorkInfo writes, the form starts
		// from an empty WorkInfo.
		if (workInfo == null) {
			workInfo = new WorkInfo();
		}
		companyAreaView = (TextView) findViewById(R.id.work_info_company_area);
		durationView = (TextView) findViewById(R.id.work_info_duration);
		livingAreaView = (TextView) findViewById(R.id.work_info_living_area);
		registerAreaView = (TextView) findViewById(R.id.work_info_register_area);
		registerAddressInput = (AutoCompleteClearEditText) findViewById(R.id.work_info_register_address);
		companyNameInput = (AutoCompleteClearEditText) findViewById(R.id.work_info_company_name);
		companyAddressInput = (AutoCompleteClearEditText) findViewById(R.id.work_info_company_address);
		departmentInput = (AutoCompleteClearEditText) findViewById(R.id.work_info_department);
		livingAddressInput = (AutoCompleteClearEditText) findViewById(R.id.work_info_livingAddress);
		qqInput = (AutoCompleteClearEditText) findViewById(R.id.work_info_qq);
		companyTelInput = (EditText) findViewById(R.id.work_info_company_tel);
		saveButton = (Button) findViewById(R.id.save);
		backButton = (ImageView) findViewById(R.id.return_btn);
		titleView = (TextView) findViewById(R.id.top_title);
		// The back arrow goes through onClick to saveWorkInfo, the same path as the system back
		// key.
		backButton.setOnClickListener(this);
		titleView.setText("工作信息");
	}

	@Override
	protected void initListeners() {
		// Fills the form from workInfo, so the views must already be found by initViews.
		// durationList is still null at this point, so the duration label comes from the stored
		// description rather than a dictionary lookup.
		refreshViews();
		EventBus.getDefault().register(this);
		companyAreaView.setOnClickListener(this);
		durationView.setOnClickListener(this);
		livingAreaView.setOnClickListener(this);
		registerAreaView.setOnClickListener(this);
		saveButton.setOnClickListener(this);
		//入职时长初始化/解码初始化
		durationAdapter = new RelationAdapter(this);
		// The dictionary comes from the app-wide data cache; if it was never loaded, durationList
		// stays null.
		dictionary = (DirtionaryEntry) AppController.getInstance()
				.getDataCache().get("init_dirtionary");
		if (dictionary != null) {
			durationList = dictionary.getWorkDuration();
		}
		
		// Each view added below is watched, and SaveButtonEnabledCallback receives the combined
		// filled state.
		FilledFormWatcher formWatcher = new FilledFormWatcher(
				new SaveButtonEnabledCallback(this));
				formWatcher.addView(companyAreaView);
				formWatcher.addView(durationView);
				formWatcher.addView(livingAreaView);
				formWatcher.addView(registerAreaView);
				formWatcher.addView(registerAddressInput);
				formWatcher.addView(companyNameInput);
				formWatcher.addView(companyAddressInput);
				formWatcher.addView(departmentInput);
				formWatcher.addView(livingAddressInput);
				formWatcher.addView(qqInput);
				formWatcher.addView(companyTelInput);
				// Reports the state once now, so Save matches the values refreshViews already
				// filled in before the user types anything.
				formWatcher.notifyFilledState();
				// setFilters replaces any filters the QQ field had with the single one from
				// AppUtils.createUrlFilter.
				qqInput.setFilters(new InputFilter[] { AppUtils
						.createUrlFilter(this) });
	}
	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void initData() {
		// 设置头栏标题
		setTitle("工作信息");
		//////// 如果是修改， 则先拉取信息//////////
		status = getIntent().getStringExtra("status");
		// dismissLoading is called only from onEventMainThread, on an event whose query result is
		// 0, so the loading indicator stays until one arrives.
		if (status.equals("1")) {
			showLoading(true, "正在更新数据，请稍等....");
			CreditInfoUploader.getInstance(this)
					.uploadReport();
		}
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_work_info;
	}

	@Override
	protected String getPageName() {
		return "普通/工作信息";
	}

	@Override
	public void onClick(View v) {
		// The three area views share the city picker and differ only by request code, 15 company,
		// 16 living, 17 register, which onActivityResult maps back.
		switch (v.getId()) {

		case R.id.work_info_company_area:
			openCityPicker(15);
			break;
		case R.id.work_info_duration:
			showDurationPicker();
			break;
		case R.id.work_info_living_area:
			openCityPicker(16);
			break;
		case R.id.work_info_register_area:
			openCityPicker(17);
			break;
		case R.id.save:
			// The event is tracked before validation, so it counts taps on Save, not successful
			// submits.
			EventTracker.trackEvent(this, "普通工作和联系人信息/工作信息-保存");
			submitWorkInfo();
			break;
		case R.id.return_btn:
			saveWorkInfo();
			break;
		default:
			break;
		}
	}

	// 返回键监听
	@Override
	public void onBackPressed() {
		// Caches the typed fields as the back arrow does, so leaving by either route keeps a
		// draft.
		super.onBackPressed();
		saveWorkInfo();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		// Each case repeats the same steps for its own workInfo fields and label, and only
		// RESULT_OK with non-null data updates anything.
		switch (requestCode) {
		case 15:
			if (resultCode == Activity.RESULT_OK && data != null) {
				
				// A missing extra yields "null", which fails the length check, so the codes keep
				// their old values while the text below still updates. Example: "123456" gives
				// province "120000", city "123400", district "123456".
				String areaCode = "" +
						data.getStringExtra("areaOrCountryCode");
				
				if (areaCode != null && areaCode.length() == 6) {
					workInfo.setCompanyProvince(areaCode.substring(0, 2)
							+ "0000");
					workInfo.setCompanyCity(areaCode.substring(0, 4) + "00");
					workInfo.setCompanyDistrict(areaCode);
				}

				String province = data.getStringExtra("provinceName");
				String city = data.getStringExtra("cityName");
				String area = data.getStringExtra("areaOrCountryName");

				// For these three city labels the city is left out of the text: province "P", city
				// "县", area "A" shows "PA"; any other city gives province, city and area joined.
				if ("县".equals(city) || "市辖区".equals(city)
						|| "自治区直辖县级行政区*".equals(city)) {
					companyAreaView.setText(province + area);
				} else {
					companyAreaView.setText(province + city + area);
				}
				
			}
			break;
		case 16:
			if (resultCode == Activity.RESULT_OK && data != null) {
				
				String areaCode = "" +
						data.getStringExtra("areaOrCountryCode");
				
				if (areaCode != null && areaCode.length() == 6) {
					workInfo.setLivingProvince(areaCode.substring(0, 2)
							+ "0000");
					workInfo.setLivingCity(areaCode.substring(0, 4) + "00");
					workInfo.setLivingDistrict(areaCode);
				}

				String province = data.getStringExtra("provinceName");
				String city = data.getStringExtra("cityName");
				String area = data.getStringExtra("areaOrCountryName");

				// Same label rule as the company case.
				if ("县".equals(city) || "市辖区".equals(city)
						|| "自治区直辖县级行政区*".equals(city)) {
					livingAreaView.setText(province + area);
				} else {
					livingAreaView.setText(province + city + area);
				}
				
			}
			break;
		case 17:
			if (resultCode == Activity.RESULT_OK && data != null) {
				
				String areaCode = "" +
						data.getStringExtra("areaOrCountryCode");
				
				if (areaCode != null && areaCode.length() == 6) {
					workInfo.setRegisterProvince(areaCode.substring(0, 2)
							+ "0000");
					workInfo.setRegisterCity(areaCode.substring(0, 4) + "00");
					workInfo.setRegisterDistrict(areaCode);
				}

				String province = data.getStringExtra("provinceName");
				String city = data.getStringExtra("cityName");
				String area = data.getStringExtra("areaOrCountryName");

				// Same label rule as the company case.
				if ("县".equals(city) || "市辖区".equals(city)
						|| "自治区直辖县级行政区*".equals(city)) {
					registerAreaView.setText(province + area);
				} else {
					registerAreaView.setText(province + city + area);
				}
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Stores all text fields, trimmed, into workInfo and caches it under "work_info" without
	 * validation, so an unfinished draft survives; area codes and duration are already in workInfo
	 * from their pickers. Finishes the activity afterward.
	 */
	private void saveWorkInfo() {
		workInfo.setCompanyName(companyNameInput.getText().toString().trim());
		workInfo.setCompanyTel(companyTelInput.getText().toString().trim());
		workInfo.setCompanyAddress(companyAddressInput.getText().toString().trim());
		workInfo.setDepartment(departmentInput.getText().toString().trim());
		workInfo.setQq(qqInput.getText().toString().trim());
		workInfo.setLivingAddress(livingAddressInput.getText().toString().trim());
		workInfo.setRegisterAddress(registerAddressInput.getText().toString().trim());
		CacheUtil.putObject("work_info", workInfo);
		this.finish();
	}
	/**
	 * Skips opening when a CityActivity is already on top of the activity stack, so a second tap
	 * cannot stack another picker.
	 */
	private void openCityPicker(int requestCode) {
		if (!(ActivityStack.getInstance().getTopActivity() instanceof CityActivity)) {
			startActivityForResult(new Intent(this, CityActivity.class), requestCode);
		}
	}

	/**
	 * Creates a new dialog on every open and reloads the adapter from durationList; a pick is
	 * handled by DurationItemClickListener, which reads durationDialog to close it.
	 */
	private void showDurationPicker() {
		durationDialog = new BankListDialog(this, R.style.Theme_normal_dialog);
		durationDialog.show();
		ListView listView = (ListView) durationDialog
				.findViewById(R.id.bank_listview);
		TextView titleView = (TextView) durationDialog.findViewById(R.id.bank_title);
		titleView.setText("入职时长");
		durationAdapter.setData(durationList);
		listView.setAdapter(durationAdapter);
		listView.setOnItemClickListener(new DurationItemClickListener(this));
	}

	/**
	 * Validates fields in a fixed order and stops at the first failure. A non-empty validator
	 * result is an error: "dataEmpty" shows the field's own message, anything else is shown as
	 * returned; an empty result stores the trimmed value. Values are stored as they pass, so if
	 * the department check fails, company name, phone and address are already in workInfo while QQ
	 * and both addresses are not.
	 */
	private void submitWorkInfo() {
		String errorMsg = null;

		errorMsg = FieldValidator.validateCompanyName(companyNameInput
				.getText().toString().trim());
		if (errorMsg.length() > 0) {
			if (errorMsg.equals("dataEmpty")) {
				ToastUtil.showText(this, "公司名称不能为空！", Toast.LENGTH_SHORT);
			} else {
				ToastUtil.showText(this, errorMsg, Toast.LENGTH_SHORT);
			}

			return;
		} else {
			workInfo.setCompanyName(companyNameInput.getText().toString()
					.trim());
		}

		errorMsg = FieldValidator.validateCompanyTel(companyTelInput.getText()
				.toString().trim());
		if (errorMsg.length() > 0) {
			if (errorMsg.equals("dataEmpty")) {
				ToastUtil.showText(this, "公司电话不能为空", Toast.LENGTH_SHORT);
			} else {
				ToastUtil.showText(this, errorMsg, Toast.LENGTH_SHORT);
			}

			return;
		} else {
			workInfo.setCompanyTel(companyTelInput.getText().toString().trim());
		}

		errorMsg = FieldValidator.validateCompanyAddress(companyAddressInput
				.getText().toString().trim());
		if (errorMsg.length() > 0) {
			if (errorMsg.equals("dataEmpty")) {
				ToastUtil.showText(this, "公司详细地址不能为空", Toast.LENGTH_SHORT);
			} else {
				ToastUtil.showText(this, errorMsg, Toast.LENGTH_SHORT);
			}

			return;
		} else {
			workInfo.setCompanyAddress(companyAddressInput.getText().toString()
					.trim());
		}

		errorMsg = FieldValidator.validateDepartment(departmentInput.getText()
				.toString().trim());
		if (errorMsg.length() > 0) {
			if (errorMsg.equals("dataEmpty")) {
				ToastUtil.showText(this, "所在部门不能为空", Toast.LENGTH_SHORT);
			} else {
				ToastUtil.showText(this, errorMsg, Toast.LENGTH_SHORT);
			}

			return;
		} else {
			workInfo.setDepartment(departmentInput.getText().toString().trim());
		}

		errorMsg = FieldValidator.validateQq(qqInput.getText().toString()
				.trim());
		if (errorMsg.length() > 0) {
			if (errorMsg.equals("dataEmpty")) {
				ToastUtil.showText(this, "QQ不能为空", Toast.LENGTH_SHORT);
			} else {
				ToastUtil.showText(this, errorMsg, Toast.LENGTH_SHORT);
			}

			return;
		} else {
			workInfo.setQq(qqInput.getText().toString().trim());
		}

		errorMsg = FieldValidator.validateLivingAddress(livingAddressInput
				.getText().toString().trim());
		if (errorMsg.length() > 0) {
			if (errorMsg.equals("dataEmpty")) {
				ToastUtil.showText(this, "现居详址不能为空", Toast.LENGTH_SHORT);
			} else {
				ToastUtil.showText(this, errorMsg, Toast.LENGTH_SHORT);
			}

			return;
		} else {
			workInfo.setLivingAddress(livingAddressInput.getText().toString()
					.trim());
		}

		errorMsg = FieldValidator.validateRegisterAddress(registerAddressInput
				.getText().toString().trim());
		if (errorMsg.length() > 0) {
			if (errorMsg.equals("dataEmpty")) {
				ToastUtil.showText(this, "户籍详址不能为空", Toast.LENGTH_SHORT);
			} else {
				ToastUtil.showText(this, errorMsg, Toast.LENGTH_SHORT);
			}

			return;
		} else {
			workInfo.setRegisterAddress(registerAddressInput.getText()
					.toString().trim());
		}

		// The picker labels are checked last and only by their shown text, not by the area codes
		// or duration code in workInfo.
		if (TextUtils.isEmpty(companyAreaView.getText().toString().trim())) {
			ToastUtil.showText(this, "公司地址不能为空！", Toast.LENGTH_SHORT);
			return;
		}
		if (TextUtils.isEmpty(durationView.getText().toString().trim())) {
			ToastUtil.showText(this, "入职时长不能为空！", Toast.LENGTH_SHORT);
			return;
		}
		if (TextUtils.isEmpty(livingAreaView.getText().toString().trim())) {
			ToastUtil.showText(this, "居住地址不能为空！", Toast.LENGTH_SHORT);
			return;
		}
		if (TextUtils.isEmpty(registerAreaView.getText().toString().trim())) {
			ToastUtil.showText(this, "户籍地址不能为空！", Toast.LENGTH_SHORT);
			return;
		}

		// Loading stays up until onEventMainThread sees a query result of 0; a submit result of
		// 4000 closes the screen.
		showLoading(true, "正在提交数据,请稍等....");
		CreditInfoUploader.getInstance(this)
				.uploadWorkInfo(workInfo);

	}

	/**
	 * EventBus calls this on the main thread, so views can be set even for events posted from the
	 * resolver threads. The checks are independent, and one event can hit several branches.
	 */
	public void onEventMainThread(BankInfoEvent event) {
		if (event.getQueryResult() == 0) {
			dismissLoading();
		}
		if (event.getQueryResult() == 4000) {
			workInfo = event.getWorkInfo();
			refreshViews();
		} else if (event.getQueryResult() == 4002
				|| event.getQueryResult() == 4001) {
			ToastUtil.showText(this, event.getMessage(), Toast.LENGTH_SHORT);
		}

		// On submit success, posts a new event with query result 4000 to the bus, then closes this
		// screen.
		if (event.getSubmitResult() == 4000) {

			BankInfoEvent mEvent = new BankInfoEvent();
			mEvent.setQueryResult(4000);

			EventBus.getDefault().post(mEvent);

			this.finish();
		} else if (event.getSubmitResult() == 4002
				|| event.getSubmitResult() == 4001) {
			ToastUtil.showText(this, event.getMessage(), Toast.LENGTH_SHORT);
		}

		// Each resolver sets one of these three statuses along with the shared areaText, so the
		// text lands only in the label for that status.
		if (event.getCompanyAreaStatus() == 4000) {
			companyAreaView.setText(event.getAreaText());
		}

		if (event.getLivingAreaStatus() == 4000) {
			livingAreaView.setText(event.getAreaText());
		}

		if (event.getRegisterAreaStatus() == 4000) {
			registerAreaView.setText(event.getAreaText());
		}

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Unregisters so the bus stops delivering events to this activity after it is destroyed.
		EventBus.getDefault().unregister(this);
	}

	/**
	 * Pushes workInfo into the views and starts a name lookup for each area whose three codes are
	 * all set; does nothing when workInfo is null.
	 */
	private void refreshViews() {
		if (workInfo != null) {
			if (durationList != null && durationList.size() > 0) {
				// The loop does not break, so if several entries share the stored code, the last
				// one's description is shown.
				for (int i = 0; i < durationList.size(); i++) {
					if (workInfo.getEmployedDuration().equals(
							durationList.get(i).getCode())) {
						durationView.setText(durationList.get(i).getDesc());
					}
				}
			}

			// Falls back to the stored description only when the label is still empty, that is
			// when no dictionary entry matched.
			if (TextUtils.isEmpty(durationView.getText().toString().trim())) {
				durationView
						.setText(workInfo.getEmployedDurationDesc() == null ? ""
								: workInfo.getEmployedDurationDesc());
			}

			companyNameInput
					.setText(workInfo.getCompanyName() == null ? ""
							: workInfo.getCompanyName());
			companyTelInput
					.setText(workInfo.getCompanyTel() == null ? ""
							: workInfo.getCompanyTel());
			companyAddressInput
					.setText(workInfo.getCompanyAddress() == null ? ""
							: workInfo.getCompanyAddress());
			departmentInput
					.setText(workInfo.getDepartment() == null ? ""
							: workInfo.getDepartment());
			qqInput.setText(workInfo.getQq() == null ? "" : workInfo
					.getQq());
			livingAddressInput.setText(workInfo.getLivingAddress() == null ? ""
					: workInfo.getLivingAddress());
			registerAddressInput.setText(workInfo.getRegisterAddress() == null ? ""
					: workInfo.getRegisterAddress());

			if (workInfo.getCompanyProvince() != null
					&& workInfo.getCompanyCity() != null
					&& workInfo.getCompanyDistrict() != null) {
				// Rebuilds the six-digit code from the first two digits of province, the middle
				// two of city and the last two of district: "120000", "123400", "123456" give
				// "123456". Each code must be at least that long.
				String areaCode = workInfo.getCompanyProvince()
						.substring(0, 2)
						+ workInfo.getCompanyCity().substring(2, 4)
						+ workInfo.getCompanyDistrict().substring(4,
								6);

				// The name lookup runs on a new thread; its result reaches companyAreaView through
				// onEventMainThread.
				new Thread(new CompanyAreaResolver(this, areaCode)).start();

			}

			if (workInfo.getLivingProvince() != null
					&& workInfo.getLivingCity() != null
					&& workInfo.getLivingDistrict() != null) {
				String areaCode = workInfo.getLivingProvince().substring(0, 2)
						+ workInfo.getLivingCity().substring(2, 4)
						+ workInfo.getLivingDistrict().substring(4, 6);

				// Same reassembly and lookup for the living area, answered into livingAreaView.
				new Thread(new LivingAreaResolver(this, areaCode)).start();
			}

			if (workInfo.getRegisterProvince() != null
					&& workInfo.getRegisterCity() != null
					&& workInfo.getRegisterDistrict() != null) {
				String areaCode = workInfo.getRegisterProvince().substring(0, 2)
						+ workInfo.getRegisterCity().substring(2, 4)
						+ workInfo.getRegisterDistrict().substring(4, 6);

				// Same reassembly and lookup for the register area, answered into
				// registerAreaView.
				new Thread(new RegisterAreaResolver(this, areaCode)).start();

			}
		}
	}
}
