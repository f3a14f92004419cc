/*
 * Collects picture paths for a type 3 upload, shows them in a PictureGridAdapter together with the
 * uploaded list, and queues them with PictureUploService. The selection lives in
 * PictureRepository's cached paths. initViews, onResume and most onActivityResult branches load
 * it, and it is saved back after each change so the grid and the repository stay in step.
 * validateAndUpload checks the network, the selection and the files, and on a mobile network
 * without permission it asks first. startUpload then writes PictureInfo records, empties the
 * cache, starts the service, broadcasts UPLOAD_WATER_BILLS_SELECTED and closes the page.
 */
package com.melmevio.ui.applynormal.picturecard;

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
import com.melmevio.app.store.PictureRepository;
import com.melmevio.app.store.PreferenceStore;
import com.melmevio.entity.PictureInfo;
import com.melmevio.net.NetworkUtil;
import com.melmevio.service.PictureUploService;
import com.melmevio.ui.BaseFragmentActivity;
import com.melmevio.ui.adapter.PictureGridAdapter;
import com.melmevio.ui.dialog.BaseDialog;
import com.melmevio.ui.dialog.CommonDialog;
import com.melmevio.app.ActivityStack;
import com.melmevio.util.EventTracker;
import com.melmevio.util.FileReader2;
import com.melmevio.util.PictureStore;
import com.melmevio.util.StoragePaths;
import com.melmevio.util.ToastUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.UUID;

public class BankWaterUploadActivity extends BaseFragmentActivity implements View.OnClickListener{

	/**
	 * log tag
	 */
	private static final String TAG = "BankWaterUploadActivity";

	/**
	 * These codes differ from the ones in BankWaterActivity. This class's onActivityResult matches
	 * the camera result by the literal 60001 and a returning picture screen by request 1000 with
	 * result 1001, not by these constants.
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
	String tempImageName = "";

	/**
	 * How many more pictures the album may add (at most 6 at a time, 36 in all); set by
	 * BankWaterUploadHandler.
	 */
	int maxPictures = 6;
	
	String account;
	
	/**
	 * 初始化视图
	 */
	private void initViews() {
		
		// 返回
		backButton = (ImageView) this.findViewById(R.id.refresh);
		titleView = (TextView) this.findViewById(R.id.hint_text);
		backButton.setOnClickListener(new BankWaterUploadRefreshListener(this));
		
		uploadButton = (Button) this.findViewById(R.id.submitbutton);
		uploadButton.setOnClickListener(new BankWaterUploadAddListener(this));

		gridView = (GridView)findViewById(R.id.GridView);
		// Starts from whatever list was last cached: empty after onClickAction in
		// BankWaterActivity, or the one camera path after a capture there.
		selectedPaths = PictureRepository.getInstance(this).getCachedPaths();
		titleView.setText("选择图片");
		// The adapter works on these same list objects, so in-place edits appear after
		// notifyDataSetChanged. Replacing selectedPaths with a new list needs a new adapter, as
		// onResume and onActivityResult do.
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
		setContentView(R.layout.activity_asset_index);
		
		initViews();

		// getAccountInfo() must not be null when this screen is created.
		account = ((CreditPersonApplication) getApplication()).getAccountInfo().getAccount();
	}
	
	public String getBucketId() {
		SharedPreferences settings = getSharedPreferences("CreditPerson", 0);
		return settings.getString("bucket_id", "");
	}
	
	/**
	 * Stops at the first check that fails: offline, then an empty selection, then missing files.
	 * Missing files are removed from selectedPaths in place and the trimmed list is saved, so the
	 * next attempt uploads what is left. For example, 4 paths with 1 deleted file leave 3 and show
	 * the missing-file toast with no upload.
	 */
	final void validateAndUpload() {
		if (! NetworkUtil.isNetworkAvailable(this)){
			ToastUtil.showText(this, getString(R.string.no_net), ToastUtil.DURATION_SHORT);
		} else if (selectedPaths.size() == 0) {
			ToastUtil.showText(this, "请添加图片后提交", ToastUtil.DURATION_SHORT);
			// 校验前保存 is tracked when the submit stops on an empty or missing-file selection;
			// 校验后保存 once all files exist.
			EventTracker.trackEvent(this, "普通/资料上传校验前保存");
		} else {
			int count = 0;
			if (selectedPaths.size() > 0) {
				// Uses Iterator.remove so entries can be dropped while the list is being walked
				// without a ConcurrentModificationException.
				for (Iterator<String> iterator = selectedPaths.iterator(); iterator.hasNext();) {
					String path = iterator.next();
					File f = new File(path);
					if (! f.exists()) {
						iterator.remove();
						count++;
					}
				}
				PictureRepository.getInstance(this).saveCachedPaths(selectedPaths);
			}
			if (count > 0) {
				ToastUtil.showText(this, "上传图片源文件不存在，请确认后上传", ToastUtil.DURATION_SHORT);
				adapter.notifyDataSetChanged();
				EventTracker.trackEvent(this, "普通/资料上传校验前保存");
			} else {
				EventTracker.trackEvent(this, "普通/资料上传校验后保存");
				// 检查网络状态
				if (! NetworkUtil.isWifi(this) && !PreferenceStore.getInstance(this).isMobileUploadAllowed()) {
					// 2/3G网络提示
					final CommonDialog dialog = CommonDialog.newInstance();
					// The dialog is shown before its text and buttons are set. The cancel and
					// upload buttons get BankWaterUploadDismissListener and
					// BankWaterUploadConfirmListener, each holding this activity and the dialog.
					dialog.show(this);
					dialog.messageText.setText("现在处于3G/2G情况下，您是否上传图片？");
					dialog.getLeftButton().setText("取消");
					dialog.getLeftButton().setOnClickListener(new BankWaterUploadDismissListener(this, dialog));
					dialog.getConfirmButton().setText("上传");
					dialog.getConfirmButton().setOnClickListener(new BankWaterUploadConfirmListener(this, dialog));
				} else {
					// On Wi-Fi, or when PreferenceStore allows mobile uploads, the upload starts
					// without a dialog.
					startUpload();
				}
			}
		}
	}
	
