/*
 * Lets the user collect front-side identity pictures and hand them back by broadcast; the pictures
 * are not uploaded here. The chosen file paths live in selectedPaths, which is loaded from and
 * saved to PathCache so the list survives leaving the page. onResume and unmatched activity
 * results reload the list and build a new PictureGridAdapter over that same list object, so the
 * grid and the activity share one list. submitUpload drops paths whose files are gone, then
 * broadcasts UPLOAD_IDENTITY_FRONT_SELECTED and closes, after first asking the user when on a
 * mobile connection.
 */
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

public class IdentityFirstUploadActivity extends BaseFragmentActivity implements View.OnClickListener {
	public static final int REQUEST_CODE_PICK = 500;
	public static final int RESULT_CODE_PICK = 501;
	/**
	 * Camera and crop codes are offset from this base, giving 60001 and 60002, well apart from the
	 * pick code 500.
	 */
	public static final int REQUEST_CODE_BASE = 60000;
	public static final int REQUEST_CODE_CAMERA = REQUEST_CODE_BASE + 1;
	public static final int REQUEST_CODE_CROP = REQUEST_CODE_BASE + 2;
	private static final String TAG = IdentityFirstUploadActivity.class.getSimpleName();
	public static boolean isUploading = false;

	String account;
	private ImageView backButton;
	Button submitButton = null;
	GridView imageGrid = null;
	PictureGridAdapter imageAdapter = null;
	BaseDialog loadingDialog = null;
	private TextView titleText;
	/**
	 * Replaced, not cleared, by each reload from PathCache, so any adapter built over an older
	 * list must be rebuilt afterward.
	 */
	ArrayList<String> selectedPaths = new ArrayList<String>();
	/**
	 * Starts empty here; handleBack compares selectedPaths against it to decide whether the page
	 * holds unsaved additions.
	 */
	ArrayList<String> originalPaths = new ArrayList<String>();
	String imageFileName = "";
	private final Handler handler = new IdentityFirstUploadHandler(this);

	private void initViews() {
		backButton = (ImageView) findViewById(R.id.button_back);
		titleText = (TextView) findViewById(R.id.title);
		backButton.setOnClickListener(new IdentityFirstBackListener(this));
		submitButton = (Button) findViewById(R.id.button_submit);
		submitButton.setOnClickListener(new IdentityFirstSubmitListener(this));
		imageGrid = (GridView) findViewById(R.id.gridview);
		// The cached paths are read before the adapter is built because the adapter is handed this
		// exact list.
		selectedPaths = PathCache.getInstance(this).getPaths();
		titleText.setText("选择图片");
		imageAdapter = new PictureGridAdapter(this, selectedPaths, originalPaths, 0,1,handler);
		imageGrid.setAdapter(imageAdapter);
	}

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
		// Counts paths dropped because their file no longer exists; any non-zero count stops the
		// submit.
		int errorFiles = 0;
		if (selectedPaths.size() > 0) {

			// Removing through the iterator lets entries be dropped during the walk without a
			// ConcurrentModificationException. Example: [a, b] with b deleted leaves [a] and
			// errorFiles 1, and the pruned list is saved, so a second submit goes through with
			// [a].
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
		if (errorFiles > 0) {
			ToastUtil.showText(this, "上传图片源文件不存在，请确认后上传", ToastUtil.DURATION_SHORT);
			// The adapter holds the same list, so notifying it is enough to drop the missing
			// entries from the grid.
			imageAdapter.notifyDataSetChanged();
			UploadStatusReporter.report(this, 102);
			return;
		}
		UploadStatusReporter.report(this, 103);
		// On Wi-Fi, or when the setting allows mobile uploads, the broadcast goes out at once;
		// otherwise a dialog lets the user confirm or cancel through the two listeners.
		if (NetworkUtil.isWifi(IdentityFirstUploadActivity.this) || AppSettings.getInstance(this).isMobileUploadAllowed()) {
			notifySelectedAndExit();
		} else {

			ConfirmDialog confirmDialog = new ConfirmDialog();
			confirmDialog.showMessageDialog(this);
			confirmDialog.getMessageView().setText("现在处于3G/2G情况下，您是否上传图片？");
			confirmDialog.getCancelButton().setText("取消");
			confirmDialog.getCancelButton().setOnClickListener(new IdentityFirstUploadCancelListener(this, confirmDialog));

			confirmDialog.getConfirmButton().setText("上传");
			confirmDialog.getConfirmButton().setOnClickListener(new IdentityFirstConfirmUploadListener(this, confirmDialog));
		}
	}

