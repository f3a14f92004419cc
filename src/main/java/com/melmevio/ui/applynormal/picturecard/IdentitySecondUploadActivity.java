package com.melmevio.ui.apply.dataUpload;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.melmevio.CreditPersonApplication;
import com.melmevio.R;
import com.melmevio.core.storage.AppSettings;
import com.melmevio.core.storage.PathCache;
import com.melmevio.net.NetworkUtil;
import com.melmevio.ui.BaseFragmentActivity;
import com.melmevio.ui.adapter.PictureGridAdapter;
import com.melmevio.ui.dialog.BaseDialog;
import com.melmevio.ui.dialog.ConfirmDialog;
import com.melmevio.app.ActivityStack;
import com.melmevio.util.StoragePaths;
import com.melmevio.util.ToastUtil;
import com.melmevio.util.UploadStatusReporter;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * Picks the pictures for the identity back. It matches the front page except that it uses file
 * type 13 in its adapter and sends UPLOAD_IDENTITY_BACK_SELECTED.
 */
public class IdentitySecondUploadActivity extends BaseFragmentActivity implements View.OnClickListener {
	public static final int REQUEST_CODE_PICK = 500;
	public static final int RESULT_CODE_PICK = 501;
	public static final int REQUEST_CODE_BASE = 60000;
	public static final int REQUEST_CODE_CAMERA = REQUEST_CODE_BASE + 1;
	public static final int REQUEST_CODE_CROP = REQUEST_CODE_BASE + 2;
	private static final String TAG = IdentitySecondUploadActivity.class.getSimpleName();
	public static boolean isUploading = false;

	String account;
	private ImageView backButton;
	Button submitButton = null;
	GridView imageGrid = null;
	PictureGridAdapter imageAdapter = null;
	BaseDialog loadingDialog = null;
	private TextView titleText;
	ArrayList<String> selectedPaths = new ArrayList<String>();
	ArrayList<String> originalPaths = new ArrayList<String>();
	String imageFileName = "";
	private final Handler handler = new IdentitySecondUploadHandler(this);

	private void initViews() {
		backButton = (ImageView) findViewById(R.id.button_back);
		titleText = (TextView) findViewById(R.id.title);
		backButton.setOnClickListener(new IdentitySecondUploadBackListener(this));
		submitButton = (Button) findViewById(R.id.button_submit);
		submitButton.setOnClickListener(new IdentitySecondUploadSubmitListener(this));
		imageGrid = (GridView) findViewById(R.id.gridview);
		// The cache already holds the camera photo saved by IdentitySecondActivity before it
		// started this page.
		selectedPaths = PathCache.getInstance(this).getPaths();
		titleText.setText("选择图片");
		imageAdapter = new PictureGridAdapter(this, selectedPaths, originalPaths, 13,1,handler);
		imageGrid.setAdapter(imageAdapter);
	}

	/**
	 * Each check returns early in order: network, empty selection, missing files. Only then does
	 * the Wi-Fi or mobile choice decide how the submit proceeds.
	 */
	final void submitUpload() {
		if(!NetworkUtil.isNetworkAvailable(this)){
			ToastUtil.showText(this, getString(R.string.WarningNetError), ToastUtil.DURATION_SHORT);
			return;
		}
		if (selectedPaths.size() == 0) {
			ToastUtil.showText(this, "请添加图片后提交", ToastUtil.DURATION_SHORT);
			UploadStatusReporter.report(this, 102);
			return;
		}

		int errorFiles = 0;
		if (selectedPaths.size() > 0) {

			// Files deleted since they were picked are dropped. Iterator.remove keeps the loop
			// from throwing ConcurrentModificationException.
			Iterator<String> iterator = selectedPaths.iterator();
			while (iterator.hasNext()) {
				File file = new File(iterator.next());
				if (!file.exists()) {
					iterator.remove();
					errorFiles++;
				}
			}
			PathCache.getInstance(this).savePaths(selectedPaths);
		}
		// One missing file is enough to stop the submit. The list is already pruned and saved, so
		// the next submit can succeed.
		if (errorFiles > 0) {
			ToastUtil.showText(this, "上传图片源文件不存在，请确认后上传", ToastUtil.DURATION_SHORT);
			imageAdapter.notifyDataSetChanged();
			UploadStatusReporter.report(this, 102);
			return;
		}
		UploadStatusReporter.report(this, 103);
		// With Wi-Fi or the stored mobile-upload setting on, the submit needs no dialog. Otherwise
		// the user confirms before upload.
		if (NetworkUtil.isWifi(IdentitySecondUploadActivity.this) || AppSettings.getInstance(this).isMobileUploadAllowed()) {

			notifySelectedAndExit();
		} else {

			ConfirmDialog confirmDialog = new ConfirmDialog();
			confirmDialog.showMessageDialog(this);
			confirmDialog.getMessageView().setText("现在处于3G/2G情况下，您是否上传图片？");
			confirmDialog.getCancelButton().setText("取消");
			confirmDialog.getCancelButton().setOnClickListener(new IdentitySecondUploadCancelListener(this, confirmDialog));

			confirmDialog.getConfirmButton().setText("上传");
			confirmDialog.getConfirmButton().setOnClickListener(new IdentitySecondUploadConfirmListener(this, confirmDialog));
		}
	}

