/*
 * Lists front-side identity pictures in an upload grid and lets the user retry uploads still
 * pending. On create it starts an IdentityFirstLoadTask thread. While resumed it keeps a receiver
 * registered for three identity-front actions, and it rebuilds the PictureUploadAdapter on every
 * resume. A camera result saves the single captured path to PathCache and opens
 * IdentityFirstUploadActivity. saveToUploadList turns the selected paths into PictureStore entries
 * of file type 0 and clears the cache. A banner shows how many type-0 pictures PictureStore holds
 * as pending, and tapping it starts PictureUploadService.
 */
package com.melmevio.ui.apply.dataUpload;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melmevio.CreditPersonApplication;
import com.melmevio.R;
import com.melmevio.core.preference.PathCache;
import com.melmevio.entity.LoanPictureData;
import com.melmevio.entity.PictureInfo;
import com.melmevio.net.NetworkUtil;
import com.melmevio.service.PictureUploadService;
import com.melmevio.ui.BaseFragmentActivity;
import com.melmevio.ui.adapter.PictureUploadAdapter;
import com.melmevio.ui.dialog.BaseDialog;
import com.melmevio.app.ActivityStack;
import com.melmevio.util.FileReader2;
import com.melmevio.util.StoragePaths;
import com.melmevio.util.PictureStore;
import com.melmevio.util.ToastUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.UUID;

