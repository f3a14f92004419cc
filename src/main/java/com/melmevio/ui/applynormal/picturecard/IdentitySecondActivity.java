package com.melmevio.ui.apply.dataUpload;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.KeyEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melmevio.CreditPersonApplication;
import com.melmevio.R;
import com.melmevio.core.storage.PathCache;
import com.melmevio.entity.LoanPictureData;
import com.melmevio.entity.PictureInfo;
import com.melmevio.net.NetworkUtil;
import com.melmevio.service.PictureUploadService;
import com.melmevio.ui.BaseFragmentActivity;
import com.melmevio.ui.adapter.PictureUploadAdapter2;
import com.melmevio.ui.dialog.BaseDialog;
import com.melmevio.app.ActivityStack;
import com.melmevio.util.FileReader2;
import com.melmevio.util.StoragePaths;
import com.melmevio.util.PictureStore;
import com.melmevio.util.ToastUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.UUID;

/**
 * 身份证反面
 * 
 */
public class IdentitySecondActivity extends BaseFragmentActivity implements View.OnClickListener {
	/**
	 * Request codes are offsets from REQUEST_CODE_BASE: camera 60001, crop 60002, upload 60003,
	 * retry 60004, done 60005.
	 */
	public static final int REQUEST_CODE_PICK = 500;
	public static final int RESULT_CODE_PICK = 501;
	public static final int REQUEST_CODE_BASE = 60000;
	public static final int REQUEST_CODE_CAMERA = REQUEST_CODE_BASE + 1;
	public static final int REQUEST_CODE_CROP = REQUEST_CODE_BASE + 2;
	public static final int REQUEST_CODE_UPLOAD = REQUEST_CODE_BASE + 3;
	public static final int REQUEST_CODE_RETRY = REQUEST_CODE_BASE + 4;
	public static final int REQUEST_CODE_DONE = REQUEST_CODE_BASE + 5;
	private static final String TAG = IdentitySecondActivity.class.getSimpleName();

	String account;
	private ImageView backButton;
	GridView imageGrid = null;
	PictureUploadAdapter2 imageAdapter = null;
	BaseDialog loadingDialog = null;
	private RelativeLayout uploadFailedLayout;
	ArrayList<String> pendingPaths = new ArrayList<String>(); // 等待上传的文件路径集合
	ArrayList<LoanPictureData> loanPictures;
	private TextView uploadFailedText;
	private TextView titleText;
	String imageFileName = "";
	boolean hasPendingUpload = false;

	final Handler handler = new IdentitySecondHandler(this);
	boolean isUploadStarted = false;
	final Object uploadLock = new Object();
	/**
	 * Registered in onResume and unregistered in onDestroy. One of its actions is
	 * UPLOAD_IDENTITY_BACK_SELECTED, which IdentitySecondUploadActivity sends on submit.
	 */
	BroadcastReceiver uploadReceiver = new UploadResultReceiver(this);

	private void initViews() {
		backButton = (ImageView) findViewById(R.id.button_back);
		titleText = (TextView) findViewById(R.id.title);
		backButton.setOnClickListener(new IdentitySecondBackListener(this));

		imageGrid = (GridView) findViewById(R.id.gridview);
		uploadFailedLayout = (RelativeLayout) findViewById(R.id.gridUploadFailedLayout);
		uploadFailedLayout.setOnClickListener(this);
		uploadFailedText = (TextView) findViewById(R.id.upLoadFailedText);
		// The launching intent must carry extras, because getExtras() returns null otherwise.
		Bundle bundle = getIntent().getExtras();
		bundle.getBoolean("background");

		titleText.setText(getString(R.string.txt_identity_back) + getString(R.string.txt_upload_title));
	}

	/**
	 * Always returns true, so the default back handling does not also run.
	 */
	private boolean handleBack() {
		exitActivity();
		imageAdapter = null;
		return true;
	}

	final void exitActivity() {
		this.finish();
		ActivityStack.removeActivity(this);
		ToastUtil.cancel();
	}

	/**
	 * isUploadStarted keeps a second upload thread from starting. Without a network only a toast
	 * is shown and the flag stays false, so a later call can start the thread.
	 */
	private void startUploadIfNeeded() {
		if (!this.isUploadStarted) {
			if (NetworkUtil.isNetworkAvailable(getApplicationContext())) {
				synchronized (this.uploadLock) {
					this.isUploadStarted = true;
				}
				Thread uploadThread = new Thread(new IdentitySecondUploadThread(this));
				uploadThread.start();
			} else {
				ToastUtil.showResource(getApplicationContext(), R.string.WarningNetError, ToastUtil.DURATION_SHORT);
			}
		}
	}

