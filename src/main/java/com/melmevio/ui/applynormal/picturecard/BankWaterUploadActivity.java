package com.melmevio.ui.apply.dataUpload;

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

public class BankWaterUploadActivity extends BaseFragmentActivity implements View.OnClickListener{

	/**
	 * log tag
	 */
	private static final String TAG = "BankWaterUploadActivity";

	/**
	 * These codes are separate from BankWaterActivity's; here 60000 means preview, but there it
	 * means camera.
	 */
	public static final int REQUEST_PICK_PICTURE = 500;
	
	public static final int REQUEST_CAMERA = 501;
	
	public static final int REQUEST_PREVIEW = 60000;
	
	public static final int REQUEST_DELETE = 60001;

	public static final int REQUEST_RESULT = 60002;

	/**
	 * 返回键
	 */
	private ImageView backButton;
	
	/**
	 * 标题
	 */
	private TextView titleView;
	
	/**
	 * 发起上传
	 */
	Button uploadButton = null;
	
	/**
	 * 照片网格
	 */
	GridView gridView = null;
	
	/**
	 * 适配器
	 */
	PictureGridAdapter adapter = null;
	
	BaseDialog dialog = null;
	
	/**
	 * 选中图片
	 */
	ArrayList<String> selectedPaths = new ArrayList<String>();
	
	/**
	 * 已上传图片
	 */
	ArrayList<String> uploadedPaths = new ArrayList<String>();

	/**
	 * 照片名称
	 */
	String fileName = "";
	