	/**
	 * Queues the selection as type 3 and starts the upload service. The broadcast carries no
	 * extras; the activity closes right after sending it.
	 */
	final void startUpload(){
		
		// The records are written first, so they are already in PictureStore when the service is
		// started.
		uploadPictures();
		startService(PictureUploService.createUploadIntent(this, false, 1001, 3));
		sendBroadcast(new Intent("UPLOAD_WATER_BILLS_SELECTED"));
		
		closePage();
	}

	/**
	 * Appends one PictureInfo per selected path to the stored list, each with file type 3 and
	 * process flag 1003. Its img flag is FileReader2.getFileTag(path) followed by a random UUID,
	 * so a path selected twice still gets two distinct flags. The existing entries stay, and the
	 * new ones are added after them.
	 */
	public void uploadPictures() {
		ArrayList<PictureInfo> loanPictureDatas = PictureStore.loadPictureList();
		for (int i = 0; i < selectedPaths.size(); i++) {
			PictureInfo data = new PictureInfo();
			data.setFilePath(selectedPaths.get(i));
			data.setFileType(3);
			data.setUpProcessFlag(1003);
			data.setImgFlag(FileReader2.getFileTag(selectedPaths.get(i)) + UUID.randomUUID().toString());
			loanPictureDatas.add(data);
		}
		ArrayList<String> emptyPaths = new ArrayList<String>();
		// Empties the cached selection in PictureRepository; selectedPaths in memory is left as it
		// is.
		PictureRepository.getInstance(this).saveCachedPaths(emptyPaths);
		PictureStore.savePictureList(loanPictureDatas);
	}

	/**
	 * Finishes, removes this activity from ActivityStack and cancels any toast still showing.
	 */
	final void closePage() {
		this.finish();
		ActivityStack.removeActivity(this);
		ToastUtil.cancel();
	}
	
	protected void onStart() {
		super.onStart();
	}
		
	protected void onResume() {
		super.onResume();
		// Reloads from PictureRepository on every resume, so the list always starts from what was last
		// saved there.
		selectedPaths = PictureRepository.getInstance(this).getCachedPaths();
		// A new adapter is needed because selectedPaths now refers to a new list.
		adapter = new PictureGridAdapter(this, selectedPaths, uploadedPaths, 3, 1, handler);
		gridView.setAdapter(adapter);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Camera result: the captured file's absolute path is added only if it is not already
		// selected, then the list is cached and shown through a new adapter.
		if (60001 == requestCode && RESULT_OK == resultCode) {
			// 保存到缓存文件夹
			File sourceFile = new File(StoragePaths.SCREENSHOTS_DIR);
			if (!sourceFile.exists()) {
				sourceFile.mkdirs();
			}
			File newFile = new File(sourceFile, tempImageName);
			if (! selectedPaths.contains(newFile.getAbsolutePath())){
				selectedPaths.add(newFile.getAbsolutePath());
			}

			PictureRepository.getInstance(this).saveCachedPaths(selectedPaths);
			// into show list
			
			adapter = new PictureGridAdapter(this, selectedPaths, uploadedPaths, 3, 1, handler);
			gridView.setAdapter(adapter);
		} else if (1000 == requestCode && 1001 == resultCode) {
			Bundle bundle = data.getExtras();
			ArrayList<String> returnActivity = bundle.getStringArrayList("DATA_RETURN_ACTIVITY");
			for (int i = 0; i < returnActivity.size(); i++) {
				selectedPaths.remove(String.valueOf(returnActivity.get(i)));
				uploadedPaths.remove(String.valueOf(returnActivity.get(i)));
			}
			adapter.notifyDataSetChanged();
		} else {
			selectedPaths = PictureRepository.getInstance(this).getCachedPaths();
			adapter = new PictureGridAdapter(this, selectedPaths, uploadedPaths, 3, 1, handler);
			gridView.setAdapter(adapter);
		}
	}

	/**
	 * Asks before leaving when some selected path is not in uploadedPaths. With an empty selection
	 * containsAll is true, so the page closes at once. Always returns true so the back key is
	 * consumed.
	 */
	boolean handleBack(){
		if (!uploadedPaths.containsAll(selectedPaths)){
			final CommonDialog dialog = CommonDialog.newInstance();
			dialog.show(this);
			dialog.messageText.setText("还有图片未上传，是否上传");
			dialog.getLeftButton().setText("否");
			dialog.getLeftButton().setOnClickListener(new BankWaterUploadSkipListener(this, dialog));
			dialog.getConfirmButton().setText("是");
			dialog.getConfirmButton().setOnClickListener(new BankWaterUploadRetryListener(this, dialog));
			
		} else {
			closePage();
		}
		return true;
	}
	
	@Override
	protected String getPageName() {
		return "资料上传页面";
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (KeyEvent.KEYCODE_BACK == keyCode) {
			return handleBack();
		}
		return super.onKeyDown(keyCode,event);
	}

	@Override
	public void onClick(View v) {
		
	}
}