	public String getBucketId() {
		SharedPreferences sharedPreferences = getSharedPreferences("CreditPerson", 0);
		return sharedPreferences.getString("bucket_id", "");
	}

	public void showFailedUploads() {

		// Uses the same file type 13 that queuePicturesForUpload stores and that the retry service
		// intent passes.
		ArrayList<PictureInfo> pictureInfos = PictureStore.getPendingPictures(13);

		int failCount = pictureInfos.size();
		if (failCount == 0) {
			this.uploadFailedLayout.setVisibility(View.GONE);
		} else { // 有上传失败的资料，显示
			this.uploadFailedLayout.setVisibility(View.VISIBLE);
			// For example, a failCount of 2 shows "您有（2）张图片上传失败。" with the 2 in colour.
			this.uploadFailedText.setText(Html.fromHtml("您有（<font color=#E97242>" + failCount + "</font>）张图片上传失败。"));
		}

	}

	/**
	 * Each pending path is appended to the full stored list, which is then written back whole.
	 * Entries of other file types are kept.
	 */
	public void queuePicturesForUpload() {

		int fileType = 13;

		ArrayList<PictureInfo> pictureInfos = PictureStore.loadPictureList();
		for (int i = 0; i < this.pendingPaths.size(); i++) {
			PictureInfo infoItem = new PictureInfo();
			infoItem.setFilePath(this.pendingPaths.get(i));
			infoItem.setFileType(fileType);
			infoItem.setUpProcessFlag(1003);
			// The hash plus a random UUID gives each queued entry its own flag, even when the same
			// file is queued twice.
			infoItem.setImgFlag(FileReader2.getFileTag(this.pendingPaths.get(i)) + UUID.randomUUID().toString());
			pictureInfos.add(infoItem);
		}
		// 清空已选图片路径
		ArrayList<String> paths = new ArrayList<String>();
		PathCache.getInstance(this).savePaths(paths);
		PictureStore.savePictureList(pictureInfos);
	}

	@Override
	protected String getPageName() {
		return "资料上传页面";
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only the new photo is saved, replacing any earlier cached selection.
		// IdentitySecondUploadActivity then reads this from the cache when it builds its grid.
		if (requestCode == REQUEST_CODE_CAMERA && resultCode == Activity.RESULT_OK) {
			File dir = new File(StoragePaths.SCREENSHOTS_DIR);
			if (!dir.exists()) {
				dir.mkdirs();
			}
			File temp = new File(dir, imageFileName);

			ArrayList<String> paths = new ArrayList<String>();
			paths.add(temp.getAbsolutePath());
			PathCache.getInstance(this).savePaths(paths);
			startActivity(new Intent(this, IdentitySecondUploadActivity.class)); // 跳转到下一页面
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.gridUploadFailedLayout:

			if (NetworkUtil.isNetworkAvailable(getApplicationContext())) {

				// The banner is hidden as soon as the retry is sent. showFailedUploads in onResume
				// shows it again while failures remain.
				this.uploadFailedLayout.setVisibility(View.GONE);

				// 告知上传服务，开始上传失败的资料
				startService(PictureUploadService.createIntent(getApplicationContext(), false, 1002, 13));
				imageAdapter = new PictureUploadAdapter2(this, handler);
				imageGrid.setAdapter(imageAdapter);
			} else {
				ToastUtil.showResource(getApplicationContext(), R.string.WarningNetError, ToastUtil.DURATION_SHORT);
			}
			break;
		default:
			break;
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_loan_picture);
		initViews();
		showFailedUploads();
		account = ((CreditPersonApplication) getApplication()).getAccountInfo().getAccount();
		startUploadIfNeeded();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// 注销广播
		unregisterReceiver(this.uploadReceiver);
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

		// 注册广播
		IntentFilter filter = new IntentFilter();
		filter.addAction("UPLOAD_IDENTITY_BACK_SELECTED");
		filter.addAction("DOWNLOAD_IDENTITY_BACK");
		filter.addAction("UPLOAD_IDENTITY_BACK");
		registerReceiver(this.uploadReceiver, filter);

		// The adapter is rebuilt and the failed count refreshed on every return, so changes made
		// while away appear.
		imageAdapter = new PictureUploadAdapter2(this, handler);
		imageGrid.setAdapter(imageAdapter);
		showFailedUploads();
	}

	@Override
	protected void onStart() {
		super.onStart();
	}
}