	String account;
	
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
				handleBackKey();
			}
		});
		
		uploadButton = (Button) this.findViewById(R.id.save_button);
		uploadButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				submitPictures();
			}
		});

		gridView = (GridView)findViewById(R.id.grid_view);
		// Replaces the field with the cached list. Whenever selectedPaths is reassigned, a new
		// adapter is built over it; in-place edits only call notifyDataSetChanged.
		selectedPaths = PathCache.getInstance(this).load();
		titleView.setText("选择图片");
		adapter = new PictureGridAdapter(this, selectedPaths, uploadedPaths, 3, 1, handler);
		gridView.setAdapter(adapter);
		
	}

	/**
	 * Handler
	 */
	private final Handler handler = new BankWaterUploadHandler(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bank_water_upload);
		
		initViews();

		// getAccountInfo() must not be null when this screen is created.
		account = ((CreditPersonApplication) getApplication()).getAccountInfo().getAccount();
	}
	
	public String getBucketId() {
		SharedPreferences settings = getSharedPreferences("CreditPerson", 0);
		return settings.getString("bucket_id", "");
	}
	
	/**
	 * Checks run in order: network, empty selection, then missing files. Nothing is sent until
	 * every selected file exists on disk.
	 */
	final void submitPictures() {
		if (! NetworkUtil.isNetworkAvailable(this)){
			ToastUtil.showText(this, getString(R.string.no_network_prompt), ToastUtil.DURATION_SHORT);
		} else if (selectedPaths.size() == 0) {
			ToastUtil.showText(this, "请添加图片后提交", ToastUtil.DURATION_SHORT);
			// 102 is reported when the submit stops on an empty or missing-file selection; 103 is
			// reported once all files exist.
			UploadStatusReporter.report(this, 102);
		} else {
			int count = 0;
			if (selectedPaths.size() > 0) {
				// Example: three paths with one file deleted gives count 1. The list shrinks to
				// two and is saved, but this tap still uploads nothing.
				for (Iterator<String> iterator = selectedPaths.iterator(); iterator.hasNext();) {
					String path = iterator.next();
					File f = new File(path);
					if (! f.exists()) {
						iterator.remove();
						count++;
					}
				}
				// Saved so the cache matches the pruned list that the next resume reloads.
				PathCache.getInstance(this).save(selectedPaths);
			}
			if (count > 0) {
				ToastUtil.showText(this, "上传图片源文件不存在，请确认后上传", ToastUtil.DURATION_SHORT);
				adapter.notifyDataSetChanged();
				UploadStatusReporter.report(this, 102);
			} else {
				UploadStatusReporter.report(this, 103);
				// 检查网络状态
				if (! NetworkUtil.isWifi(this) && !AppSettings.getInstance(this).isMobileUploadAllowed()) {
					// 2/3G网络提示
					final ConfirmDialog dialog = new ConfirmDialog();
					dialog.showPrompt(this);
					dialog.getMessageView().setText("现在处于3G/2G情况下，您是否上传图片？");
					dialog.getNegativeButton().setText("取消");
					dialog.getNegativeButton().setOnClickListener(new BankWaterNetworkCancelListener(this, dialog));
					dialog.getPositiveButton().setText("上传");
					dialog.getPositiveButton().setOnClickListener(new BankWaterNetworkUploadListener(this, dialog));
				} else {
					sendSelectedBroadcast();
				}
			}
		}
	}
	
	/**
	 * The broadcast carries no extras; the activity closes right after sending it.
	 */
	final void sendSelectedBroadcast(){
		
		sendBroadcast(new Intent("UPLOAD_WATER_BILLS_SELECTED"));
		
		closeActivity();
	}


	final void closeActivity() {
		this.finish();
		ActivityStack.removeActivity(this);
		ToastUtil.cancel();
	}
	
	protected void onStart() {
		super.onStart();
	}
		
	protected void onResume() {
		super.onResume();
		// Reloads from PathCache on every resume, so the list always starts from what was last
		// saved there.
		selectedPaths = PathCache.getInstance(this).load();
		adapter = new PictureGridAdapter(this, selectedPaths, uploadedPaths, 3, 1, handler);
		gridView.setAdapter(adapter);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (60001 == requestCode && RESULT_OK == resultCode) {
			// 保存到缓存文件夹
			File sourceFile = new File(StoragePaths.SCREENSHOTS_DIR);
			if (!sourceFile.exists()) {
				sourceFile.mkdirs();
			}
			File newFile = new File(sourceFile, fileName);
			// Skips a path that is already selected, so a repeated result adds nothing.
			if (! selectedPaths.contains(newFile.getAbsolutePath())){
				selectedPaths.add(newFile.getAbsolutePath());
			}

			PathCache.getInstance(this).save(selectedPaths);
			// into show list
			
			adapter = new PictureGridAdapter(this, selectedPaths, uploadedPaths, 3, 1, handler);
			gridView.setAdapter(adapter);
		} else if (1000 == requestCode && 1001 == resultCode) {
			// data must carry a DATA_RETURN_ACTIVITY list; each listed path is removed from both
			// lists.
			Bundle bundle = data.getExtras();
			ArrayList<String> returnActivity = bundle.getStringArrayList("DATA_RETURN_ACTIVITY");
			for (int i = 0; i < returnActivity.size(); i++) {
				selectedPaths.remove(String.valueOf(returnActivity.get(i)));
				uploadedPaths.remove(String.valueOf(returnActivity.get(i)));
			}
			adapter.notifyDataSetChanged();
		} else {
			// Any other result, including a cancel, reloads the cached list.
			selectedPaths = PathCache.getInstance(this).load();
			adapter = new PictureGridAdapter(this, selectedPaths, uploadedPaths, 3, 1, handler);
			gridView.setAdapter(adapter);
		}
	}

	boolean handleBackKey(){
		// True for an empty selection. Example: selected [a, b] with uploaded [a] opens the
		// dialog; uploaded [a, b] closes straight away.
		if (!uploadedPaths.containsAll(selectedPaths)){
			final ConfirmDialog dialog = new ConfirmDialog();
			dialog.show(this);
			dialog.messageText.setText("还有图片未上传，是否上传");
			dialog.getNegativeButton().setText("否");
			dialog.getNegativeButton().setOnClickListener(new BankWaterPendingSkipListener(this, dialog));
			dialog.getPositiveButton().setText("是");
			dialog.getPositiveButton().setOnClickListener(new BankWaterPendingUploadListener(this, dialog));
			
		} else {
			closeActivity();
		}
		// Always consumes the back key, whichever branch ran.
		return true;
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
	public void onClick(View v) {
		
	}
}
