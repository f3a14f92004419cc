/*
 * Collects three reference contacts for a loan application (family, work and other), each with a
 * relationship spinner, a phone field and a name field; the phone and name can also be filled by
 * picking an entry from the device contacts. On first start the fields are prefilled from the
 * shared "applyData" object. Submitting validates every field, writes each accepted value back
 * into that same object and rejects repeated numbers before starting a background submission
 * behind a progress dialog. When the user is not logged in, submit opens login first, and onResume
 * resumes the submission through checkLoginAndSubmit.
 */
package com.melmevio.ui.apply;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.Contacts;
import android.provider.ContactsContract.PhoneLookup;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.melmevio.R;
import com.melmevio.entity.ApplyData;
import com.melmevio.entity.ApplyStatus;
import com.melmevio.entity.UserInfo;
import com.melmevio.entity.Var;
import com.melmevio.net.NetworkUtil;
import com.melmevio.ui.BaseFragmentActivity;
import com.melmevio.ui.dialog.MessageDialog;
import com.melmevio.ui.fragment.ApplyFragmentUtil;
import com.melmevio.ui.widget.SpinnerButton;
import com.melmevio.util.UiUtil;
import com.melmevio.util.DialogUtil;
import com.melmevio.util.EventTracker;
import com.melmevio.util.FieldValidator;
import com.melmevio.util.FileUtil;
import com.melmevio.util.InputValidator;
import com.melmevio.util.LogUtil;
import com.melmevio.util.ToastUtil;

/**
 * Listens for clicks on the pickers, the title back button and the save button, and for focus
 * changes on the three mobile fields.
 */
