/*
 * Runs the upload-materials screen for a loan application, which has four picture slots: ID front,
 * ID back, bank statement and credit report. On start it binds the views and routes every click to
 * onClick. refreshImages then combines stored paths from ImageDao for the logged-in account with
 * the shared ApplyStatus to choose each slot's background and its done flag. Tapping a slot while
 * logged in opens CropImageActivity with request 60002. Gallery (60000) and camera (60001) results
 * are also forwarded there, and any 60002 return reloads the slots and writes the flags back into
 * ApplyStatus. When logged out, a tap sets pendingReload and starts login, so onResume later
 * reloads and shows a status dialog; the static currentViewFlag carries the chosen slot between
 * calls.
 */
package com.melmevio.ui.apply;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.melmevio.CreditPersonApplication;
import com.melmevio.R;
import com.melmevio.core.db.ImageDao;
import com.melmevio.entity.ApplyData;
import com.melmevio.entity.ApplyStatus;
import com.melmevio.entity.UserInfo;
import com.melmevio.ui.BaseFragmentActivity;
import com.melmevio.ui.CropImageActivity;
import com.melmevio.ui.apply.report.InformationActivity;
import com.melmevio.ui.dialog.MessageDialog;
import com.melmevio.ui.fragment.ApplyFragmentUtil;
import com.melmevio.util.StoragePaths;
import com.melmevio.util.UiUtil;
import com.melmevio.util.EventTracker;
import com.melmevio.util.FieldValidator;
import com.melmevio.util.FileUtil;
import com.melmevio.util.KeyNormalizer;
import com.melmevio.util.LogUtil;
import com.melmevio.util.ToastUtil;

import java.io.File;
import java.util.ArrayList;

/**
 * Implements both listener interfaces itself, so every clickable view wired in setListeners
 * dispatches by id through onClick; the focus callback is empty.
 */