	final void notifySelectedAndExit() {

		// The broadcast goes out before the page finishes. IdentitySecondActivity listens for this
		// action while it is registered.
		sendBroadcast(new Intent("UPLOAD_IDENTITY_BACK_SELECTED"));
		exitActivity();
	}

	final boolean handleBack() {
		// A selection holding only original paths, including an empty one, exits without asking.
		// The method always returns true, so the back key is consumed.
		if (!originalPaths.containsAll(selectedPaths)) {
			ConfirmDialog confirmDialog = new ConfirmDialog();
			confirmDialog.showTitledDialog(this);
			confirmDialog.titleText.setText(getString(R.string.TitileExitQuestion));
			confirmDialog.messageText.setText(getString(R.string.InfoExitHasModify));
			confirmDialog.getCancelButton().setText(getString(R.string.txt_cancel));
			confirmDialog.getCancelButton().setOnClickListener(new IdentitySecondUploadBackCancelListener(this, confirmDialog));
			confirmDialog.getConfirmButton().setText(getString(R.string.txt_ok));
			confirmDialog.getConfirmButton().setOnClickListener(new IdentitySecondUploadBackConfirmListener(this, confirmDialog));

		} else {
			exitActivity();
		}

		return true;
	}

	final void exitActivity() {
		this.finish();
		ActivityStack.removeActivity(this);
		ToastUtil.cancel();
	}

	public String getBucketId() {
		SharedPreferences sharedPreferences = getSharedPreferences("CreditPerson", 0);
		return sharedPreferences.getString("bucket_id", "");
	}

	@Override
	protected String getPageName() {
		return "资料上传页面";
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == REQUEST_CODE_CAMERA && resultCode == Activity.RESULT_OK) {
			File dir = new File(StoragePaths.SCREENSHOTS_DIR);
			if (!dir.exists()) {
				dir.mkdirs();
			}
			File temp = new File(dir, imageFileName);
			// A repeated camera result for the same file name does not add a duplicate entry.
			if (!selectedPaths.contains(temp.getAbsolutePath())) {
				selectedPaths.add(temp.getAbsolutePath());
			}

			// This is saved before the adapter is rebuilt, because onResume follows and reloads
			// the list from the cache.
			PathCache.getInstance(this).savePaths(selectedPaths);
			imageAdapter = new PictureGridAdapter(this, selectedPaths, originalPaths, 13,1,handler);
			imageGrid.setAdapter(imageAdapter);
		} else if (requestCode == 1000 && resultCode == 1001) {
			ArrayList<String> myarrayList = new ArrayList<String>();
			Bundle getbundle = data.getExtras();
			myarrayList = getbundle.getStringArrayList("DATA_RETURN_ACTIVITY");
			for (int i = 0; i < myarrayList.size(); i++) {
				selectedPaths.remove(String.valueOf(myarrayList.get(i)));
				originalPaths.remove(String.valueOf(myarrayList.get(i)));
			}
			imageAdapter.notifyDataSetChanged();
		} else {
			// Results such as a cancelled camera restore the cached selection.
			selectedPaths = PathCache.getInstance(this).getPaths();
			imageAdapter = new PictureGridAdapter(this, selectedPaths, originalPaths, 13,1,handler);
			imageGrid.setAdapter(imageAdapter);
		}
	}

	@Override
	public void onClick(View v) {
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_normal_upload_picture);
		initViews();
		account = ((CreditPersonApplication) getApplication()).getAccountInfo().getAccount();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			return handleBack();
		}

		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onResume() {
		super.onResume();

		// The cache is the source of truth on every resume, so in-memory edits must be saved
		// before leaving the page.
		selectedPaths = PathCache.getInstance(this).getPaths();
		imageAdapter = new PictureGridAdapter(this, selectedPaths, originalPaths, 13,1,handler);
		imageGrid.setAdapter(imageAdapter);
	}

	@Override
	protected void onStart() {
		super.onStart();
	}
}