public class LoanApplyContactActivity extends BaseFragmentActivity implements
		View.OnClickListener, View.OnFocusChangeListener {

	private TextView titleText;
	private ImageView backButton;
	private SpinnerButton familyRelationButton = null;
	private ImageView familyPickButton = null;
	private EditText familyMobileEdit = null;
	private EditText familyNameEdit = null;

	private SpinnerButton workRelationButton = null;
	private ImageView workPickButton = null;
	private EditText workMobileEdit = null;
	private EditText workNameEdit = null;

	private SpinnerButton otherRelationButton = null;
	private ImageView otherPickButton = null;
	private EditText otherMobileEdit = null;
	private EditText otherNameEdit = null;

	private Button submitButton = null;

	/**
	 * Makes the prefill in onStart run once per instance. onStart also runs again after returning
	 * from the contact picker or the login screen, and without this flag it would overwrite what
	 * the user picked or typed.
	 */
	private boolean dataLoaded;

	/**
	 * Opened in onCreate before bindViews, which reads its "show" key, so that order must be kept.
	 */
	SharedPreferences guidePrefs = null;
	InputMethodManager inputMethodManager;
	/**
	 * Reset to true at the start of each validateForm call and cleared whenever a field fails;
	 * validateForm itself returns a different flag.
	 */
	boolean formValid = false;
	/**
	 * Set when save is pressed while logged out, so the next onResume can continue the submission
	 * once login returns.
	 */
	public boolean pendingSubmitAfterLogin = false;
	RelativeLayout guideLayout;

	public static final int REQUEST_UNUSED_9999 = 9999;
	public static final int REQUEST_UNUSED_10000 = 10000;
	/**
	 * Each picker launches with its own request code so onActivityResult knows which group of
	 * fields to fill.
	 */
	public static final int REQUEST_PICK_FAMILY_CONTACT = 30000;
	public static final int REQUEST_PICK_WORK_CONTACT = 30001;
	public static final int REQUEST_PICK_OTHER_CONTACT = 30002;

	final Handler handler = new ContactHandler(this);

	/**
	 * One listener instance is shared by the three relationship spinners and the save button.
	 */
	View.OnTouchListener touchListener = new SpinnerTouchListener2(this);

	/**
	 * Reads the display name and a usable phone number for the picked contact. If the query
	 * returns no row, a "not found" toast is shown and the PickedContact keeps its initial values.
	 * Any exception, including a null cursor failing on moveToFirst, blanks both fields instead.
	 * The cursor is closed in the finally block on every path.
	 */
	private PickedContact readContact(final Uri contactUri,
			boolean mobileOnly) {
		PickedContact contact = new PickedContact(this);

		Cursor cursor = null;

		try {
			cursor = getContentResolver().query(contactUri, null, null, null,
					null);

			// If the cursor returned is valid, get the phone number
			if (cursor.moveToFirst()) {
				int nameFieldColumnIndex = cursor
						.getColumnIndex(PhoneLookup.DISPLAY_NAME);
				contact.name = cursor.getString(nameFieldColumnIndex);

				// The phone lookup relies on the _ID and HAS_PHONE_NUMBER columns of the row this
				// cursor is currently on.
				String validPhoneNumber = readPhoneNumber(cursor,
						mobileOnly);

				contact.phone = validPhoneNumber;
			} else {
				Toast.makeText(this, "没有找到此用户信息！", Toast.LENGTH_SHORT).show();
			}

		} catch (Exception e) {
			contact.name = "";
			contact.phone = "";
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}

		return contact;
	}

	/**
	 * Looks up every phone row of the contact and picks one. A mobile number overwrites any
	 * earlier choice, so the last mobile row wins. A home number is used only when nothing has
	 * been chosen yet and mobileOnly is false. Example: rows home "010 1234" then mobile "138
	 * 0000" give the mobile number; rows mobile then home keep the mobile number. Returns "" and
	 * shows a toast when no number qualifies.
	 */
	private String readPhoneNumber(final Cursor cursor, boolean mobileOnly) {

		String phoneNumber = "";
		if (cursor.getInt(cursor
				.getColumnIndex(Contacts.HAS_PHONE_NUMBER)) > 0) {
			String contactId = cursor.getString(cursor
					.getColumnIndex(Contacts._ID));

			// Selects the phone rows whose CONTACT_ID matches this contact, with the id passed as
			// a bound argument.
			Cursor pCur = getContentResolver().query(Phone.CONTENT_URI, null,
					Phone.CONTACT_ID + " = ?", new String[] { contactId }, null);

			try {
			if (pCur.moveToFirst()) {
				// Starts empty so the home-number rule sees no prior choice.
				phoneNumber = "";
				while (!pCur.isAfterLast()) {
					int columnIndex = pCur.getColumnIndex(Phone.NUMBER);
					int typeIndex = pCur.getColumnIndex(Phone.TYPE);
					int type = pCur.getInt(typeIndex);
					String phoneEntry = pCur.getString(columnIndex);
					switch (type) {
					case Phone.TYPE_MOBILE:
						phoneNumber = phoneEntry;
						break;
					case Phone.TYPE_HOME:
						// a home number is only taken when no number was found yet
						if (!mobileOnly && TextUtils.isEmpty(phoneNumber)) {
							phoneNumber = phoneEntry;
						}
						break;
					default:
						break;
					}

					pCur.moveToNext();
				}
				// Closed early here; the finally block checks isClosed, so the cursor is never
				// closed twice.
				if (!pCur.isClosed()) {
					pCur.close();
				}
			}
			} finally {
				if (pCur != null && !pCur.isClosed()) {
					pCur.close();
				}
			}
		}
		if (TextUtils.isEmpty(phoneNumber)) {
			if (mobileOnly) {
				ToastUtil.showText(this, "您选择的用户无移动电话",
						ToastUtil.DURATION_SHORT);
			} else {
				ToastUtil.showText(this, "您选择的用户无移动电话或家庭固定电话",
						ToastUtil.DURATION_SHORT);
			}
		} else {

			// Normalises the number: "+86 138 0013 8000" loses its prefix and is trimmed to "138
			// 0013 8000", then the next step removes the spaces to give "13800138000". Only plain
			// spaces are removed, so hyphens remain.
			if (phoneNumber.startsWith("+86")) {
				phoneNumber = phoneNumber
						.substring(3, phoneNumber.length()).trim();
			}
			phoneNumber = phoneNumber.replaceAll(" ", "");
		}
		return phoneNumber;
	}

	/**
	 * Sends event 69, then opens the system contact picker. The chosen contact URI comes back in
	 * onActivityResult under the given request code.
	 */
	private void pickContact(int requestCode) {
		EventTracker.track(this.getApplicationContext(), 69);

		Intent intent = new Intent();
		intent.setAction(Intent.ACTION_PICK);
		intent.setData(Contacts.CONTENT_URI);
		startActivityForResult(intent, requestCode);
	}

	/**
	 * Tells the caller whether the contacts were submitted, then closes the screen with the
	 * right-slide transition.
	 */
	private void finishWithResult(boolean isSubmitted) {
		if (isSubmitted) {
			this.setResult(RESULT_OK);
		} else {
			this.setResult(RESULT_CANCELED);
		}
		finish();
		UiUtil.pushRightTransition(this);
	}

	/**
	 * 绑定视图
	 */
	private void bindViews() {
		backButton = (ImageView) findViewById(R.id.title_back);
		titleText = (TextView) findViewById(R.id.titlebar_title);

		familyRelationButton = (SpinnerButton) findViewById(R.id.contact_family_relationship);
		familyMobileEdit = (EditText) findViewById(R.id.contact_family_mobile);
		familyPickButton = (ImageView) findViewById(R.id.contact_family_picker);
		familyNameEdit = (EditText) findViewById(R.id.contact_family_name);

		workRelationButton = (SpinnerButton) findViewById(R.id.contact_work_relationship);
		workMobileEdit = (EditText) findViewById(R.id.contact_work_mobile);
		workPickButton = (ImageView) findViewById(R.id.contact_work_picker);
		workNameEdit = (EditText) findViewById(R.id.contact_work_name);

		otherRelationButton = (SpinnerButton) findViewById(R.id.contact_other_relationship);
		otherMobileEdit = (EditText) findViewById(R.id.contact_other_mobile);
		otherPickButton = (ImageView) findViewById(R.id.contact_other_picker);
		otherNameEdit = (EditText) findViewById(R.id.contact_other_name);
		submitButton = (Button) findViewById(R.id.contact_save_button);

		guideLayout = (RelativeLayout) findViewById(R.id.guide_layout);
		// The guide overlay is shown while the "show" preference is absent or false, which is the
		// case on first use.
		if (guidePrefs.getBoolean("show", false)) {
			guideLayout.setVisibility(View.GONE);
		} else {
			guideLayout.setVisibility(View.VISIBLE);
		}
		guideLayout.setOnClickListener(new GuideClickListener(this));

	}

	private void initViews() {
		findViewById(R.id.yi_subnav_titlebar).setVisibility(View.VISIBLE);

		titleText.setText("联系人信息");
		backButton.setOnClickListener(this);

		// The relationship option lists for all three spinners come from the "var_data" entry in
		// the shared store; the store must already hold it, or setItems below fails.
		Var var = (Var)appc.getInstance().getData("var_data");
		familyRelationButton.setPrompt((CharSequence) "关系");
		familyRelationButton.setItems(var.getFamilyContactrelation());
		familyRelationButton.setOnTouchListener(touchListener);
		familyPickButton.setOnClickListener(this);

		workRelationButton.setPrompt((CharSequence) "关系");
		workRelationButton.setItems(var.getWorkContactrelation());
		workRelationButton.setOnTouchListener(touchListener);
		workPickButton.setOnClickListener(this);

		otherRelationButton.setPrompt((CharSequence) "关系");
		otherRelationButton.setItems(var.getOtherContactrelation());
		otherRelationButton.setOnTouchListener(touchListener);
		otherPickButton.setOnClickListener(this);

		submitButton.setOnTouchListener(touchListener);
		submitButton.setOnClickListener(this);

		// Only the mobile fields get this listener, which matters because onFocusChange casts
		// every view it receives to EditText.
		familyMobileEdit.setOnFocusChangeListener(this);
		otherMobileEdit.setOnFocusChangeListener(this);
		workMobileEdit.setOnFocusChangeListener(this);

	}

	/**
	 * 填入已填写的联系人信息
	 */
	private void fillFromApplyData() {
		// Does nothing unless both the application data and the user info are present in the
		// shared store.
		ApplyData applyData = (ApplyData) appc.getInstance().getData("applyData");
		UserInfo userInfo = (UserInfo) appc.getInstance().getData("userInfo");
		if (applyData == null || userInfo == null) {
			return;
		}

		// 家庭联系人
		if (!"-1".equals(applyData.getContact_info().getFamilyContactRelation())
				&& !TextUtils.isEmpty(applyData.getContact_info()
						.getFamilyContactRelation())) {
			familyRelationButton.setSelectedValue(applyData.getContact_info()
					.getFamilyContactRelation());
		}
		if (!TextUtils.isEmpty(applyData.getContact_info()
				.getFamilyContactMobile())) {
			// Mobile fields are cleared explicitly when no saved value exists, while name fields
			// are left untouched.
			familyMobileEdit.setText(applyData.getContact_info()
					.getFamilyContactMobile());
		} else {
			familyMobileEdit.setText("");
		}
		if (!TextUtils
				.isEmpty(applyData.getContact_info().getFamilyContactName())) {
			familyNameEdit.setText(applyData.getContact_info()
					.getFamilyContactName());
		}

		// 工作联系人
		if (!"-1".equals(applyData.getContact_info().getWorkContactRelation())
				&& !TextUtils.isEmpty(applyData.getContact_info()
						.getWorkContactRelation())) {
			workRelationButton.setSelectedValue(applyData.getContact_info()
					.getWorkContactRelation());
		}
		if (!TextUtils.isEmpty(applyData.getContact_info()
				.getWorkContactMobile())) {
			workMobileEdit.setText(applyData.getContact_info()
					.getWorkContactMobile());
		} else {
			workMobileEdit.setText("");
		}
		if (!TextUtils
				.isEmpty(applyData.getContact_info().getWorkContactName())) {
			workNameEdit.setText(applyData.getContact_info().getWorkContactName());
		}

		// 其他联系人
		if (!"-1".equals(applyData.getContact_info().getOtherContactRelation())
				&& !TextUtils.isEmpty(applyData.getContact_info()
						.getOtherContactRelation())) {
			otherRelationButton.setSelectedValue(applyData.getContact_info()
					.getOtherContactRelation());
		}
		if (!TextUtils.isEmpty(applyData.getContact_info()
				.getOtherContactMobile())) {
			otherMobileEdit.setText(applyData.getContact_info()
					.getOtherContactMobile());
		} else {
			otherMobileEdit.setText("");
		}
		if (!TextUtils
				.isEmpty(applyData.getContact_info().getOtherContactName())) {
			otherNameEdit.setText(applyData.getContact_info()
					.getOtherContactName());
		}
	}

	/**
	 * Sends event 71 on every attempt and event 72 only when validation passes, just before the
	 * network submission.
	 */
	private void submitContact() {
		EventTracker.track(this.getApplicationContext(), 71);

		if (validateForm()) {
			EventTracker.track(this.getApplicationContext(), 72);
			submitToServer();
		}
	}

	@SuppressWarnings("unused")
	private void doNothing() {
	}

	/**
	 * Checks the other, work and family contacts in that order: name, mobile, then relationship. A
	 * failing field shows its error and stores "" for a text field; a passing field stores its
	 * value in applyData. Returns true when at least one field passed and no repeated number was
	 * found. Example: a fully valid form with distinct numbers returns true, and one with work and
	 * family numbers equal returns false.
	 */
	private boolean validateForm() {
		formValid = true;

		boolean hasImput = false;
		// The shared applyData must exist here, because every branch below writes into its contact
		// info.
		ApplyData applyData = (ApplyData) appc.getInstance().getData("applyData");

		// 其他联系人信息验证
		// 其他联系人 姓名
		String otherName = otherNameEdit.getText().toString();
		if (FieldValidator.showError(this, otherNameEdit,
				InputValidator.checkName(otherName), true)) {
			applyData.getContact_info().setOtherContactName("");
			formValid = false;
		} else {
			applyData.getContact_info().setOtherContactName(
					otherNameEdit.getText().toString());
			hasImput = true;
		}
		// 其他联系人 手机号
		String otherMobile = otherMobileEdit.getText().toString();
		if (FieldValidator.showError(this, otherMobileEdit,
				InputValidator.checkMobile(otherMobile), true)) {
			applyData.getContact_info().setOtherContactMobile("");
			formValid = false;
		} else {
			applyData.getContact_info().setOtherContactMobile(
					otherMobileEdit.getText().toString());
			hasImput = true;
		}
		// 其他联系人 关系
		if (TextUtils.isEmpty(otherRelationButton.getText().toString().trim())) {
			FieldValidator.showError(this, otherRelationButton,
					"请选择您与其他联系人的关系", true);
			formValid = false;
		} else {
			applyData.getContact_info().setOtherContactRelation(
					otherRelationButton.getSelectedValue().toString());
			hasImput = true;
		}
		
		// 工作联系人信息验证
		// 工作联系人 姓名
		String workName = workNameEdit.getText().toString();
		if (FieldValidator.showError(this, workNameEdit,
				InputValidator.checkName(workName), true)) {
			applyData.getContact_info().setWorkContactName("");
			formValid = false;
		} else {
			applyData.getContact_info().setWorkContactName(
					workNameEdit.getText().toString());
			hasImput = true;
		}
		// 工作联系人 手机号
		String workMobile = workMobileEdit.getText().toString();
		if (FieldValidator.showError(this, workMobileEdit,
				InputValidator.checkMobile(workMobile), true)) {
			applyData.getContact_info().setWorkContactMobile("");
			formValid = false;
		} else {
			applyData.getContact_info().setWorkContactMobile(
					workMobileEdit.getText().toString());
			hasImput = true;
		}
		// 工作联系人 关系
		if (TextUtils.isEmpty(workRelationButton.getText().toString().trim())) {
			FieldValidator.showError(this, workRelationButton, "请选择您与工作联系人的关系", true);
			formValid = false;
		} else {
			applyData.getContact_info().setWorkContactRelation(
					workRelationButton.getSelectedValue().toString());
			hasImput = true;
		}

		// 家庭联系人信息验证
		// 家庭联系人 姓名
		String familyName = familyNameEdit.getText().toString();
		if (FieldValidator.showError(this, familyNameEdit,
				InputValidator.checkName(familyName), true)) {
			applyData.getContact_info().setFamilyContactName("");
			formValid = false;
		} else {
			applyData.getContact_info().setFamilyContactName(
					familyNameEdit.getText().toString());
			hasImput = true;
		}
		// 家庭联系人 手机号
		String familyMobile = familyMobileEdit.getText().toString();
		// The family number goes through checkPhone rather than checkMobile, which matches the
		// family picker also accepting home numbers.
		if (FieldValidator.showError(this, familyMobileEdit,
				InputValidator.checkPhone(familyMobile), true)) {
			applyData.getContact_info().setFamilyContactMobile("");
			formValid = false;
		} else {
			applyData.getContact_info().setFamilyContactMobile(
					familyMobileEdit.getText().toString());
			hasImput = true;
		}
		// 家庭联系人 关系
		if (TextUtils.isEmpty(familyRelationButton.getText().toString().trim())) {
			FieldValidator.showError(this, familyRelationButton, "请选择您与家庭联系人的关系", true);
			formValid = false;
		} else {
			applyData.getContact_info().setFamilyContactRelation(
					familyRelationButton.getSelectedValue().toString());
			hasImput = true;
		}

		if (hasImput) {
			// Two checks cover all three pairs. This one compares the other number with family and
			// work; the next one compares work with other and family. Example: work and family
			// both "13800138000" fail the second check. Each check is skipped when its own
			// left-hand number is empty.
			if (!TextUtils.isEmpty(otherMobileEdit.getText().toString())
					&& (otherMobileEdit
							.getText()
							.toString()
							.equals(familyMobileEdit.getText().toString()) || otherMobileEdit
							.getText()
							.toString()
							.equals(workMobileEdit.getText().toString()))) {
				ToastUtil.showText(this, "手机号码不能有重复",
						ToastUtil.DURATION_SHORT);
				hasImput = false;

			}
			if (!TextUtils.isEmpty(workMobileEdit.getText().toString())
					&& (otherMobileEdit
							.getText()
							.toString()
							.equals(workMobileEdit.getText().toString()) || familyMobileEdit
							.getText()
							.toString()
							.equals(workMobileEdit.getText().toString()))) {
				ToastUtil.showText(this, "手机号码不能有重复",
						ToastUtil.DURATION_SHORT);
				hasImput = false;
			}
		} else{
			// Shown only when no field passed at all.
			ToastUtil.showText(this, "请填写信息后保存", ToastUtil.DURATION_SHORT);
		}

		return hasImput;
	}

	/**
	 * Submits on a background thread only when a network is available; the progress dialog is
	 * handed to the task. When offline, only a network-error toast is shown and nothing is sent.
	 */
	private void submitToServer() {
		if (NetworkUtil.isNetworkAvailable(this)) {
			Dialog dialog = DialogUtil.showProgress(this,
					R.string.loading_submit_contactinfo, false);
			new Thread(new SubmitTask2(this, dialog)).start();
		} else {
			ToastUtil.showResource(this, R.string.error_network,
					ToastUtil.DURATION_SHORT);
		}
	}

	/**
	 * Runs after returning from login. It does nothing if the user is still logged out. Status 1
	 * shows the failed dialog, and any other status above -2 shows the duplicated dialog. Only
	 * statuses of -2 or lower go on to submitContact: 0 gives the duplicate message, while -2
	 * submits. The "applyStatus" entry must be present in the store.
	 */
	private void checkLoginAndSubmit() {
		ApplyFragmentUtil.setPending(false);

		LogUtil.logMessage("联系人信息--登录后--提交");
		if (appc.isLoggedIn()) {
			ApplyStatus applyStatus = (ApplyStatus) appc.getInstance().getData("applyStatus");
			if (applyStatus.getStatus() == 1) {
				final MessageDialog messageDialog = new MessageDialog();
				messageDialog.show(this);
				messageDialog.titleView.setText(R.string.submit_result_failed);
				messageDialog.getDialog().setCancelable(false);
				messageDialog.confirmButton.setText("好的");
				messageDialog.confirmButton
						.setOnClickListener(new LoginDialogListener(this,
								messageDialog));
			} else if (applyStatus.getStatus() > -2) {
				final MessageDialog messageDialog = new MessageDialog();
				messageDialog.show(this);
				messageDialog.titleView
						.setText(R.string.submit_result_duplicated);
				messageDialog.getDialog().setCancelable(false);
				messageDialog.confirmButton.setText("好的");
				messageDialog.confirmButton
						.setOnClickListener(new ErrorDialogListener(this,
								messageDialog));
			} else {
				submitContact();
			}
		}
	}

	/**
	 * Makes the title focusable and gives it focus, which takes focus away from any edit field.
	 */
	protected void focusTitle() {
		titleText.setFocusable(true);
		titleText.setFocusableInTouchMode(true);
		titleText.requestFocus();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Results that are cancelled or have no data are ignored. The family pick passes
		// mobileOnly false, so a home number is allowed; the work and other picks require a mobile
		// number. The dataLoaded flag keeps onStart from overwriting these values afterwards.
		if (requestCode == REQUEST_PICK_FAMILY_CONTACT
				&& resultCode == RESULT_OK && data != null) {
			PickedContact contact = readContact(data.getData(), false);
			familyMobileEdit.setText(contact.phone);
			familyNameEdit.setText(contact.name);
		} else if (requestCode == REQUEST_PICK_WORK_CONTACT
				&& resultCode == RESULT_OK && data != null) {
			PickedContact contact = readContact(data.getData(), true);
			workMobileEdit.setText(contact.phone);
			workNameEdit.setText(contact.name);
		} else if (requestCode == REQUEST_PICK_OTHER_CONTACT
				&& resultCode == RESULT_OK && data != null) {
			PickedContact contact = readContact(data.getData(), true);
			otherMobileEdit.setText(contact.phone);
			otherNameEdit.setText(contact.name);
		}

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.contact_family_picker:
			pickContact(REQUEST_PICK_FAMILY_CONTACT);
			break;
		case R.id.contact_work_picker:
			pickContact(REQUEST_PICK_WORK_CONTACT);
			break;
		case R.id.contact_other_picker:
			pickContact(REQUEST_PICK_OTHER_CONTACT);
			break;
		case R.id.title_back:
			finishWithResult(false);
			break;
		case R.id.contact_save_button:
			// When logged out, sends event 68, marks a pending submission and opens login with
			// argument 1; onResume finishes the job.
			if (appc.isLoggedIn()) {
				submitContact();
			} else {
				EventTracker.track(LoanApplyContactActivity.this.getApplicationContext(), 68);
				pendingSubmitAfterLogin = true;
				FileUtil.startLoginActivity(this, 1);
			}

			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_loan_apply_contact);
		// Mode 0 is Context.MODE_PRIVATE.
		guidePrefs = getSharedPreferences("loan_apply_contact_guide_show", 0);
		inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		bindViews();
		initViews();
		// Cleared here so the onStart that follows performs the one-time prefill.
		dataLoaded = false;
	}

	@Override
	public void onFocusChange(View view, boolean hasFocus) {
		// The cast is sound only because this listener is registered solely on the mobile
		// EditTexts.
		EditText editText = (EditText) view;
		if (hasFocus) {
			// 获得焦点移动光标
			editText.setSelection(editText.getText().length());
			switch (view.getId()) {
			case R.id.contact_family_mobile:
				EventTracker.track(this.getApplicationContext(), 69);
				break;
			case R.id.contact_work_mobile:
				EventTracker.track(this.getApplicationContext(), 69);
				break;
			case R.id.contact_other_mobile:
				EventTracker.track(this.getApplicationContext(), 69);
				break;
			}
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The hardware back key is handled like the title back button: the screen finishes with
		// RESULT_CANCELED, and the key is reported as handled.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finishWithResult(false);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Removes any validation error shown by FieldValidator so it does not remain once the
		// screen is paused.
		FieldValidator.hideError();
	}

	@Override
	public void onResume() {
		// Runs before super.onResume. The flag is cleared afterwards, so each return from login
		// triggers at most one submission attempt.
		if (pendingSubmitAfterLogin) {
			// 登录后继续提交
			checkLoginAndSubmit();
			pendingSubmitAfterLogin = false;
		}

		super.onResume();
	}

	@Override
	protected void onStart() {
		// 加载申请信息内容
		if (!dataLoaded) {
			// Placed before super.onStart and guarded by dataLoaded, so the saved application data
			// fills the form only once.
			fillFromApplyData();
			dataLoaded = true;
		}
		super.onStart();
	}

	/**
	 * 拨打电话
	 */
	@Override
	public void servicePhone(View view) {
		// Sends event 70 before the base activity handles the call.
		EventTracker.track(this.getApplicationContext(), 70);

		super.servicePhone(view);
	}

}
