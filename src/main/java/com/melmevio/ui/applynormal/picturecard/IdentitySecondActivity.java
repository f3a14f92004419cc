/*
 * Front page for the back side of the identity card. It shows a PictureAdapter grid and a banner
 * counting pictures of file type 13 still pending in PictureStore, and it tries once in onCreate
 * to start a background load thread. Taking a photo stores its path through PictureRepository and
 * opens IdentitySecondUploadActivity, which reads that cache and later queues the pictures as type
 * 13 and broadcasts UPLOAD_IDENTITY_BACK_SELECTED. The receiver for that action and two others is
 * registered only between onResume and onPause. Each resume rebuilds the adapter and recounts the
 * banner, and tapping the banner asks the upload service to retry type 13.
 */
package com.melmevio.ui.applynormal.picturecard;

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
import com.melmevio.app.store.PictureRepository;
import com.melmevio.entity.LoanPictureData;
import com.melmevio.entity.PictureInfo;
import com.melmevio.net.NetworkUtil;
import com.melmevio.service.PictureUploService;
import com.melmevio.ui.BaseFragmentActivity;
import com.melmevio.ui.adapter.PictureAdapter;
import com.melmevio.ui.dialog.BaseDialog;
import com.melmevio.app.ActivityStack;
import com.melmevio.util.StoragePaths;
import com.melmevio.util.PictureStore;
import com.melmevio.util.ToastUtil;

import java.io.File;
import java.util.ArrayList;

/**
 * 身份证反面
 * 
 */
public class IdentitySecondActivity extends BaseFragmentActivity implements View.OnClickListener {
	public static final int REQUEST_CODE_PICK = 500;
	public static final int RESULT_CODE_PICK = 501;
	public static final int REQUEST_CODE_BASE = 60000;
	public static final int REQUEST_CODE_CAMERA = REQUEST_CODE_BASE + 1;
	public static final int REQUEST_CODE_CROP = REQUEST_CODE_BASE + 2;
	/**
	 * Further codes on the same base: 60003, 60004 and 60005.
	 */
	public static final int REQUEST_CODE_UPLOAD = REQUEST_CODE_BASE + 3;
	public static final int REQUEST_CODE_RETRY = REQUEST_CODE_BASE + 4;
	public static final int REQUEST_CODE_DONE = REQUEST_CODE_BASE + 5;
	private static final String TAG = IdentitySecondActivity.class.getSimpleName();

	String account;
	private ImageView backButton;
	GridView pictureGrid = null;
	PictureAdapter adapter = null;
	BaseDialog dialog = null;
	private RelativeLayout uploadFailedLayout;
	ArrayList<String> pendingPaths = new ArrayList<String>(); // 等待上传的文件路径集合
	ArrayList<LoanPictureData> pictures;
	private TextView uploadFailedText;
	private TextView titleText;
	String tempImageName = "";
	boolean hasPendingUpload = false;
	/** The grid's add cell and delete buttons. */
	boolean itemsOne = true;
	boolean itemsTwo = true;
	boolean toastShown = false;

	/**
	 * Passed to each new PictureAdapter; showPickDialog posts message 501 to it.
	 */
	final Handler handler = new IdentitySecondActivityHandler(this);
	boolean busy = false;
	/**
	 * startUploadIfNeeded holds this lock while setting busy to true, before starting the thread.
	 */
	final Object lock = new Object();
	/**
	 * Registered in onResume and unregistered in onPause. One of its actions is
	 * UPLOAD_IDENTITY_BACK_SELECTED, which IdentitySecondUploadActivity sends on submit.
	 */
	BroadcastReceiver uploadReceiver = new IdentitySecondUploadReceiver(this);

	private void initViews() {
		backButton = (ImageView) findViewById(R.id.refresh);
		titleText = (TextView) findViewById(R.id.hint_text);
		backButton.setOnClickListener(new IdentitySecondBackListener(this));

		titleText.setOnClickListener(new IdentitySecondClickListener(this));

		pictureGrid = (GridView) findViewById(R.id.GridView);
		uploadFailedLayout = (RelativeLayout) findViewById(R.id.failure_tip);
		uploadFailedLayout.setOnClickListener(this);
		uploadFailedText = (TextView) findViewById(R.id.failure_text);
		getIntent().getBooleanExtra("background", false);

		titleText.setText(getString(R.string.loan_title_idCardBack) + getString(R.string.title_hint));
	}