	final void notifySelectedAndExit() {
		sendBroadcast(new Intent("UPLOAD_IDENTITY_FRONT_SELECTED"));
		exitActivity();
	}

	/**
	 * containsAll is false as soon as one selected path is absent from originalPaths. For example,
	 * originalPaths [] and selectedPaths [a] bring up the exit confirmation, while an empty
	 * selection passes and exits at once. Returns true either way, so the back key is consumed.
	 */
	final boolean handleBack() {
		if (!originalPaths.containsAll(selectedPaths)) {
			ConfirmDialog confirmDialog = new ConfirmDialog();
			confirmDialog.showTitledDialog(this);
			confirmDialog.titleText.setText(getString(R.string.TitileExitQuestion));
			confirmDialog.messageText.setText(getString(R.string.InfoExitHasModify));
			confirmDialog.getCancelButton().setText(getString(R.string.txt_cancel));
			confirmDialog.getCancelButton().setOnClickListener(new IdentityFirstBackCancelListener(this, confirmDialog));
			confirmDialog.getConfirmButton().setText(getString(R.string.txt_ok));
			confirmDialog.getConfirmButton().setOnClickListener(new IdentityFirstBackConfirmListener(this, confirmDialog));

		} else {
			exitActivity();
		}

		return true;
	}

	final void exitActivity() {
		// Finishes, drops the activity from ActivityStack and cancels any pending toast so it does
		// not linger over the next page.
		this.finish();
		ActivityStack.removeActivity(this);
		ToastUtil.cancel();
	}

	public String getBucketId() {
		// Mode 0 is Context.MODE_PRIVATE; an unset key yields an empty string.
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
			// The captured image is looked up by imageFileName inside SCREENSHOTS_DIR; the
			// contains check keeps a repeated capture under the same name from adding a duplicate
			// path.
			File dir = new File(StoragePaths.SCREENSHOTS_DIR);
			if (!dir.exists()) {
				dir.mkdirs();
			}
			File temp = new File(dir, imageFileName);
			if (!selectedPaths.contains(temp.getAbsolutePath())) {
				selectedPaths.add(temp.getAbsolutePath());
			}

			PathCache.getInstance(this).savePaths(selectedPaths);
			imageAdapter = new PictureGridAdapter(this, selectedPaths, originalPaths, 0,1,handler);
			imageGrid.setAdapter(imageAdapter);
		} else if (requestCode == 1000 && resultCode == 1001) {
			ArrayList<String> myarrayList = new ArrayList<String>();
			Bundle getbundle = data.getExtras();
			myarrayList = getbundle.getStringArrayList("DATA_RETURN_ACTIVITY");
			for (int i = 0; i < myarrayList.size(); i++) {
				selectedPaths.remove(String.valueOf(myarrayList.get(i)));
				originalPaths.remove(String.valueOf(myarrayList.get(i)));
			}
			PathCache.getInstance(this).savePaths(selectedPaths);
			imageAdapter.notifyDataSetChanged();
		} else {
			// Any other result, including a cancelled camera, reloads the saved list and rebuilds
			// the adapter.
			selectedPaths = PathCache.getInstance(this).getPaths();
			imageAdapter = new PictureGridAdapter(this, selectedPaths, originalPaths, 0,1,handler);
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

		// Reloaded on every resume so changes written to PathCache while the page was hidden show
		// up; the adapter is rebuilt because the list object changed.
		selectedPaths = PathCache.getInstance(this).getPaths();
		imageAdapter = new PictureGridAdapter(this, selectedPaths, originalPaths, 0,1,handler);
		imageGrid.setAdapter(imageAdapter);

	}

	@Override
	protected void onStart() {
		super.onStart();
	}
}
