/*
 * Shows type 8 pictures in a grid backed by CreditReportAdapter, with a banner that counts failed
 * type 8 uploads. onCreate binds the views, fills the banner, reads the account and starts a
 * CreditReportLoadTask thread guarded by loading and lock. onResume registers CreditReportReceiver
 * for the three CREDIT_REPORT actions and creates or refreshes the adapter; onPause removes the
 * receiver. CreditReportUploadActivity reads its starting selection from PictureRepository's
 * cached paths: openUploadPage empties that list, and onActivityResult sets it to the one camera
 * file. A banner tap logs a TCAgent event and, when online, resubmits the failures to
 * PictureUploService.
 */
package com.melmevio.ui.applynormal.picturecard;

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

import com.tendcloud.tenddata.TCAgent;
import com.melmevio.CreditPersonApplication;
import com.melmevio.R;
import com.melmevio.app.store.PictureRepository;
import com.melmevio.entity.LoanPictureData;
import com.melmevio.entity.PictureInfo;
import com.melmevio.net.NetworkUtil;
import com.melmevio.service.PictureUploService;
import com.melmevio.ui.BaseFragmentActivity;
import com.melmevio.ui.adapter.CreditReportAdapter;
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
 * 报告——资料上传file——信用报告
 *
 */
public class CreditReportActivity extends BaseFragmentActivity implements View.OnClickListener{

	/**
	 * log tag
	 */
	private static final String TAG = "CreditReportActivity";

	/**
	 * REQUEST_PICK_PICTURE is derived from this as 500 + 1 = 501, so the two move together.
	 */
	public static final int MAX_PICTURE_COUNT = 500;
	
	public static final int REQUEST_PICK_PICTURE = MAX_PICTURE_COUNT + 1;
	
	/**
	 * Of these consecutive codes, this class's onActivityResult checks only REQUEST_CAMERA_RESULT.
	 */
	public static final int REQUEST_CAMERA = 60000;
	
	/**
	 * 拍照处理返回
	 */
	public static final int REQUEST_CAMERA_RESULT = 60001;
	
	public static final int REQUEST_PREVIEW = 60002;
	
	public static final int REQUEST_DELETE = 60003;
	
	public static final int REQUEST_UPLOAD = 60004;
	
	public static final int REQUEST_RETRY = 60005;
	
	
	/**
	 * 返回键
	 */
	private ImageView backButton;
	
	/**
	 * 标题
	 */
	private TextView titleView;

	String account;
	
	/**
	 * 业务数据
	 */
	ArrayList<LoanPictureData> pictureList;
	
	/**
	 * failed提示
	 */
	private RelativeLayout failedLayout;
	private TextView failedText;
	
	GridView listView = null;
	CreditReportAdapter adapter = null;
	BaseDialog photoDialog = null;
	ArrayList<String> selectedPaths = new ArrayList<String>();
	/**
	 * Name of the captured file under StoragePaths.SCREENSHOTS_DIR that onActivityResult resolves;
	 * it has to be set before the camera result returns.
	 */
	String tempImageName = "";
	
	boolean background = false;

	/**
	 * How many more pictures the album may add (at most 6 at a time, 24 in all); set by
	 * CreditReportHandler.
	 */
	int maxPictures = 6;
	/**
	 * Passed to CreditReportAdapter only when onResume first builds it; later changes do not reach
	 * an adapter that already exists.
	 */
	boolean canAdd = true;
	boolean canDelete = true;
	boolean networkTipShown = false;
	