	private boolean handleBack() {
		exitActivity();
		// The adapter is dropped after the page is finished; returning true consumes the back key.
		adapter = null;
		return true;
	}

	final void exitActivity() {
		this.finish();
		ActivityStack.removeActivity(this);
		ToastUtil.cancel();
	}

	/**
	 * busy keeps a second load thread from starting. Without a network only a toast
	 * is shown and the flag stays false, so a later call can start the thread.
	 */
	private void startUploadIfNeeded() {
		if (!this.busy) {
			if (NetworkUtil.isNetworkAvailable(getApplicationContext())) {
				synchronized (this.lock) {
					this.busy = true;
				}
				Thread uploadThread = new Thread(new IdentitySecondLoadRunnable(this));
				uploadThread.start();
			} else {
				ToastUtil.showResource(getApplicationContext(), R.string.no_net, ToastUtil.DURATION_SHORT);
			}
		}
	}

	public String getBucketId() {
		SharedPreferences sharedPreferences = getSharedPreferences("CreditPerson", 0);
		return sharedPreferences.getString("bucket_id", "");
	}

	public void refreshData() {

		// Uses the same file type 13 that IdentitySecondUploadActivity.queuePicturesForUpload stores and that the retry service
		// intent passes.
		ArrayList<PictureInfo> pictureInfos = PictureStore.getPendingPictures(13);

		int failCount = pictureInfos.size();
		// Example: two pending type-13 pictures make failCount 2, so the banner shows and
		// Html.fromHtml draws the 2 in the highlighted color; zero hides the banner.
		if (failCount == 0) {
			this.uploadFailedLayout.setVisibility(View.GONE);
		} else { // 有上传失败的资料，显示
			this.uploadFailedLayout.setVisibility(View.VISIBLE);
			this.uploadFailedText.setText(Html.fromHtml("您有（<font color=#E97242>" + failCount + "</font>）张图片上传失败。"));
		}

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
			File temp = new File(dir, tempImageName);

			// Only the new photo's path is handed to PictureRepository before the upload page
			// opens and reads the cache back; results other than a successful camera return are
			// ignored.
			ArrayList<String> paths = new ArrayList<String>();
			paths.add(temp.getAbsolutePath());
			PictureRepository.getInstance(this).saveCachedPaths(paths);
			startActivity(new Intent(this, IdentitySecondUploadActivity.class)); // 跳转到下一页面
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.failure_tip:

			if (NetworkUtil.isNetworkAvailable(getApplicationContext())) {

				// The banner is hidden as soon as the retry is sent. refreshData in onResume
				// shows it again while failures remain.
				this.uploadFailedLayout.setVisibility(View.GONE);

				// 告知上传服务，开始上传失败的资料
				startService(PictureUploService.createUploadIntent(getApplicationContext(), false, 1002, 13));
				// A fresh adapter is built right after the retry request so the grid is redrawn.
				adapter = new PictureAdapter(this, handler, itemsOne, itemsTwo);
				pictureGrid.setAdapter(adapter);
			} else {
				ToastUtil.showResource(getApplicationContext(), R.string.no_net, ToastUtil.DURATION_SHORT);
			}
			break;
		default:
			break;
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.identity_second);
		initViews();
		// The banner count is set before the load thread starts; onResume counts again.
		refreshData();
		account = ((CreditPersonApplication) getApplication()).getAccountInfo().getAccount();
		startUploadIfNeeded();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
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
		// Registered in onResume rather than onCreate, so broadcasts are handled only while the
		// page is in the foreground. onPause undoes it, and unregisterReceiver throws
		// IllegalArgumentException for a receiver that is not registered, so the two calls must
		// stay paired.
		filter.addAction("UPLOAD_IDENTITY_BACK_SELECTED");
		filter.addAction("DOWNLOAD_IDENTITY_BACK");
		filter.addAction("UPLOAD_IDENTITY_BACK");
		registerReceiver(this.uploadReceiver, filter);

		// Rebuilt on every resume so the grid reflects changes made while the page was hidden,
		// such as pictures queued by the upload page.
		adapter = new PictureAdapter(this, handler, itemsOne, itemsTwo);
		pictureGrid.setAdapter(adapter);
		refreshData();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// 注销广播
		unregisterReceiver(this.uploadReceiver);
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	final void hideLoading() {
		// dismissLoading touches views, so it is posted to the UI thread; this lets the load
		// thread call hideLoading.
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				dismissLoading();
			}
		});
	}

	final void showPickDialog() {
		handler.sendEmptyMessage(501);
	}
}
