package com.melmevio.ui.apply.dataUpload;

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
import com.melmevio.core.storage.PathCache;
import com.melmevio.entity.LoanPictureData;
import com.melmevio.entity.PictureInfo;
import com.melmevio.net.NetworkUtil;
import com.melmevio.service.PictureUploadService;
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

	public static final int MAX_PICTURE_COUNT = 500;
	
	public static final int REQUEST_PICK_PICTURE = MAX_PICTURE_COUNT + 1;
	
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

	/**
	 * Account of the logged-in user, set in onCreate.
	 */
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
	
	GridView gridView = null;
	CreditReportAdapter adapter = null;
	BaseDialog dialog = null;
	ArrayList<String> selectedPaths = new ArrayList<String>();
	String fileName = "";
	
	boolean background = false;
	
	/**
	 * 初始化视图
	 */
	private void initViews() {
		
		// 返回
		backButton = (ImageView) this.findViewById(R.id.returnButton);
		titleView = (TextView) this.findViewById(R.id.titleView);
		backButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				
				closeActivity();
			}
		});

		gridView = (GridView)findViewById(R.id.grid_view);
		
		// 提示失败view
		failedLayout = (RelativeLayout) findViewById(R.id.upload_failed_layout);
		failedLayout.setOnClickListener(this);
		failedText = (TextView) findViewById(R.id.upload_failed_text);
		getIntent().getExtras().getBoolean("background");
		
		titleView.setText(getString(R.string.title_credit_report));
	}

	/**
	 * Handler
	 */
	final Handler handler = new CreditReportHandler(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Reuses the bank-water layout, so initViews looks up the same view ids.
		setContentView(R.layout.activity_bank_water);
		
		initViews();
		
		// update view
		refreshFailedCount();

		// Read after initViews and refreshFailedCount; getAccountInfo() must not be null here.
		account = ((CreditPersonApplication) getApplication()).getAccountInfo().getAccount();
		
		// 开启上传线程
		startUpload();
		
	}
	
	/**
	 * Always consumes the back key. Dropping the adapter makes the next onResume build a new one
	 * instead of refreshing it.
	 */
	private boolean handleBackKey() {
		
		closeActivity();
		
		adapter = null;
		
		return true;
	}
	
	/**
	 * Set to true under uploadLock just before the worker thread starts; while it is true,
	 * startUpload does nothing.
	 */
	boolean uploading = false;
	final Object uploadLock = new Object();

	BroadcastReceiver uploadReceiver = new CreditReportReceiver(this);
	
	private void startUpload() {
		
		if (!uploading){
			// Without a network no thread starts and uploading stays false, so a later call can
			// try again.
			if (NetworkUtil.isNetworkAvailable(getApplicationContext())) {
				synchronized (uploadLock) {
					uploading = true;
				}
				new Thread(new CreditReportUploadRunnable(this)).start();
			} else {
				ToastUtil.showResource(getApplicationContext(), R.string.no_network_prompt, ToastUtil.DURATION_SHORT);
			}
		}
	}

	public String getBucketId() {
		SharedPreferences settings = getSharedPreferences("CreditPerson", 0);
		return settings.getString("bucket_id", "");
	}

	protected void onStart() {
		super.onStart();
	}
		
	protected void onResume() {
		super.onResume();
		// Listens for the three credit-report actions.
		IntentFilter filter = new IntentFilter();
		filter.addAction("UPLOAD_CREDIT_REPORT_SELECTED");
		filter.addAction("DOWNLOAD_CREDIT_REPORT");
		filter.addAction("UPLOAD_CREDIT_REPORT");
		
		registerReceiver(uploadReceiver,filter);
		
		// Null on the first resume and after the back key; otherwise the existing adapter reloads
		// type 8.
		if (null == adapter){
			adapter = new CreditReportAdapter(this,handler);
			gridView.setAdapter(adapter);
		} else {
			adapter.refresh(8);
		}

		refreshFailedCount();
	}

	public void refreshFailedCount() {
		// Type 8 is the credit-report file type used throughout this screen. An empty list hides
		// the banner.
		ArrayList<PictureInfo> dataList = PictureStore.getPendingPictures(8);
		if (dataList.size() == 0) {
			failedLayout.setVisibility(View.GONE);
		} else {
			failedLayout.setVisibility(View.VISIBLE);
			// For 2 failures this shows "您有（2）张图片上传失败。" with the 2 coloured.
			failedText.setText(Html.fromHtml("您有（<font color=#E97242>" + dataList.size() + "</font>）张图片上传失败。"));
		}
	}

	/**
	 * Appends one pending record per selected path to everything already stored, then writes the
	 * full list back.
	 */
	public void uploadPictures() {
		ArrayList<PictureInfo> loanPictureDatas = PictureStore.loadPictureList();
		for (int i = 0; i < selectedPaths.size(); i++) {
			PictureInfo data = new PictureInfo();
			data.setFilePath(selectedPaths.get(i));
			data.setFileType(8);
			data.setUpProcessFlag(1003);
			// File hash plus a random UUID, so selecting the same file twice still gives two
			// distinct flags.
			data.setImgFlag(FileReader2.getFileTag(selectedPaths.get(i)) + UUID.randomUUID().toString());
			loanPictureDatas.add(data);
		}
		ArrayList<String> emptyPaths = new ArrayList<String>();
		// Emptying the path cache means the next upload screen starts with no selection.
		PathCache.getInstance(this).save(emptyPaths);
		PictureStore.savePictureList(loanPictureDatas);
	}

	final void closeActivity() {
		this.finish();
		ActivityStack.removeActivity(this);
		ToastUtil.cancel();
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only the camera result is handled. The single new path replaces the whole PathCache list
		// before CreditReportUploadActivity opens.
		if (REQUEST_CAMERA_RESULT == requestCode) {
			if(resultCode == RESULT_OK) {
				// 保存到缓存文件夹
				File sourceFile = new File(StoragePaths.SCREENSHOTS_DIR);
				if (!sourceFile.exists()) {
					sourceFile.mkdirs();
				}
				File newFile = new File(sourceFile, fileName);
				
				ArrayList<String> cameraPicturePaths = new ArrayList<String>();
				cameraPicturePaths.add(newFile.getAbsolutePath());
				PathCache.getInstance(this).save(cameraPicturePaths);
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
		if (KeyEvent.KEYCODE_BACK == keyCode) {
			return handleBackKey();
		}
		
		return super.onKeyDown(keyCode,event);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		
		unregisterReceiver(uploadReceiver);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.upload_failed_layout:
			// Logged on every tap before the network check, so offline taps are counted too.
			TCAgent.onEvent(getApplicationContext(), "普通—信用报告-上传");
			
			
			if (NetworkUtil.isNetworkAvailable(getApplicationContext())) {
				failedLayout.setVisibility(View.GONE);
				// Hides the banner at once and hands the type 8 failures to PictureUploadService;
				// offline, only a toast is shown.
				startService(
						PictureUploadService.createIntent(getApplicationContext(), false, 1002, 8));
				adapter.refresh(8);
			} else {
				ToastUtil.showResource(getApplicationContext(), R.string.no_network_prompt, ToastUtil.DURATION_SHORT);
			}
			break;
		}
	}
}
