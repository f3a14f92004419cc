/*
 * Runs the personal-information step of a loan application, where the user enters identity,
 * contact, education, marital, housing, address and employer details. On its first start it fills
 * the form from the cached ApplyData and UserInfo. District fields are chosen through CityActivity
 * for a result, and picking a contact fills the company phone. Focus changes check each field as
 * it is left and switch the amount fields between raw and formatted text. Submitting needs a
 * login: without one it opens login and sets loginPending, and onResume finishes the submit later.
 * validateForm writes every field into the shared cached ApplyData before startSubmitTask runs
 * SubmitTask on a background thread.
 */
package com.melmevio.ui.apply;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.PhoneLookup;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.melmevio.R;
import com.melmevio.app.ActivityStack;
import com.melmevio.entity.ApplyData;
import com.melmevio.entity.ApplyStatus;
import com.melmevio.entity.UserInfo;
import com.melmevio.entity.Var;
import com.melmevio.net.NetworkUtil;
import com.melmevio.ui.BaseFragmentActivity;
import com.melmevio.ui.CityActivity;
import com.melmevio.ui.dialog.MessageDialog;
import com.melmevio.ui.fragment.ApplyFragmentUtil;
import com.melmevio.ui.widget.SpinnerButton;
import com.melmevio.util.AmountTextWatcher;
import com.melmevio.util.UiUtil;
import com.melmevio.util.DialogUtil;
import com.melmevio.util.EventTracker;
import com.melmevio.util.FieldValidator;
import com.melmevio.util.FileUtil;
import com.melmevio.util.IdCardUtil;
import com.melmevio.util.InputValidator;
import com.melmevio.util.LogUtil;
import com.melmevio.util.ToastUtil;

import java.util.Calendar;

/**
 * Is both the click listener and the focus listener for its own views, so onClick and
 * onFocusChange switch on view ids.
 */