public class LoanApplyPictureActivity extends BaseFragmentActivity implements
		View.OnClickListener, View.OnFocusChangeListener {

	/**
	 * Static, so the value outlives this instance; the 60001 result branch reads it to find the
	 * camera file under StoragePaths.SCREENSHOTS_DIR.
	 */
	private static String cameraImageName = "";

	private RelativeLayout identityHeadLayout = null; // 照片上的身份证正面布局
	private RelativeLayout identityBackLayout = null;
	private RelativeLayout bankWaterLayout = null;
	private RelativeLayout creditReportLayout = null;

	/**
	 * 用来处理剪切图
	 */
	private static int currentViewFlag = 0;

	// 返回小图片的图片列表
	ArrayList<String> identityHeadPaths = new ArrayList<String>();
	ArrayList<String> identityBackPaths = new ArrayList<String>();
	ArrayList<String> bankWaterPaths = new ArrayList<String>();
	ArrayList<String> creditReportPaths = new ArrayList<String>();

	/**
	 * Set just before a login is started from a slot or the submit button; onResume consumes it
	 * once to reload the slots and show the status dialog.
	 */
	public boolean pendingReload = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.loan_apply_materials);
		// Views must be bound first, since setListeners and refreshImages dereference these fields
		// straight away.
		bindViews();
		setListeners();
		refreshImages();
		showCreditReportTip();
	}

	/**
	 * 查看如何获取信用报告提示对话框
	 */
	private void showCreditReportTip() {
		// The shown-flag lives on the application object, so once set it suppresses the tip for
		// every later instance of this screen.
		if (!CreditPersonApplication.getInstance().isCreditTipShown()) {
			// 查询认证状态
			UserInfo userInfo = (UserInfo) appc.getInstance().get("userInfo");
			ApplyData applyData = (ApplyData) appc.getInstance().get("applyData");
			// The tip appears unless three things hold: userInfo exists, its ID-card validation
			// state is exactly 3, and the stored application data has a non-empty ID card number.
			// A missing userInfo or applyData also leads to the dialog, and short-circuit || keeps
			// applyData from being dereferenced when it is null.
			if (userInfo == null
					|| userInfo.getIdCardValidationState() != 3
					|| applyData == null
					|| FileUtil.isEmpty(applyData.getUser_info().getIdCard())) {

				// 设置此次加载已提示弹框
				CreditPersonApplication.getInstance().setCreditTipShown(true);

				// 显示弹框提示
				MessageDialog dialog = new MessageDialog();
				// Text and listeners are set after showTwoButton, and both listener objects
				// receive this activity and the dialog so they can act on both.
				dialog.showTwoButton(this);
				dialog.messageText.setText("信用报告可在网上查询，是否查看如何获得？");
				dialog.getCancelButton().setText("取消");
				dialog.getCancelButton().setOnClickListener(new CreditTipCancelListener(this, dialog));
				dialog.getConfirmButton().setText("确认");
				dialog.getConfirmButton().setOnClickListener(new CreditTipConfirmListener(this, dialog));
			}
		}
	}

	@Override
	public void servicePhone(View v) {
		super.servicePhone(v);
		// The base class handles the service-phone tap first, then tracking event 65 is recorded.
		EventTracker.onEvent(getApplicationContext(), 65);
	}

	private TextView identityHeadText;
	private TextView identityBackText;
	private TextView bankWaterText;
	private TextView creditReportText;

	private ImageView identityHeadImage;
	private ImageView identityBackImage;
	private ImageView bankWaterImage;
	private ImageView creditReportImage;

	private LinearLayout informationLayout; // 个人信息
	private Button submitButton; // 提交申请

	private ImageView backButton; // 返回按钮
	private TextView titleText; // 标题

	private void bindViews() {
		backButton = (ImageView) findViewById(R.id.nav_back);
		titleText = (TextView) findViewById(R.id.page_name);

		identityHeadText = (TextView) findViewById(R.id.identity_card_head_upload_text);
		identityBackText = (TextView) findViewById(R.id.identity_card_back_upload_text);
		bankWaterText = (TextView) findViewById(R.id.bank_water_upload_text);
		creditReportText = (TextView) findViewById(R.id.credit_report_upload_text);

		identityHeadImage = (ImageView) findViewById(R.id.identity_card_head_view);
		identityBackImage = (ImageView) findViewById(R.id.identity_card_back_view);
		bankWaterImage = (ImageView) findViewById(R.id.bank_water_view);
		creditReportImage = (ImageView) findViewById(R.id.credit_report_view);

		identityHeadLayout = (RelativeLayout) findViewById(R.id.identity_card_head_layout);
		identityBackLayout = (RelativeLayout) findViewById(R.id.identity_card_back_layout);
		bankWaterLayout = (RelativeLayout) findViewById(R.id.bank_water_layout);
		creditReportLayout = (RelativeLayout) findViewById(R.id.credit_report_layout);

		informationLayout = (LinearLayout) findViewById(R.id.information_layout);
		submitButton = (Button) findViewById(R.id.submit_button);
	}

	/**
	 * Besides wiring clicks, this makes the back container visible and sets the page title; all
	 * six listeners are this activity.
	 */
	private void setListeners() {
		((View) findViewById(R.id.nav_back_container)).setVisibility(View.VISIBLE);
		titleText.setText("资料上传");

		backButton.setOnClickListener(this);

		identityHeadLayout.setOnClickListener(this);
		identityBackLayout.setOnClickListener(this);
		bankWaterLayout.setOnClickListener(this);
		creditReportLayout.setOnClickListener(this);

		informationLayout.setOnClickListener(this);
		submitButton.setOnClickListener(this);
	}

	public void refreshImages() {

		// Uses the logged-in user's account as the key for every DAO lookup below, so a login must
		// be present when this runs.
		String mPhone = ((CreditPersonApplication) getApplication())
				.getLoginUser().getAccount();
		identityHeadPaths = ImageDao.getInstance(this)
				.getIdentityHeadPaths(mPhone);
		identityBackPaths = ImageDao.getInstance(this)
				.getIdentityBackPaths(mPhone);
		bankWaterPaths = ImageDao
				.getInstance(this).getBankWaterPaths(mPhone);
		creditReportPaths = ImageDao
				.getInstance(this).getCreditReportPaths(mPhone);
		ApplyStatus status = (ApplyStatus) appc.getInstance()
				.get("applyStatus");

		// Without a stored ApplyStatus the path lists are still replaced, but backgrounds and done
		// flags keep their previous values.
		if (status != null) {
			// A slot counts as done when the status field is 1 or at least one stored path exists.
			// For example, status 0 with one saved path still gives upload_id1 and
			// identityHeadDone true, and only status not 1 with zero paths gives the empty
			// background.
			if (status.getIdentity_card_head_path_list() != 1
					&& identityHeadPaths.size() <= 0) {

				identityHeadImage.setBackgroundResource(R.drawable.upload_id);
				identityHeadDone = false;
			} else {
				identityHeadImage
						.setBackgroundResource(R.drawable.upload_id1);
				identityHeadDone = true;
			}

			if (status.getIdentity_card_back_path_list() != 1
					&& identityBackPaths.size() <= 0) {

				identityBackImage.setBackgroundResource(R.drawable.upload_id2);
				identityBackDone = false;
			} else {
				identityBackImage
						.setBackgroundResource(R.drawable.upload_id11);
				identityBackDone = true;
			}

			if (status.getBank_water_path_list() != 1
					&& bankWaterPaths.size() <= 0) {
				bankWaterImage.setBackgroundResource(R.drawable.bank_book);
				bankWaterDone = false;
			} else {
				bankWaterImage.setBackgroundResource(R.drawable.bank_book1);
				bankWaterDone = true;
			}

			if (status.getCredit_report_path_list() != 1
					&& creditReportPaths.size() <= 0) {
				creditReportImage.setBackgroundResource(R.drawable.credit_report);
				creditReportDone = false;
			} else {
				creditReportImage.setBackgroundResource(R.drawable.credit_report1);
				creditReportDone = true;
			}
		}

	}

	/**
	 * Mirrors the four done flags into the shared ApplyStatus as 1 or 0. It runs right after
	 * refreshImages in the 60002 branch so the flags are current, and it expects applyStatus to be
	 * in the shared store.
	 */
	private void updateApplyStatus() {
		ApplyStatus status = (ApplyStatus) appc.getInstance()
				.get("applyStatus");
		if (identityHeadDone) {
			status.setIdentity_card_head_path_list(1);
		}else{
			status.setIdentity_card_head_path_list(0);
		}
		if (identityBackDone) {
			status.setIdentity_card_back_path_list(1);
		}else{
			status.setIdentity_card_back_path_list(0);
		}
		if (bankWaterDone) {
			status.setBank_water_path_list(1);
		}else{
			status.setBank_water_path_list(0);
		}
		if (creditReportDone) {
			status.setCredit_report_path_list(1);
		}else{
			status.setCredit_report_path_list(0);
		}
		// data_status becomes 1 when all four slots are done, 0 when none are, and 2 for any mix;
		// for example, two of four done gives 2.
		if (identityHeadDone && identityBackDone && bankWaterDone
				&& creditReportDone) {
			status.setData_status(1);
		} else if (!identityHeadDone && !identityBackDone && !bankWaterDone
				&& !creditReportDone) {
			status.setData_status(0);
		} else {
			status.setData_status(2);
		}
	}

	/**
	 * These flags are written only by refreshImages, read by updateApplyStatus, and passed to
	 * openCropper as the background extra.
	 */
	private boolean identityHeadDone = false;
	private boolean identityBackDone = false;
	private boolean bankWaterDone = false;
	private boolean creditReportDone = false;

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request 60000 returns a picked image URI, which is turned into a file path and sent to
		// the cropper under request 60002.
		if ((requestCode == 60000)
				&& (resultCode == RESULT_OK)) {

			if (data != null) {
				Uri originalUri = data.getData();
				String imagePath = null;
				// A URI with an authority is resolved through the content resolver's DATA column;
				// one without an authority is treated in the else branch as a direct file path
				// with no image-type check.
				if (!TextUtils.isEmpty(originalUri.getAuthority())) {
					Cursor cursor = null;
					try {
						cursor = getContentResolver()
								.query(originalUri,
										new String[] { MediaStore.Images.Media.DATA },
										null, null, null);
						if (cursor == null) {
							ToastUtil.showText(
									LoanApplyPictureActivity.this,
									"图片没找到",
									ToastUtil.DURATION_SHORT);
							// Returning inside try still runs the finally block, which has nothing
							// to close here because cursor is null.
							return;
						}
						cursor.moveToFirst();
						imagePath = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
					} finally {
						if (cursor != null) {
							cursor.close();
						}
					}

					LogUtil.logMessage("path=" + imagePath);

					// Only paths FileUtil accepts as images go on to the cropper; anything else
					// gets the notice2 toast.
					if (FileUtil.isImageFile(imagePath)) {
						Intent intent = new Intent(
								LoanApplyPictureActivity.this,
								CropImageActivity.class);
						Bundle bundle = new Bundle();
						// 返回剪切图后的图片响应图片的使用
						bundle.putInt("view_flag", currentViewFlag);
						// 把图片的路径传到剪切页面
						ArrayList<String> stringArrayList = new ArrayList<String>();
						stringArrayList.add(imagePath);
						bundle.putStringArrayList("path_list", stringArrayList);
						intent.putExtras(bundle);
						// The cropper learns the target slot from currentViewFlag, which is left
						// by the most recent slot tap.
						startActivityForResult(intent, 60002);

					} else {
						Toast.makeText(LoanApplyPictureActivity.this,
								getString(R.string.loan_apply_picture_notice2),
								Toast.LENGTH_SHORT).show();
					}
				} else {
					LogUtil.logMessage("path=" + originalUri.getPath());

					Intent intent = new Intent(
							LoanApplyPictureActivity.this,
							CropImageActivity.class);
					Bundle bundle = new Bundle();
					// 返回剪切图后的图片响应图片的使用
					bundle.putInt("view_flag", currentViewFlag);
					// 把图片的路径传到剪切页面
					ArrayList<String> stringArrayList = new ArrayList<String>();
					stringArrayList.add(originalUri.getPath());
					bundle.putStringArrayList("path_list", stringArrayList);

					intent.putExtras(bundle);
					startActivityForResult(intent, 60002);
				}
			}

		} else if ((requestCode == 60001)
				&& (resultCode == RESULT_OK)) {
			// For a camera capture, the file location is rebuilt from the screenshots directory
			// and the static cameraImageName, creating the directory if it is absent; the absolute
			// path goes to the cropper.
			File sdPath = new File(StoragePaths.SCREENSHOTS_DIR);
			if (!sdPath.exists()) {
				sdPath.mkdirs();
			}
			File file = new File(sdPath, cameraImageName);
			LogUtil.logMessage("path=" + file.getAbsolutePath());

			Intent intent1 = new Intent(LoanApplyPictureActivity.this,
					CropImageActivity.class);
			Bundle bundle1 = new Bundle();
			ArrayList<String> stringArrayList = new ArrayList<String>();
			stringArrayList.add(file.getAbsolutePath());
			bundle1.putStringArrayList("path_list", stringArrayList);
			bundle1.putInt("view_flag", currentViewFlag);
			intent1.putExtras(bundle1);
			startActivityForResult(intent1, 60002);
		} else if (requestCode == 60002) {
			refreshImages();
			updateApplyStatus();
		}
	}

	@Override
	public void onClick(View view) {
		// Each slot records its own tracking event, then either opens the cropper or, when logged
		// out, records event 56, sets pendingReload and starts login with argument 2.
		switch (view.getId()) {
		case R.id.information_layout:
			EventTracker.onEvent(getApplicationContext(), 62);
			startActivity(new Intent(LoanApplyPictureActivity.this,
					InformationActivity.class));
			UiUtil.pushLeftTransition(LoanApplyPictureActivity.this);
			break;
		case R.id.identity_card_head_layout:
			// 进入资料上传管理的照片上传界面
			EventTracker.onEvent(getApplicationContext(), 57);
			if (appc.isLogin()) {
				// Slot flags are 0 for ID front, 13 for ID back, 3 for bank statement and 8 for
				// credit report. They are stored in the static field so that later 60000 and 60001
				// results forward the same flag.
				currentViewFlag = 0;
				openCropper(currentViewFlag, identityHeadPaths, identityHeadDone);
			} else {
				EventTracker.onEvent(getApplicationContext(), 56);
				pendingReload = true;
				FileUtil.startLogin(this, 2);
			}
			break;
		case R.id.identity_card_back_layout:
			EventTracker.onEvent(getApplicationContext(), 58);
			if (appc.isLogin()) {
				currentViewFlag = 13;
				openCropper(currentViewFlag, identityBackPaths, identityBackDone);
			} else {
				EventTracker.onEvent(getApplicationContext(), 56);
				pendingReload = true;
				FileUtil.startLogin(this, 2);
			}
			break;
		case R.id.bank_water_layout:
			EventTracker.onEvent(getApplicationContext(), 59);
			if (appc.isLogin()) {
				currentViewFlag = 3;
				openCropper(currentViewFlag, bankWaterPaths, bankWaterDone);
			} else {
				EventTracker.onEvent(getApplicationContext(), 56);
				pendingReload = true;
				FileUtil.startLogin(this, 2);
			}
			break;
		case R.id.credit_report_layout:
			EventTracker.onEvent(getApplicationContext(), 60);
			if (appc.isLogin()) {
				currentViewFlag = 8;
				openCropper(currentViewFlag, creditReportPaths, creditReportDone);
			} else {
				EventTracker.onEvent(getApplicationContext(), 56);
				pendingReload = true;
				FileUtil.startLogin(this, 2);
			}
			break;
		case R.id.nav_back:
			finishWithResult(false);
			break;
		case R.id.submit_button:
			// When logged in, submit leaves the screen with RESULT_CANCELED, exactly like the back
			// button.
			if (appc.isLogin()) {
				finishWithResult(false);
			} else {
				EventTracker.onEvent(getApplicationContext(), 56);
				pendingReload = true;
				FileUtil.startLogin(this, 2);
			}
			break;
		}
	}

	/**
	 * Runs from onResume after a login detour and first clears the apply refresh flag. Status 1
	 * gets the storestatus1 text with ApplyStatusConfirmListener, any other status above -2 (such
	 * as 0 or -1) gets the storestatus text with StoreStatusConfirmListener, and -2 or below shows
	 * nothing. Both dialogs are non-cancelable.
	 */
	private void showSubmitStatus() {
		ApplyFragmentUtil.setNeedRefresh(false);
		LogUtil.logMessage("资料信息--登录后--提交");
		// 如果已登录
		if (appc.isLogin()) {
			ApplyStatus status = (ApplyStatus) appc.getInstance().get("applyStatus");
			if (status.getStatus() == 1) {
				MessageDialog dialog = new MessageDialog();
				dialog.showOneButton(this);
				dialog.messageText.setText(R.string.submit_apply_storestatus1);
				dialog.getDialog().setCancelable(false);
				dialog.confirmButton.setText("好的");
				dialog.confirmButton.setOnClickListener(new ApplyStatusConfirmListener(this, dialog));
			} else if (status.getStatus() > -2) {
				MessageDialog dialog = new MessageDialog();
				dialog.showOneButton(this);
				dialog.messageText.setText(R.string.submit_apply_storestatus);
				dialog.getDialog().setCancelable(false);
				dialog.confirmButton.setText("好的");
				dialog.confirmButton.setOnClickListener(new StoreStatusConfirmListener(this, dialog));
			}
		}
	}

	/**
	 * 打开裁剪界面
	 *
	 * @param viewFlag
	 *            图片类别标识
	 */
	private void openCropper(int viewFlag, ArrayList<String> pathList,
			boolean pd) {
		// The cropper opens only when KeyNormalizer.isSdCardAvailable returns true; otherwise a
		// toast reports insufficient SD space and nothing else happens.
		if (KeyNormalizer.isSdCardAvailable()) {

			Intent intent = new Intent(LoanApplyPictureActivity.this, CropImageActivity.class);
			Bundle bundle = new Bundle();
			// 返回剪切图后的图片响应图片的使用
			bundle.putInt("view_flag", viewFlag);
			// 把图片的路径传到剪切页面
			bundle.putStringArrayList("path_list", pathList);
			bundle.putBoolean("finish", true);
			// background carries the slot's current done flag, and finish is always true from this
			// entry point.
			bundle.putBoolean("background", pd);
			intent.putExtras(bundle);
			// The result returns through the 60002 branch of onActivityResult, which refreshes the
			// slots.
			startActivityForResult(intent, 60002);
			UiUtil.pushLeftTransition(LoanApplyPictureActivity.this);
		} else {
			ToastUtil.showText(LoanApplyPictureActivity.this, "SD卡空间不足，请检查",
					ToastUtil.DURATION_SHORT);
		}
	}

	@Override
	public void onFocusChange(View view, boolean hasFocus) {
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean handled;

		switch (keyCode) {
		// The back key goes through finishWithResult like the nav button, and returning true stops
		// the default back handling from also running.
		case KeyEvent.KEYCODE_BACK:
			this.finishWithResult(false);
			handled = true;
			break;

		default:
			handled = super.onKeyDown(keyCode, event);
			break;
		}

		return handled;
	}

	/**
	 * reload true would report RESULT_OK to the caller and false reports RESULT_CANCELED. The
	 * slide-right transition is applied after finish().
	 */
	final void finishWithResult(boolean reload) {
		if (reload) {
			setResult(RESULT_OK);
		} else {
			setResult(RESULT_CANCELED);
		}
		finish();
		UiUtil.pushRightTransition(LoanApplyPictureActivity.this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Clears FieldValidator state each time the screen leaves the foreground.
		FieldValidator.clear();
	}

	@Override
	protected void onResume() {
		// The flag is cleared after use, so the reload and status dialog happen once per login
		// detour rather than on every resume.
		if (this.pendingReload) {
			this.refreshImages();
			showSubmitStatus();
			pendingReload = false;
		}
		super.onResume();
	}

}