	/**
	 * 初始化视图
	 */
	private void initViews() {
		
		// 返回
		backButton = (ImageView) this.findViewById(R.id.refresh);
		titleView = (TextView) this.findViewById(R.id.hint_text);
		backButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				
				closeActivity();
			}
		});

		listView = (GridView)findViewById(R.id.GridView);
		// The button id is bank_water_upload because this screen reuses the bank_water layout set
		// in onCreate.
		findViewById(R.id.bank_water_upload).setOnClickListener(new CreditReportClickListener(this));
		
		// 提示失败view
		failedLayout = (RelativeLayout) findViewById(R.id.failure_tip);
		failedLayout.setOnClickListener(this);
		failedText = (TextView) findViewById(R.id.failure_text);
		getIntent().getBooleanExtra("background", false);
		
		titleView.setText(getString(R.string.title_credit_report));
	}

	/**
	 * Handler
	 */
	final Handler handler = new CreditReportHandler(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bank_water);
		
		// Has to run before refreshPictures, which uses the banner views looked up here.
		initViews();
		
		// update view
		refreshPictures();

		// Read after initViews and refreshPictures; getAccountInfo() must not be null here.
		account = ((CreditPersonApplication) getApplication()).getAccountInfo().getAccount();
		
		// 开启上传线程
		startUpload();
		
	}
	
	/**
	 * Closes like the back button, then clears the adapter so a later onResume would build a new
	 * one; returning true consumes the key.
	 */
	private boolean handleBackKey() {
		
		closeActivity();
		
		adapter = null;
		
		return true;
	}
	
	/**
	 * Set to true under lock just before the load thread starts; while it is true, startUpload
	 * does nothing. CreditReportLoadCallback sets it back to false.
	 */
	boolean loading = false;
	/**
	 * Monitor held while loading is set to true.
	 */
	final Object lock = new Object();

	/**
	 * Registered in onResume and removed in onPause, so it only receives the three actions while
	 * the screen is in the foreground.
	 */
	BroadcastReceiver uploadReceiver = new CreditReportReceiver(this);
	
	private void startUpload() {
		
		if (!loading){
			// Without a network no thread starts and loading stays false, so a later call can
			// try again.
			if (NetworkUtil.isNetworkAvailable(getApplicationContext())) {
				synchronized (lock) {
					loading = true;
				}
				new Thread(new CreditReportLoadTask(this)).start();
			} else {
				ToastUtil.showResource(getApplicationContext(), R.string.no_net, ToastUtil.DURATION_SHORT);
			}
		}
	}

	public String getBucketId() {
		// bucket_id from the private CreditPerson preferences, or an empty string when it is
		// absent.
		SharedPreferences settings = getSharedPreferences("CreditPerson", 0);
		return settings.getString("bucket_id", "");
	}

	protected void onStart() {
		super.onStart();
	}
		
	protected void onResume() {
		super.onResume();
		IntentFilter filter = new IntentFilter();
		filter.addAction("UPLOAD_CREDIT_REPORT_SELECTED");
		filter.addAction("DOWNLOAD_CREDIT_REPORT");
		filter.addAction("UPLOAD_CREDIT_REPORT");
		
		// Paired with unregisterReceiver in onPause; each resume registers a new filter for the
		// same receiver.
		registerReceiver(uploadReceiver,filter);
		
		// The first resume builds the adapter with canAdd and canDelete; later resumes reload type
		// 8 data into the existing one.
		if (null == adapter){
			adapter = new CreditReportAdapter(this,handler,canAdd,canDelete);
			listView.setAdapter(adapter);
		} else {
			adapter.refreshData(8);
		}

		refreshPictures();
	}

	@Override
	protected void onPause() {
		super.onPause();
		unregisterReceiver(uploadReceiver);
	}

	public void refreshPictures() {
		// Counts only type 8 entries. An empty result hides the banner; for example, two pending
		// entries show 您有（2）张图片上传失败。
		ArrayList<PictureInfo> dataList = PictureStore.getPendingPictures(8);
		if (dataList.size() == 0) {
			failedLayout.setVisibility(View.GONE);
		} else {
			failedLayout.setVisibility(View.VISIBLE);
			failedText.setText(Html.fromHtml("您有（<font color=#E97242>" + dataList.size() + "</font>）张图片上传失败。"));
		}
	}

	/**
	 * Appends one PictureInfo per path in selectedPaths with file type 8, process flag 1003, and
	 * an img flag made of the file tag plus a random UUID. It then empties the cached selection
	 * and saves the list.
	 */
	public void uploadPictures() {
		ArrayList<PictureInfo> loanPictureDatas = PictureStore.loadPictureList();
		for (int i = 0; i < selectedPaths.size(); i++) {
			PictureInfo data = new PictureInfo();
			data.setFilePath(selectedPaths.get(i));
			data.setFileType(8);
			data.setUpProcessFlag(1003);
			data.setImgFlag(FileReader2.getFileTag(selectedPaths.get(i)) + UUID.randomUUID().toString());
			loanPictureDatas.add(data);
		}
		ArrayList<String> emptyPaths = new ArrayList<String>();
		PictureRepository.getInstance(this).saveCachedPaths(emptyPaths);
		PictureStore.savePictureList(loanPictureDatas);
	}

	/**
	 * Shared by the back button and back key: finishes, leaves ActivityStack and cancels any
	 * showing toast.
	 */
	final void closeActivity() {
		this.finish();
		ActivityStack.removeActivity(this);
		ToastUtil.cancel();
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only the camera result is handled. The single new path replaces the whole cached list
		// before CreditReportUploadActivity opens.
		if (REQUEST_CAMERA_RESULT == requestCode) {
			if(resultCode == RESULT_OK) {
				// 保存到缓存文件夹
				File sourceFile = new File(StoragePaths.SCREENSHOTS_DIR);
				if (!sourceFile.exists()) {
					sourceFile.mkdirs();
				}
				File newFile = new File(sourceFile, tempImageName);
				
				ArrayList<String> cameraPicturePaths = new ArrayList<String>();
				cameraPicturePaths.add(newFile.getAbsolutePath());
				PictureRepository.getInstance(this).saveCachedPaths(cameraPicturePaths);
				Intent intent = new Intent(this, CreditReportUploadActivity.class);
				startActivity(intent);
			}
			return;
		}
	}
	
	@Override
	protected String getPageName() {
		return "资料上传页面";
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key goes to handleBackKey; other keys keep the default handling.
		if (KeyEvent.KEYCODE_BACK == keyCode) {
			return handleBackKey();
		}
		
		return super.onKeyDown(keyCode,event);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.failure_tip:
			// Logged on every banner tap, before the network check, so offline taps are counted
			// too.
			TCAgent.onEvent(getApplicationContext(), "普通—信用报告-上传");
			
			
			if (NetworkUtil.isNetworkAvailable(getApplicationContext())) {
				failedLayout.setVisibility(View.GONE);
				// Hides the banner at once and hands the type 8 failures to PictureUploService;
				// offline, only a toast is shown.
				startService(
						PictureUploService.createUploadIntent(getApplicationContext(), false, 1002, 8));
				// adapter exists by now because onResume runs before any click.
				adapter.refreshData(8);
			} else {
				ToastUtil.showResource(getApplicationContext(), R.string.no_net, ToastUtil.DURATION_SHORT);
			}
			break;
		}
	}

	final void hideLoading() {
		// Posts dismissLoading to the UI thread so it may be called from any thread.
		runOnUiThread(new Runnable() {

			@Override
			public void run() {
				dismissLoading();
			}
		});
	}

	/**
	 * Opens CreditReportUploadActivity with an empty selection.
	 */
	final void openUploadPage() {
		PictureRepository.getInstance(this).saveCachedPaths(new ArrayList<String>());
		startActivity(new Intent(this, CreditReportUploadActivity.class));
	}
}