public class LoanApplyUserActivity extends BaseFragmentActivity implements
		View.OnClickListener, View.OnFocusChangeListener {

	/**
	 * Each pair swaps an editable row for a read-only text row once the identity card validation
	 * state is 3.
	 */
	LinearLayout nameEditLayout,nameTextLayout,idCardEditLayout,idCardTextLayout;

	private ImageView backButton;
	EditText nameEdit = null;
	private TextView titleView, nameText = null;
	private EditText idCardEdit = null;
	private TextView idCardText = null;
	TextView homeDistrictText, hukouDistrictText,
			workDistrictText;
	private ImageView homeDistrictIcon;
	private EditText  hukouAddressEdit;
	private ImageView hukouDistrictIcon;
	private EditText qqEdit, creditLimitEdit, annualIncomeEdit,
			homeAddressEdit;
	private SpinnerButton houseButton, degreeButton, maritalButton;

	private EditText  companyNameEdit,
			 workAddressEdit,
			departmentEdit, positionEdit;
	EditText companyTelEdit;
	TextView workingTimeText;
	private SpinnerButton companyTypeButton;
	private Button submitButton = null;

	 /**
	  * Guards onStart so the form is filled from the cache only once per activity instance.
	  */
	 private boolean dataLoaded ;
	 
	/**
	 * Request codes passed to startActivityForResult, used by onActivityResult to tell which
	 * picker is returning.
	 */
	public static final int REQUEST_CONTACT = 10;
	public static final int REQUEST_HOME_DISTRICT = 11;
	public static final int REQUEST_WORK_DISTRICT = 12;
	public static final int REQUEST_HUKOU_DISTRICT = 13;

	public static final int MSG_WORK_DISTRICT = 10002;
	public static final int MSG_HOME_DISTRICT = 10000;
	public static final int MSG_HUKOU_DISTRICT = 10001;

	/**
	 * District codes from CityActivity; these codes, not the displayed text, are what validateForm
	 * stores. They start as empty strings so a field that was never picked stores an empty code.
	 */
	String hukouCode = "";
	String hukouProvinceName;
	String hukouCityName;
	String hukouAreaName;
	String workCode = "";
	String workProvinceName;
	String workCityName;
	String workAreaName;
	String homeCode = "";
	String homeProvinceName;
	String homeCityName;
	String homeAreaName;

	/**
	 * Obtained in onCreate before any listener is wired, because onFocusChange uses it to hide the
	 * keyboard for the company phone field.
	 */
	InputMethodManager inputMethodManager;

	/**
	 * Set to true at the start of validateForm and cleared by any field that fails, so it records
	 * whether every field passed on the last run.
	 */
	boolean formValid = false;

	/**
	 * Set just before the login screen opens; onResume reads it to run restoreAfterLogin once,
	 * then clears it.
	 */
	public boolean loginPending = false;

	/**
	 * Must run after setContentView and before setupListeners, because every later method uses
	 * these fields without null checks.
	 */
	private void bindViews(){
		
		backButton = (ImageView) findViewById(R.id.back_button);
		titleView = (TextView) findViewById(R.id.titlebar_title);

		nameEdit =  (EditText) findViewById(R.id.name_value);
		idCardEdit =  (EditText) findViewById(R.id.idcard_value);
		
		nameText = (TextView) findViewById(R.id.name_text_value);
		idCardText = (TextView) findViewById(R.id.idcard_text_value);
		
		qqEdit =  (EditText) findViewById(R.id.qq);
		creditLimitEdit = (EditText) findViewById(R.id.quota_creditcard);
		annualIncomeEdit =  (EditText) findViewById(R.id.annual_income);

		degreeButton = (SpinnerButton) findViewById(R.id.education);
		maritalButton = (SpinnerButton) findViewById(R.id.marriage);
		houseButton = (SpinnerButton) findViewById(R.id.real_estate);

		homeDistrictIcon = (ImageView) findViewById(R.id.home_district_icon);
		hukouDistrictText = (TextView) findViewById(R.id.hukou_district_text_value);
		hukouAddressEdit =  (EditText) findViewById(R.id.hukou_district_value);
		hukouDistrictIcon = (ImageView) findViewById(R.id.hukou_district_icon);

		homeDistrictText = (TextView) findViewById(R.id.home_district_text_value);
		homeAddressEdit = (EditText) findViewById(R.id.home_district_value);

		companyNameEdit = (EditText) findViewById(R.id.work_company_text_value);
		companyTypeButton  = (SpinnerButton) findViewById(R.id.company_type);
		workDistrictText =  (TextView) findViewById(R.id.work_address_text_value);
		workAddressEdit = (EditText) findViewById(R.id.work_address_value);
		companyTelEdit =  (EditText) findViewById(R.id.company_tel_value);
		departmentEdit =  (EditText) findViewById(R.id.department_value);
		positionEdit =  (EditText) findViewById(R.id.position_value);
		workingTimeText =  (TextView) findViewById(R.id.working_time_value);

		submitButton =  (Button) findViewById(R.id.submit_button_bottom);
		nameEditLayout = (LinearLayout) findViewById(R.id.name_layout);
		nameTextLayout = (LinearLayout) findViewById(R.id.name_text_layout);
		idCardEditLayout = (LinearLayout) findViewById(R.id.idcard_layout);
		idCardTextLayout = (LinearLayout) findViewById(R.id.idcard_text_layout);
		
	}
	
	/**
	 * Sets input filters, focus, key and touch listeners and a separate AmountTextWatcher on each
	 * field, and loads the spinner items from the cached Var. The cache must hold a Var under
	 * "var_data", or the getDegree call fails on a null reference.
	 */
	private void setupListeners(){
		findViewById(R.id.common_c_titlebar_symbox).setVisibility(View.VISIBLE);
		titleView.setText("个人信息");
		backButton.setOnClickListener(this);
		// 姓名
		nameEdit.setFilters(new InputFilter[] { FileUtil
				.nameFilter(this) });
		nameEdit.setOnFocusChangeListener(this);
		nameEdit.setOnKeyListener(fieldKeyListener);
		nameEdit.addTextChangedListener(new AmountTextWatcher(
				nameEdit));

		// 身份证

		idCardEdit.setFilters(new InputFilter[] { FileUtil
				.idCardFilter(this) });
		idCardEdit.setOnFocusChangeListener(this);
		idCardEdit.setOnKeyListener(fieldKeyListener);
		idCardEdit.addTextChangedListener(new AmountTextWatcher(
				idCardEdit));

	

		qqEdit.setFilters(new InputFilter[] { FileUtil
				.qqFilter(this) });

		qqEdit.setOnFocusChangeListener(this);
		qqEdit.setOnKeyListener(fieldKeyListener);
		qqEdit.addTextChangedListener(new AmountTextWatcher(qqEdit));

		// The same Var instance supplies the items for all four spinner buttons: degree, marital,
		// house and company type.
		Var var = (Var) appc.getCache().get("var_data");

		degreeButton.setTitle((CharSequence) getString(R.string.degree));
		degreeButton.setItems(var.getDegree());
		degreeButton.setOnTouchListener(spinnerTouchListener);

		maritalButton.setTitle((CharSequence) getString(R.string.marriage));
		maritalButton.setItems(var.getMarital());
		maritalButton.setOnTouchListener(spinnerTouchListener);

		houseButton.setTitle((CharSequence) getString(R.string.real_estate));
		houseButton.setItems(var.getHouse());
		houseButton.setOnTouchListener(spinnerTouchListener);

		
		creditLimitEdit.setFilters(new InputFilter[] { FileUtil
				.creditLimitFilter(this) });
		creditLimitEdit.setOnKeyListener(fieldKeyListener);
		creditLimitEdit.addTextChangedListener(new AmountTextWatcher(
				creditLimitEdit));
		
		annualIncomeEdit.setFilters(new InputFilter[] { FileUtil.annualIncomeFilter(this) });
		annualIncomeEdit.setOnKeyListener(fieldKeyListener);
		annualIncomeEdit.addTextChangedListener(new AmountTextWatcher(
				annualIncomeEdit));
		companyTypeButton.setTitle((CharSequence) getString(R.string.work_company_type));
		companyTypeButton.setItems(var.getWorkerCompanyType());
		companyTypeButton.setOnTouchListener(spinnerTouchListener);

		// A district row opens the picker through onClick, and its touch and key listeners are
		// shared instances created as field initializers, so they already exist when this runs.
		homeDistrictText.setOnClickListener(this);
		homeDistrictText.setOnTouchListener(districtTouchListener);
		homeDistrictText.setOnKeyListener(fieldKeyListener);
		homeDistrictIcon.setOnClickListener(this);
		homeAddressEdit.setOnFocusChangeListener(this);

		homeAddressEdit.setOnKeyListener(fieldKeyListener);
		homeAddressEdit.addTextChangedListener(new AmountTextWatcher(
				homeAddressEdit));

		hukouDistrictText.setOnClickListener(this);
		hukouDistrictText.setOnTouchListener(districtTouchListener);
		hukouDistrictText.setOnKeyListener(fieldKeyListener);
		hukouDistrictIcon.setOnClickListener(this);
		hukouAddressEdit.setOnFocusChangeListener(this);
		hukouAddressEdit.setOnKeyListener(fieldKeyListener);
		hukouAddressEdit.addTextChangedListener(new AmountTextWatcher(
				hukouAddressEdit));

		workDistrictText.setOnClickListener(this);
		workDistrictText.setOnTouchListener(districtTouchListener);
		workDistrictText.setOnKeyListener(fieldKeyListener);
		workAddressEdit.setOnFocusChangeListener(this);
		workAddressEdit.setOnKeyListener(fieldKeyListener);
		workAddressEdit.addTextChangedListener(new AmountTextWatcher(
				workAddressEdit));

		companyNameEdit.setOnFocusChangeListener(this);

		companyNameEdit.setOnKeyListener(fieldKeyListener);
		companyNameEdit.addTextChangedListener(new AmountTextWatcher(
				companyNameEdit));

		
		departmentEdit.setOnFocusChangeListener(this);
		departmentEdit.setOnKeyListener(fieldKeyListener);
		departmentEdit.addTextChangedListener(new AmountTextWatcher(
				departmentEdit));

		positionEdit.setOnFocusChangeListener(this);
		positionEdit.setOnKeyListener(fieldKeyListener);
		positionEdit.addTextChangedListener(new AmountTextWatcher(
				positionEdit));

		workingTimeText.setOnTouchListener(spinnerTouchListener);
		workingTimeText.setOnClickListener(this);
		
		// Company phone gets no focus listener here, only the address touch listener and an amount
		// watcher after UiUtil configures it.
		UiUtil.setupEditText(this,companyTelEdit);
		companyTelEdit.setOnTouchListener(addressTouchListener);
		companyTelEdit.addTextChangedListener(new AmountTextWatcher(
				companyTelEdit));

		// Submit shares the spinner touch listener with the buttons and the working-time field;
		// its action comes from onClick.
		submitButton.setOnTouchListener(spinnerTouchListener);
		submitButton.setOnClickListener(this);
	}

	/**
	 * Resolves a picked contact URI into a name and a work phone number. If the query finds no
	 * row, it shows a toast and returns the ContactInfo as constructed. If the query throws, name
	 * and phone are set to empty strings. The cursor is closed in every case.
	 */
	private ContactInfo readContact(Uri p_Cursor) {
		Cursor tempCursor = null;
		ContactInfo mContactInfo = new ContactInfo(this);
		try {

			// Uses only the first row of the result; a URI for one contact gives one row.
			tempCursor = getContentResolver().query(p_Cursor, null, null, null,
					null);
			if (tempCursor.moveToFirst()) {

				// 取得联系人名字
				int nameFieldColumnIndex = tempCursor
						.getColumnIndex(PhoneLookup.DISPLAY_NAME);
				mContactInfo.name = tempCursor.getString(nameFieldColumnIndex);

				// Reads the phone while the cursor is still on that first row, because readPhone
				// takes the contact id and the has-number flag from the current row.
				mContactInfo.phone = readPhone(tempCursor);

			} else {
				Toast.makeText(this, "没有找到此用户信息！",
						Toast.LENGTH_SHORT).show();
			}
		} catch (Exception e) {
			// Blanks both fields so the caller sets an empty company phone instead of a stale
			// value.
			mContactInfo.name = "";
			mContactInfo.phone = "";
			e.printStackTrace();
		} finally {
			if (tempCursor != null) {
				tempCursor.close();
			}
		}
		return mContactInfo;
	}

	// 读取通信录的电话号码

	private String readPhone(Cursor tempCursor) {
		// Looks up the contact's numbers by contact id and keeps only work-type numbers. Returns
		// an empty string when the contact has none.
		String phoneNO = "";
		int columnIndex;
		int phoneType;
		// 取得联系人的_id
		String contactID = "";
		// Skips the second query when the contact has no phone numbers at all, so phoneNO stays
		// empty and no toast is shown.
		if (tempCursor.getInt(tempCursor
				.getColumnIndex(PhoneLookup.HAS_PHONE_NUMBER)) > 0) {
			// The _ID of the lookup row is placed straight into the selection string as the
			// CONTACT_ID filter for the Phone table.
			contactID = tempCursor.getString(tempCursor
					.getColumnIndex(PhoneLookup._ID));
			// 取得电话号码(可能存在多个号码)
			Cursor phone = getContentResolver().query(Phone.CONTENT_URI, null,
					Phone.CONTACT_ID + " = " + contactID, null, null);
			String strPhoneNumber = "";
			// An empty phone cursor skips both the loop and the "no work phone" toast.
			if (phone.moveToFirst()) {
				while (!phone.isAfterLast()) {
					columnIndex = phone.getColumnIndex(Phone.NUMBER);

					// 只要单位电话：优先取工作电话，其次取公司总机或工作传真
					phoneType = phone.getInt(phone.getColumnIndex(Phone.TYPE));
					strPhoneNumber = phone.getString(columnIndex);

					// A TYPE_WORK number wins at once and stops the scan. Company-main and
					// work-fax numbers are kept only as fallbacks, and a later one replaces an
					// earlier one. For rows [work fax A, mobile B, work C] the result is C; for
					// [company main A, work fax B] it is B.
					if (phoneType == Phone.TYPE_WORK) {
						phoneNO = strPhoneNumber;
						break;
					} else if (phoneType == Phone.TYPE_COMPANY_MAIN
							|| phoneType == Phone.TYPE_FAX_WORK) {
						phoneNO = strPhoneNumber;
					}

					phone.moveToNext();

				}
				// Reached after the loop runs to the end with no work, company-main or work-fax
				// number, or when the only such value was empty.
				if (TextUtils.isEmpty(phoneNO))
					ToastUtil.showText(this, "您选择的用户无单位电话", ToastUtil.DURATION_SHORT);
			}
			// Closes the number cursor on the normal path; the outer cursor is closed by
			// readContact's finally block.
			if (!phone.isClosed()) {
				phone.close();
			}

		}
		return phoneNO;
	}

	/**
	 * Built at construction, before onCreate, so setupListeners can attach it; one instance serves
	 * every field.
	 */
	View.OnKeyListener fieldKeyListener = new FieldKeyListener(this);

	/**
	 * Does not start the picker when CityActivity is already the top activity, so a quick double
	 * tap cannot stack two pickers for one request.
	 */
	private void openCityPicker (int requestCode){	
		if(!(ActivityStack.getInstance().getTopActivity() instanceof CityActivity)){
			Intent intent2 = new Intent(this, CityActivity.class);
			startActivityForResult(intent2, requestCode);
		}
	}
	/**
	 * Each result branch acts only on RESULT_OK with non-null data, so a cancelled picker leaves
	 * codes and names unchanged.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		case REQUEST_CONTACT:
			if (resultCode == RESULT_OK && data != null) {
				// The phone comes from readContact, which may be empty; that empty value replaces
				// whatever the company phone field held.
				ContactInfo contact = readContact(data.getData());
				companyTelEdit.setText(contact.phone);

			}
			break;
		case REQUEST_HOME_DISTRICT:
		
			if (resultCode == RESULT_OK && data != null) {
				// The extras "areaOrCountryCode", "provinceName", "cityName" and
				// "areaOrCountryName" are the keys CityActivity's result uses here.
				homeCode = data.getStringExtra("areaOrCountryCode");
				homeProvinceName = data.getStringExtra("provinceName");
				homeCityName = data.getStringExtra("cityName");
				homeAreaName = data.getStringExtra("areaOrCountryName");
				// Message what 11 goes to handler after the home fields are set; work and hukou
				// use 22 and 33.
				handler.obtainMessage(11).sendToTarget();
				// 公司所在地未填时沿用家庭住址所在地
				if(TextUtils.isEmpty(workDistrictText.getText().toString())){
					// Copies the home district to work only while the work district text is still
					// empty, so a work district the user already chose is kept.
					workCode = data.getStringExtra("areaOrCountryCode");
					workProvinceName = data.getStringExtra("provinceName");
					workCityName = data.getStringExtra("cityName");
					workAreaName = data.getStringExtra("areaOrCountryName");
					// Sends what 22 so the work district follows the copied values, just as when
					// it is picked directly.
					handler.obtainMessage(22).sendToTarget();
				}
			}
			break;
			
		case REQUEST_WORK_DISTRICT:
			
			if (resultCode == RESULT_OK && data != null) {
				workCode = data.getStringExtra("areaOrCountryCode");
				workProvinceName = data.getStringExtra("provinceName");
				workCityName = data.getStringExtra("cityName");
				workAreaName = data.getStringExtra("areaOrCountryName");
				handler.obtainMessage(22).sendToTarget();
			}
			break;
		case REQUEST_HUKOU_DISTRICT:
			if (resultCode == RESULT_OK && data != null) {
				hukouCode = data.getStringExtra("areaOrCountryCode");
				hukouProvinceName = data.getStringExtra("provinceName");
				hukouCityName = data.getStringExtra("cityName");
				hukouAreaName = data.getStringExtra("areaOrCountryName");
				handler.obtainMessage(33).sendToTarget();
			}
			break;
		}
	}

	/**
	 * Sets RESULT_OK or RESULT_CANCELED for the caller, then finishes and applies the right-push
	 * transition; both the back button and the back key pass false.
	 */
	private void finishWithResult(boolean b) {
		if (b)
			setResult(RESULT_OK);
		else
			setResult(RESULT_CANCELED);
		finish();
		UiUtil.pushRightTransition(this);
	}

	/**
	 * These touch listeners and the handler are instance initializers, so they exist before
	 * onCreate wires them.
	 */
	View.OnTouchListener addressTouchListener = new AddressTouchListener(this);

	View.OnTouchListener districtTouchListener = new DistrictTouchListener(
			this);
	View.OnTouchListener spinnerTouchListener = new ButtonTouchListener(this);
	/**
	 * The target of the district messages 11, 22 and 33 posted in onActivityResult.
	 */
	final Handler handler = new ActivityHandler(this);

	/**
	 * The home icon and the home text share a case, and so do the two hukou views, so both views
	 * of a row open the same picker request.
	 */
	@Override
	public void onClick(View arg0) {
		switch (arg0.getId()) {
		case R.id.back_button:
			finishWithResult(false);
			break;
		case R.id.home_district_icon:
		case R.id.home_district_text_value:
			openCityPicker(REQUEST_HOME_DISTRICT);
			break;
		case R.id.hukou_district_icon:
		case R.id.hukou_district_text_value:
			openCityPicker(REQUEST_HUKOU_DISTRICT);
			break;
		case R.id.work_address_text_value:
			openCityPicker(REQUEST_WORK_DISTRICT);
			break;

		case R.id.working_time_value:
			showWorkingTimePicker();
			break;
		case R.id.submit_button_bottom:

			// Without a login, submit records event 52, sets loginPending and opens login with
			// request 1; the form is submitted after the return through onResume and
			// restoreAfterLogin.
			if (appc.isLogin()) {
				submitForm();
			} else {
				EventTracker.onEvent(getApplicationContext(), 52);
				// 用户跳转到登陆
				loginPending = true;
				FileUtil.startLogin(this, 1);

			}

			break;

		default:
			break;
		}
	}

	/**
	 * Opens a date picker seeded with the working time already entered, or with today's date if
	 * there is none.
	 */
	private void showWorkingTimePicker() {
		DatePickerDialog.OnDateSetListener dateListener;
		// The field text is expected as three dash-separated numeric parts (year, month, day);
		// Integer.valueOf throws on a part that is not numeric.
		String bought = workingTimeText.getText().toString();
		Calendar cal = Calendar.getInstance();
		int toyear = cal.get(Calendar.YEAR);
		int tomonth = cal.get(Calendar.MONTH);
		int today = cal.get(Calendar.DAY_OF_MONTH);
		int year = toyear;
		int month = tomonth + 1;
		int day = today;

		/**
		 * 查看用户是否选择了日期 若是，取以前设置的值
		 * 否则，取系统提供的值
		 */
		String[] temp = bought.split("-");

		// An empty field gives a split of length 1, so it falls to today's values.
		if (!TextUtils.isEmpty(bought) && temp.length == 3) {
			year = Integer.valueOf(temp[0]);
			// Stored months are one-based but DatePickerDialog months are zero-based, so a middle
			// part of 3 becomes month index 2.
			month = Integer.valueOf(temp[1]) - 1;
			day = Integer.valueOf(temp[2]);
		} else {
			// Uses the zero-based calendar month as is; the month + 1 set above is replaced here
			// and never reaches the dialog.
			year = toyear;
			month = tomonth;
			day = today;
		}

		// The listener receives today's year, one-based month and day, not the date the dialog
		// opens on.
		dateListener = new BirthDatePickedListener(this, toyear, tomonth + 1,
				today);

		/**
		 * 弹出选择日期对话框
		 */
		new DatePickerDialog(this, dateListener, year, month, day).show();
	}

	/**
	 * Event 54 is recorded before validation and event 55 only when validateForm returns true,
	 * just before the network submit.
	 */
	private void submitForm() {
		EventTracker.onEvent(this.getApplicationContext(), 54);
		boolean valid = validateForm();
		// A false result shows a toast; error markers for individual fields come from the
		// FieldValidator calls inside validateForm.
		if (valid) {
			EventTracker.onEvent(this.getApplicationContext(), 55);
			startSubmitTask();
		} else {
			ToastUtil.showText(this, "请填写信息后保存", ToastUtil.DURATION_SHORT);
		}
	}

	private void clearForm() {
	}

	/**
	 * Clearing focus fires onFocusChange(false) for registered fields, which validates them one
	 * after another until the first error popup shows.
	 */
	public void clearFocuses(View v) {
		this.nameEdit.clearFocus();
		this.idCardEdit.clearFocus();
		this.qqEdit.clearFocus();
		this.annualIncomeEdit.clearFocus();
		this.creditLimitEdit.clearFocus();
		this.homeAddressEdit.clearFocus();
		this.hukouAddressEdit.clearFocus();
		this.companyNameEdit.clearFocus();
		this.workAddressEdit.clearFocus();
		this.companyTelEdit.clearFocus();
		this.departmentEdit.clearFocus();
		this.positionEdit.clearFocus();
	}

	/**
	 * Checks each field and writes it into the cached ApplyData, storing an empty string for any
	 * field that fails. A true return from FieldValidator.checkError counts as a failure.
	 * Districts store picked codes, spinners store selected values, amounts are stored unformatted
	 * and working time is stored through FileUtil.formatDate.
	 */
	private boolean validateForm() {
		// 表单验证成功的标志字段
		formValid = true;
		// 提交用的data对象
		ApplyData data = (ApplyData) appc.getCache().get("applyData");
		// Becomes true once any non-identity field passes; name and ID card passing do not set it.
		boolean needUpload = false;

		String workingTime = workingTimeText.getText().toString();
		String workingTimeError = InputValidator.validateWorkingTime(workingTime);
		// 先判断表单上的数据是否符合规则
		if (FieldValidator.checkError(this, workingTimeText, workingTimeError, true)) {// FieldValidator是做输入框验证的

			// 验证失败，置数据对象的相应字段为空字符串
			data.getUser_info().setWorkingTime("");
			// 表单总验证标志位为false
			formValid = false;
		} else {// 验证成功，写入格式化后的工作时间
			// Stores the working time reformatted by FileUtil.formatDate, not the displayed text.
			data.getUser_info().setWorkingTime(
					FileUtil.formatDate(workingTimeText.getText().toString()));
			needUpload = true;
		}

		String position = positionEdit.getText().toString();
		String positionError = InputValidator.validatePosition(position);
		if (FieldValidator.checkError(this, positionEdit, positionError, true)) {
			data.getUser_info().setPosition("");
			formValid = false;
		} else {
			data.getUser_info().setPosition(positionEdit.getText().toString());
			needUpload = true;
		}

		String department = departmentEdit.getText().toString();
		String departmentError = InputValidator.validateDepartment(department);
		if (FieldValidator.checkError(this, departmentEdit, departmentError, true)) {
			data.getUser_info().setDepartment("");
			formValid = false;
		} else {
			data.getUser_info().setDepartment(
					departmentEdit.getText().toString());
			needUpload = true;
		}

		String companyTel = companyTelEdit.getText().toString();
		String companyTelError = InputValidator.validateCompanyTel(companyTel);

		if (FieldValidator.checkError(this, companyTelEdit, companyTelError, true)) {
			data.getUser_info().setWorkerCompanyTel("");
			formValid = false;
		} else {
			data.getUser_info().setWorkerCompanyTel(
					companyTelEdit.getText().toString());
			needUpload = true;
		}

		String workAddress = workAddressEdit.getText().toString();
		String workAddressError = InputValidator.validateWorkAddress(workAddress);
		if (FieldValidator.checkError(this, workAddressEdit, workAddressError, true)) {
			data.getUser_info().setWorkerDetailAddress("");
			formValid = false;
		} else {
			data.getUser_info().setWorkerDetailAddress(
					workAddressEdit.getText().toString());
			needUpload = true;
		}

		String workDistrict = workDistrictText.getText().toString();
		String workDistrictError = InputValidator.validateWorkDistrict(workDistrict);
		if (FieldValidator.checkError(this, workDistrictText, workDistrictError, true)) {
			data.getUser_info().setWorkerCompanyDistrict("");
			formValid = false;
		} else {
			// The displayed district text only has to pass validation; the value stored is
			// workCode from the last picker result.
			data.getUser_info().setWorkerCompanyDistrict(workCode);
			needUpload = true;
		}

		// Spinner buttons are checked by their trimmed display text; when it is non-empty,
		// getSelectedValue supplies the value that is stored.
		if (TextUtils.isEmpty(companyTypeButton.getText().toString().trim())) {
			FieldValidator.checkError(this, companyTypeButton, "请选择单位性质",
					true);
			formValid = false;
		} else {
			data.getUser_info().setWorkerCompanyType(
					companyTypeButton.getSelectedValue().toString());
			needUpload = true;
		}

		String workCompanyName = companyNameEdit.getText().toString();
		String workCompanyNameError = InputValidator.validateCompanyName(workCompanyName);
		if (FieldValidator.checkError(this, companyNameEdit, workCompanyNameError, true)) {
			data.getUser_info().setWorkerCompanyName("");
			formValid = false;
		} else {
			data.getUser_info().setWorkerCompanyName(
					companyNameEdit.getText().toString());
			needUpload = true;
		}

		String hukouAddress = hukouAddressEdit.getText().toString();
		String hukouAddressError = InputValidator.validateHukouAddress(hukouAddress);
		if (FieldValidator.checkError(this, hukouAddressEdit, hukouAddressError, true)) {
			data.getUser_info().setHukouDetailAddress("");
			formValid = false;
		} else {
			data.getUser_info().setHukouDetailAddress(
					hukouAddressEdit.getText().toString());
			needUpload = true;
		}

		String hukouDistrict = hukouDistrictText.getText().toString();
		String hukouDistrictError = InputValidator.validateHukouDistrict(hukouDistrict);
		if (FieldValidator.checkError(this, hukouDistrictText, hukouDistrictError, true)) {
			data.getUser_info().setHukouDistrict("");
			formValid = false;
		} else {
			data.getUser_info().setHukouDistrict(hukouCode);
			needUpload = true;
		}

		String homeAddress = homeAddressEdit.getText().toString();
		String homeAddressError = InputValidator.validateHomeAddress(homeAddress);
		if (FieldValidator.checkError(this, homeAddressEdit, homeAddressError, true)) {
			data.getUser_info().setHomeDetailAddress("");
			formValid = false;
		} else {
			data.getUser_info().setHomeDetailAddress(
					homeAddressEdit.getText().toString());
			needUpload = true;
		}

		String homeDistrict = homeDistrictText.getText().toString();
		String homeDistrictError = InputValidator.validateHomeDistrict(homeDistrict);
		if (FieldValidator.checkError(this, homeDistrictText, homeDistrictError, true)) {
			data.getUser_info().setHomeDistrict("");
			formValid = false;
		} else {
			data.getUser_info().setHomeDistrict(homeCode);
			needUpload = true;
		}

		if (TextUtils.isEmpty(maritalButton.getText().toString().trim())) {
			FieldValidator.checkError(this, maritalButton, "请选择婚姻状况",
					true);
			formValid = false;
		} else {
			data.getUser_info().setMarital(maritalButton.getSelectedValue().toString());
			needUpload = true;
		}

		if (TextUtils.isEmpty(degreeButton.getText().toString().trim())) {
			FieldValidator.checkError(this, degreeButton, "请选择最高学历",
					true);
			formValid = false;
		} else {
			data.getUser_info().setDegree(degreeButton.getSelectedValue().toString());
			needUpload = true;
		}

		if (TextUtils.isEmpty(houseButton.getText().toString().trim())) {
			FieldValidator.checkError(this, houseButton, "请选择房产状况",
					true);
			formValid = false;
		} else {
			data.getUser_info().setHouse(houseButton.getSelectedValue().toString());
			needUpload = true;
		}

		String creditLimit = creditLimitEdit.getText().toString();
		String creditLimitError = InputValidator.validateCreditLimit(creditLimit);
		if (FieldValidator.checkError(this, creditLimitEdit, creditLimitError, true)) {
			data.getUser_info().setLimitCreditCard("");
			formValid = false;
		} else {
			// Strips amount formatting before storing, the reverse of formatAmount in
			// fillFormFromData and onFocusChange.
			data.getUser_info().setLimitCreditCard(FileUtil.unformatAmount(creditLimitEdit.getText().toString()));
			needUpload = true;
		}

		String annualIncome = annualIncomeEdit.getText().toString();
		String annualIncomeError = InputValidator.validateAnnualIncome(annualIncome);
		if (FieldValidator.checkError(this, annualIncomeEdit, annualIncomeError, true)) {
			data.getUser_info().setAnnualIncome("");
			formValid = false;
		} else {

			data.getUser_info().setAnnualIncome(FileUtil.unformatAmount(annualIncomeEdit.getText().toString()));
			needUpload = true;
		}

		String qq = qqEdit.getText().toString();
		String qqError = InputValidator.validateQq(qq);
		if (FieldValidator.checkError(this, qqEdit, qqError, true)) {
			data.getUser_info().setBorrowerQQ("");
			formValid = false;
		} else {
			data.getUser_info().setBorrowerQQ(
					qqEdit.getText().toString());
			needUpload = true;
		}

		// ID card and name are validated on trimmed text, but the ID card stored below is the
		// untrimmed field text.
		String id = this.idCardEdit.getText().toString().trim();
		String householdName = nameEdit.getText().toString().trim();
		String idError = IdCardUtil.validate(id);
		String householdNameError = InputValidator.validateName(householdName);
		// Name and ID card are checked last, so they are written even when other fields failed.
		if (FieldValidator.checkError(this, idCardEdit, idError, true)) {
			data.getUser_info().setIdCard("");
			formValid = false;
		} else {
			// Passing identity fields do not set needUpload; they count only through the return
			// expression below.
			data.getUser_info().setIdCard(
					this.idCardEdit.getText().toString());
		}
		if (FieldValidator.checkError(this, nameEdit, householdNameError, true)) {
			data.getUser_info().setBorrowName("");
			formValid = false;
		} else {
			data.getUser_info().setBorrowName(nameEdit.getText().toString());
		}

		// Returns true when both name and ID card pass, whatever the other fields did; otherwise
		// it returns needUpload. With an invalid ID card and a valid QQ the result is true, and
		// with every field failing it is false.
		return (TextUtils.isEmpty(idError) && TextUtils.isEmpty(householdNameError)) ? true : needUpload;

	}

	/**
	 * With no network it shows a toast and submits nothing; otherwise SubmitTask runs on a new
	 * thread and is handed the progress dialog.
	 */
	private void startSubmitTask() {
		if (NetworkUtil.isNetworkAvailable(this)) {
			Dialog dialog = DialogUtil
					.showProgress(this, R.string.apply_submiting, false);
			// The task holds this activity and the dialog, so it runs off the UI thread while the
			// progress dialog shows.
			SubmitTask submitTask = new SubmitTask(this, dialog);
			new Thread(submitTask).start();
		} else {
			ToastUtil.showResource(this, R.string.menu_notification,
					ToastUtil.DURATION_SHORT);
		}
	}

	/**
	 * The order matters: the layout is inflated before bindViews looks up views, and views are
	 * bound before setupListeners uses them.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_loan_apply_user);
		inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		// inputMethodManager is assigned first because focus handling can call it as soon as
		// listeners are attached.
		bindViews();
		setupListeners();
		dataLoaded = false;
	}

	/**
	 * Fills the form before super.onStart on the first start only, so returning from the city
	 * picker or from login keeps the user's edits.
	 */
	@Override
	protected void onStart() {
		if(!dataLoaded){
			fillFormFromData();
			dataLoaded = true;
		}
		super.onStart();
	}

	/**
	 * Writes the cached name and ID card into both the editable and the read-only views; the cache
	 * must hold applyData.
	 */
	protected void fillNameAndId() {
		ApplyData data = (ApplyData) appc.getCache().get("applyData");
		nameEdit.setText(data.getUser_info().getBorrowName());
		nameText.setText(data.getUser_info().getBorrowName());
		idCardEdit.setText(data.getUser_info().getIdCard());
		idCardText.setText(data.getUser_info().getIdCard());
	}

	/**
	 * Makes the title focusable and gives it focus, which takes focus away from whichever input
	 * field held it.
	 */
	protected void requestFocusOnTitle(){
		titleView.setFocusable(true);
		titleView.setFocusableInTouchMode(true);
		titleView.requestFocus();
	}

	/**
	 * Fills each field from the cached application only when that stored value is non-empty, and
	 * for spinners and districts only when it is also not "-1". Nothing is filled unless both
	 * applyData and userInfo are cached.
	 */
	private void fillFormFromData() {
		ApplyData data = (ApplyData) appc.getCache().get("applyData");
		UserInfo user = (UserInfo) appc.getCache().get("userInfo");
		// Either cache entry missing leaves the whole form at its layout defaults.
		if (data!=null&&user!=null) {
			if (!TextUtils.isEmpty(data.getUser_info().getBorrowName())) {
				nameEdit.setText(data.getUser_info().getBorrowName());
				nameText.setText(data.getUser_info().getBorrowName());
				// With validation state 3 the name and ID card rows switch to read-only text
				// views.
				if(user.getIdCardValidationState() == 3){
				nameEditLayout.setVisibility(View.GONE);
				nameTextLayout.setVisibility(View.VISIBLE);
				}
			}
			if (!TextUtils.isEmpty(data.getUser_info().getIdCard())) {
				idCardEdit.setText(data.getUser_info().getIdCard());
				idCardText.setText(data.getUser_info().getIdCard());
				if(user.getIdCardValidationState() == 3){
					idCardEditLayout.setVisibility(View.GONE);
					idCardTextLayout.setVisibility(View.VISIBLE);
					}
			}
			if (!TextUtils.isEmpty(data.getUser_info().getBorrowerQQ())) {
				qqEdit.setText(data.getUser_info().getBorrowerQQ());
			}
			// "-1" counts the same as empty for spinner values and district codes, so no selection
			// is restored for it.
			if (!"-1".equals(data.getUser_info().getDegree())&&!TextUtils.isEmpty(data.getUser_info()
					.getDegree())) {

				degreeButton.setSelectedValue(data.getUser_info().getDegree());

			}
			if (!"-1".equals(data.getUser_info().getMarital())&&!TextUtils.isEmpty(data.getUser_info()
					.getMarital())) {

				maritalButton.setSelectedValue(data.getUser_info().getMarital());
			}
			if (!"-1".equals(data.getUser_info().getHouse())&&!TextUtils.isEmpty(data.getUser_info()
					.getHouse())) {

				houseButton.setSelectedValue(data.getUser_info().getHouse());
			}

			// Amounts are shown formatted with the decimal input type, the same state
			// onFocusChange leaves on focus loss; focus gain reverses it.
			if (!TextUtils.isEmpty(data.getUser_info().getLimitCreditCard())) {
				String str = FileUtil.formatAmount(data.getUser_info()
						.getLimitCreditCard(), 0);
				this.creditLimitEdit.setInputType(InputType.TYPE_NUMBER_FLAG_DECIMAL);
				creditLimitEdit.setText(str);

			}
			if (!TextUtils.isEmpty(data.getUser_info().getAnnualIncome())) {
				String str = FileUtil.formatAmount(
						data.getUser_info()
						.getAnnualIncome(), 0);
				this.annualIncomeEdit.setInputType(InputType.TYPE_NUMBER_FLAG_DECIMAL);
				annualIncomeEdit.setText(str);
			}
			// District rows become non-focusable, and their display text is resolved on a
			// background loader thread instead of on the UI thread.
			if (!TextUtils.isEmpty(data.getUser_info().getHomeDistrict())&&!"-1".equals(data.getUser_info().getHomeDistrict())) {
				homeDistrictText.setFocusable(false);
				homeDistrictText.setFocusableInTouchMode(false);

				// The loaders hold this activity; each district field that has a code gets its own
				// thread.
				new Thread(new HomeDistrictLoader(this)).start();

			}

			if (!TextUtils.isEmpty(data.getUser_info().getHukouDistrict())&&!"-1".equals(data.getUser_info().getHukouDistrict())) {

				hukouDistrictText.setFocusable(false);
				hukouDistrictText.setFocusableInTouchMode(false);

				new Thread(new HukouDistrictLoader(this)).start();

			}

			if (!TextUtils.isEmpty(data.getUser_info()
					.getHukouDetailAddress())) {
				hukouAddressEdit.setText(data.getUser_info()
						.getHukouDetailAddress());
			}
			if (!TextUtils.isEmpty(data.getUser_info()
					.getHomeDetailAddress())) {
				homeAddressEdit.setText(data.getUser_info()
						.getHomeDetailAddress());
			}
			if (!TextUtils.isEmpty(data.getUser_info()
					.getWorkerCompanyName())) {
				companyNameEdit.setText(data.getUser_info()
						.getWorkerCompanyName());
			}

			if (!"-1".equals(data.getUser_info().getWorkerCompanyType())&&!TextUtils.isEmpty(data.getUser_info().getWorkerCompanyType())) {
				companyTypeButton.setSelectedValue(data.getUser_info()
						.getWorkerCompanyType());
			}
			if (!TextUtils.isEmpty(data.getUser_info().getDepartment())) {
				departmentEdit.setText(data.getUser_info()
						.getDepartment());
			}
			if (!TextUtils.isEmpty(data.getUser_info().getPosition())) {
				positionEdit.setText(data.getUser_info().getPosition());
			}

			if (!TextUtils.isEmpty(data.getUser_info()
					.getWorkerCompanyDistrict())&&!"-1".equals(data.getUser_info()
					.getWorkerCompanyDistrict())) {

				workDistrictText.setFocusable(false);
				workDistrictText.setFocusableInTouchMode(false);
				new Thread(new WorkDistrictLoader(this)).start();
			}

			if (!TextUtils.isEmpty(data.getUser_info()
					.getWorkerDetailAddress())) {
				workAddressEdit.setText(data.getUser_info()
						.getWorkerDetailAddress());
			}
			if (!TextUtils.isEmpty(data.getUser_info()
					.getWorkerCompanyTel())) {
				companyTelEdit.setText(data.getUser_info()
						.getWorkerCompanyTel());
			}
			if (!TextUtils.isEmpty(data.getUser_info()
					.getWorkingTime())) {
				workingTimeText.setText(data.getUser_info()
						.getWorkingTime());
			}

		}
		

	}

	// 登陆成功跳入这里的方法
	private void restoreAfterLogin() {
		// Runs from onResume after the login screen returns. A status of 1 shows the checking
		// dialog; any other status above -2 shows the has-loan dialog; -2 or lower locks the
		// verified identity rows and submits the form.
		ApplyFragmentUtil.setNeedRefresh(false);
		LogUtil.logMessage("个人信息--登录后--提交");
		// If the user backed out of login without logging in, nothing happens and the form stays
		// as it was.
		if (appc.isLogin()) {
			ApplyStatus status = (ApplyStatus) appc.getCache().get("applyStatus");

			// The cache must hold an ApplyStatus under "applyStatus" once logged in, because
			// getStatus is called without a null check.
			if (status.getStatus() == 1) {

				MessageDialog md = new MessageDialog();

				md.show(this);

				md.messageView.setText(R.string.apply_checking);
				md.getAlertDialog().setCancelable(false);
				md.confirmButton.setText("好的");
				md.confirmButton.setOnClickListener(new StatusDismissListener(this, md));


			}
			else if (status.getStatus() > -2) {
				// The dialog cannot be cancelled, so it leaves only through its confirm button and
				// ProfileDismissListener.
				MessageDialog md = new MessageDialog();

				md.show(this);

				md.messageView.setText(R.string.apply_has_loan);
				md.getAlertDialog().setCancelable(false);
				md.confirmButton.setText("好的");
				// dialog消失的时候生效的监听器
				md.confirmButton.setOnClickListener(new ProfileDismissListener(this,md));


			}
			else {

				// Read again after login, because the cache may now hold the logged-in user's
				// validation state.
				ApplyData data = (ApplyData) appc.getCache().get("applyData");
				UserInfo user = (UserInfo) appc.getCache().get("userInfo");
				if (data!=null&&user!=null) {
					if(user.getIdCardValidationState() == 3){
						nameEdit.setText(data.getUser_info().getBorrowName());
						nameText.setText(data.getUser_info().getBorrowName());
					nameEditLayout.setVisibility(View.GONE);
					nameTextLayout.setVisibility(View.VISIBLE);
					}
					if(user.getIdCardValidationState() == 3){
						idCardEdit.setText(data.getUser_info().getIdCard());
						idCardText.setText(data.getUser_info().getIdCard());
						idCardEditLayout.setVisibility(View.GONE);
						idCardTextLayout.setVisibility(View.VISIBLE);
						}
					// Goes through submitForm, so validation and the same event ids apply as for a
					// direct tap.
					submitForm();
				}
			}

		}

	}

	/**
	 * On gaining focus, puts the caret at the end and shows raw digits in the amount fields. On
	 * losing focus, puts the caret at the start and checks the field, unless an error popup is
	 * already showing.
	 */
	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		// The cast requires that every view registered with this listener is an EditText.
		EditText temp = (EditText) v;
		if (hasFocus) {
			// Called before the amount branches, which move the caret to the end again after
			// replacing the text.
			temp.setSelection(temp.getText().length());
			// unformatAmount removes the formatting and the plain number input type is set, so
			// editing works on bare digits; setText is followed by a new selection because
			// replacing the text resets the caret.
			if (v.getId() == R.id.quota_creditcard) {
				String str = FileUtil.unformatAmount(creditLimitEdit.getText()
						.toString());
				this.creditLimitEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
				creditLimitEdit.setText(str);
				creditLimitEdit.setSelection(creditLimitEdit.getText()
						.length());
			}
			if (v.getId() == R.id.annual_income) {
				String str = FileUtil
						.unformatAmount(annualIncomeEdit.getText().toString());
				this.annualIncomeEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
				annualIncomeEdit.setText(str);
				annualIncomeEdit.setSelection(annualIncomeEdit.getText()
						.length());
			}

			// The company phone field hides the soft keyboard when it gains focus.
			if (v.getId() == R.id.company_tel_value) {
				inputMethodManager.hideSoftInputFromWindow(
						v.getWindowToken(), 0);
			}
			
		} else {
			// Returns the caret to the start so the beginning of a long value stays visible.
			temp.setSelection(0);
			// While an error popup is open, a second focus loss does not validate, so at most one
			// error is shown at a time.
			if(FieldValidator.isErrorShowing())  return ;
			int i = v.getId();
			switch (i) {
			case R.id.name_value:
				FieldValidator.checkError(this, v,InputValidator.validateName(
						nameEdit.getText().toString()),hasFocus);
			
				break;
			case R.id.qq:
				FieldValidator.checkError(this, v,InputValidator.validateQq(
						qqEdit.getText().toString()),hasFocus);
			
				break;
			// The amount is reformatted and the decimal input type restored before validation, so
			// the validator checks the formatted text.
			case R.id.annual_income:

				String annualIncome2 = FileUtil.formatAmount(annualIncomeEdit
						.getText().toString(), 0);
				this.annualIncomeEdit
						.setInputType(InputType.TYPE_NUMBER_FLAG_DECIMAL);
				annualIncomeEdit.setText(annualIncome2);
				FieldValidator.checkError(this, v,
						InputValidator.validateAnnualIncome(annualIncome2), hasFocus);

				break;
			case R.id.quota_creditcard:

				String creditCard = FileUtil.formatAmount(creditLimitEdit
						.getText().toString(), 0);
				this.creditLimitEdit
						.setInputType(InputType.TYPE_NUMBER_FLAG_DECIMAL);
				creditLimitEdit.setText(creditCard);
				FieldValidator.checkError(this, v,
						InputValidator.validateCreditLimit(creditCard), hasFocus);
				break;

			case R.id.home_district_text_value:
				FieldValidator.checkError(this, v, InputValidator.validateHomeDistrict(
						homeDistrictText.getText().toString()), hasFocus);
				break;

			case R.id.home_district_value:
				FieldValidator.checkError(this, v, InputValidator.validateHomeAddress(
						homeAddressEdit.getText().toString()), hasFocus);
				break;

			case R.id.hukou_district_text_value:
				FieldValidator.checkError(this, v, InputValidator.validateHukouDistrict(
						hukouDistrictText.getText().toString()), hasFocus);
				break;

			case R.id.hukou_district_value:
				FieldValidator.checkError(this, v, InputValidator.validateHukouAddress(
						hukouAddressEdit.getText().toString()), hasFocus);
				break;

			case R.id.work_company_text_value:
				String workCompanyName = (companyNameEdit.getText()
						.toString());
				FieldValidator.checkError(this, v, InputValidator.validateCompanyName(
						workCompanyName), hasFocus);
				
				break;
			case R.id.work_address_text_value:

				FieldValidator.checkError(this,v, InputValidator.validateWorkDistrict(
						workDistrictText.getText().toString()), hasFocus);
				break;

			case R.id.work_address_value:
				FieldValidator.checkError(this, v, InputValidator.validateWorkAddress(
						workAddressEdit.getText().toString()), hasFocus);
				break;

			case R.id.company_tel_value:
				FieldValidator.checkError(this, v, InputValidator.validateCompanyTel(
						companyTelEdit.getText().toString()), hasFocus);
				
				break;

			case R.id.department_value:
				FieldValidator.checkError(this, v, InputValidator.validateDepartment(
						departmentEdit.getText().toString()), hasFocus);
				break;

			case R.id.position_value:
				FieldValidator.checkError(this, v, InputValidator.validatePosition(
						positionEdit.getText().toString()), hasFocus);
				break;

			case R.id.working_time_value:
				FieldValidator.checkError(this, v, InputValidator.validateWorkingTime(
						workingTimeText.getText().toString()), hasFocus);
				break;

			// Leaving the ID card field checks the ID card and then QQ against the same view, so
			// the QQ result is reported on the ID card field.
			case R.id.idcard_value:
				FieldValidator.checkError(this, v, IdCardUtil.validate(
						idCardEdit.getText().toString()), hasFocus);
				// 随后同样校验QQ
				FieldValidator.checkError(this, v,InputValidator.validateQq(
						qqEdit.getText().toString()),hasFocus);
				break;
			}

		}

	}
	

		
	

	/**
	 * Removes any field error popup when the screen stops being in the foreground.
	 */
	@Override
	protected void onPause() {
		super.onPause(); 
		FieldValidator.dismissError();
	}
	/**
	 * Runs restoreAfterLogin before super.onResume, then clears the flag so a later resume does
	 * not submit again.
	 */
	@Override
	protected void onResume() {
		if(loginPending){
			restoreAfterLogin();
			loginPending = false;
		}
		super.onResume();
		
	}

	/**
	 * The back key behaves like the title bar back button: it finishes with RESULT_CANCELED and
	 * consumes the event.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {

			finishWithResult(false);
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	/**
	 * Keeps the parent's service phone handling and records event 53 afterwards.
	 */
	@Override
	public void servicePhone(View arg0) {
		super.servicePhone(arg0);
		EventTracker.onEvent(getApplicationContext(), 53);
	}


}