public class IdentityFirstActivity extends BaseFragmentActivity implements
		OnClickListener {

	private static final String TAG = "IdentityFirstActivity";
	
	public static final int REQUEST_PICK_IMAGE = 500;
	public static final int REQUEST_PICK_BATCH = 501;
	public static final int REQUEST_CAPTURE_IMAGE = 60000;
	public static final int REQUEST_CAPTURE_NEW = 60001;
	public static final int REQUEST_CAPTURE_RETRY = 60002;
	public static final int REQUEST_CROP = 60003;
	public static final int REQUEST_PREVIEW = 60004;
	/**
	 * Of these codes, only REQUEST_CAPTURE_NEW is tested in this class.
	 */
	public static final int REQUEST_DELETE = 60005;
	private ImageView backButton;
	private TextView titleView;
	boolean isBackground = false;
	GridView imageGrid = null;
	PictureUploadAdapter imageAdapter = null;
	BaseDialog loadingDialog = null;
	private RelativeLayout failedLayout;
	private TextView failedHintView;

	
	String account;
	ArrayList<LoanPictureData>loanPictures;
	/**
	 * Read by saveToUploadList; it starts empty.
	 */
	ArrayList<String> selectedPaths = new ArrayList<String>(); // 已选择的图片

	
	/**
	 * Saved to and restored from the instance state, so a capture result still finds its file name
	 * after the activity is recreated.
	 */
	String pendingFileName = "";
	
	private void initViews(){
		backButton = (ImageView)findViewById(R.id.h_back); 
		titleView = (TextView)findViewById(R.id.h_title);
		backButton.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				onBackKey();
			}
		});
		imageGrid = (GridView) findViewById(R.id.imagegrid);
		failedLayout = (RelativeLayout)findViewById(R.id.upload_failed_layout);
		failedLayout.setOnClickListener(this);
		failedHintView = (TextView)findViewById(R.id.upload_failed_hint);
		getIntent().getExtras().getBoolean("background");
		titleView.setText(getString(R.string.identity_card)+getString(R.string.identity_card_first));
	}

	final Handler handler = new IdentityFirstHandler(this);

	/**
	 * Set under lock before the worker starts; while it is true, startUpload does nothing.
	 */
	boolean uploading = false;
	final Object lock = new Object();
	private void startUpload()
	{
		if (!uploading) {
			if (NetworkUtil.isNetworkAvailable(getApplicationContext())) {
				synchronized (lock) {
					uploading = true;
				}
				
				// The worker runs off the main thread with no loading state shown here.
				Thread thread = new Thread(new IdentityFirstLoadTask(this));
				thread.start();
			} else {
				ToastUtil.showResource(getApplicationContext(),
						R.string.common_error_no_internet, ToastUtil.DURATION_SHORT);
			}
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Restored before initViews so that a pending capture survives recreation; if the key is
		// missing, the current default is kept.
		if (savedInstanceState != null) {
			pendingFileName = savedInstanceState.getString("pendingFileName", pendingFileName);
		}
		setContentView(R.layout.id_card_first);
		initViews();
		showFailedHint();
		account = ((CreditPersonApplication)getApplication()).getAccountInfo()
				.getAccount(); 
		// Runs on every creation, including a recreation, because each new instance starts with
		// uploading false.
		startUpload();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putString("pendingFileName", pendingFileName);
	}

	@Override
	protected void onPause() {
		// Removes the receiver registered in onResume, keeping registration paired with the
		// resumed state; unregistering a receiver that is not registered throws
		// IllegalArgumentException.
		unregisterReceiver(receiver);
		super.onPause();
	}
	

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			 return onBackKey();
		} else {
			return super.onKeyDown(keyCode, keyEvent);
		}
	}
	
	/**
	 * Always consumes the back key and clears the adapter reference after finishing.
	 */
	private boolean onBackKey() {
		 finishAllActivities();
		 imageAdapter = null;
		 return true;
	}
	final void finishAllActivities() {
		finish();
		ActivityStack.removeActivity(this);
		ToastUtil.cancel();
	}
	@Override
	protected void onStart() {
		super.onStart();
	}
	@Override
	protected void onResume() {
		super.onResume();
		// Registered on each resume and removed on each pause, so broadcasts are handled only
		// while this screen is in front.
		IntentFilter filter = new IntentFilter();
	    filter.addAction("UPLOAD_IDENTITY_FRONT_SELECTED");
	    filter.addAction("DOWNLOAD_IDENTITY_FRONT");
	    filter.addAction("UPLOAD_IDENTITY_FRONT");
        registerReceiver(receiver, filter);

		// A new adapter is built on every resume rather than the old one being refreshed.
		imageAdapter = new PictureUploadAdapter (IdentityFirstActivity.this,handler);
		imageGrid.setAdapter(imageAdapter);
		showFailedHint();
	}
	
	public String getBucketId() {
		return this.getSharedPreferences("CreditPerson", 0).getString(
				"bucket_id", "");
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only a successful REQUEST_CAPTURE_NEW is handled. The cache is overwritten with a
		// one-item list holding the captured file, replacing any paths cached before, and then the
		// upload screen opens.
		if (requestCode == REQUEST_CAPTURE_NEW && resultCode == RESULT_OK) {
			File savePath = new File(StoragePaths.SCREENSHOTS_DIR);
			if (!savePath.exists()) {
				savePath.mkdirs();
			}

			File pictureFile = new File(savePath, pendingFileName);

			ArrayList<String> capturedPaths = new ArrayList<String>();
			capturedPaths.add(pictureFile.getAbsolutePath());

			PathCache.getInstance(this).savePaths(capturedPaths);
			Intent intent=new Intent(IdentityFirstActivity.this,IdentityFirstUploadActivity.class);
			startActivity(intent);			
		} 
	}
	
	public void saveToUploadList(){
		ArrayList<PictureInfo> uploadList = PictureStore.loadPictureList();
		PictureInfo pictureInfo;
		// Each path becomes a type-0 entry with up flag 1003 and an image flag made of the file
		// tag plus a random UUID, so two entries for the same path still get distinct flags.
		for(int i =0;i<selectedPaths.size();i++){
			pictureInfo = new PictureInfo();
			pictureInfo.setFilePath(selectedPaths.get(i));
			pictureInfo.setFileType(0);
			pictureInfo.setUpProcessFlag(1003);
			pictureInfo.setImgFlag(FileReader2.getFileTag(selectedPaths
					.get(i)) + UUID.randomUUID().toString());
			uploadList.add(pictureInfo);
		}
		// 清空已缓存的待选路径
		ArrayList<String> emptyPaths = new ArrayList<String>();
		PathCache.getInstance(this).savePaths(emptyPaths);
		PictureStore.savePictureList(uploadList);
	}
	
	public void showFailedHint() {
		// With nothing pending the banner is hidden. For example, three pending pictures show the
		// banner with a coloured 3, rendered through Html.fromHtml.
		ArrayList<PictureInfo> tempList = PictureStore.getPendingPictures(0);
		if(tempList.size() == 0) {
			failedLayout.setVisibility(View.GONE);
		} else {
			failedLayout.setVisibility(View.VISIBLE);
			failedHintView.setText(Html.fromHtml("您有（<font color=#E97242>"+tempList.size()+"</font>）张图片上传失败。"));
		}
	}
	
	
	BroadcastReceiver receiver = new IdentityFirstReceiver(this);

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.upload_failed_layout:
			// Without a network the banner stays as it is and no service starts.
			if (!NetworkUtil.isNetworkAvailable(getApplicationContext())) {
				ToastUtil.showResource(getApplicationContext(),
						R.string.common_error_no_internet, ToastUtil.DURATION_SHORT);
				return;
			}
			// The banner hides before the retry starts and reappears only when showFailedHint runs
			// again, for example on the next resume.
			failedLayout.setVisibility(View.GONE);
			startService(PictureUploadService.createIntent(getApplicationContext(), false, 1002, 0));
			imageAdapter = new PictureUploadAdapter(this, handler);
			imageGrid.setAdapter(imageAdapter);
			break;
		}
	}

}
