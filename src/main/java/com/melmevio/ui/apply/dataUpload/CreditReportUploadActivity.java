/*
 * Lets the user build a list of picture file paths for a credit report and hand them off for
 * upload. The selected paths live in PathCache. The activity rereads them on resume and after most
 * activity results, and writes them back whenever the list is pruned or extended. The grid adapter
 * is rebuilt around the cached list each time. Submitting checks connectivity, drops paths whose
 * files are gone and reports a status code. It then either broadcasts the upload action at once
 * or, off Wi-Fi with mobile upload disallowed, asks for confirmation first.
 */
package com.melmevio.ui.apply.dataUpload;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.melmevio.CreditPersonApplication;
import com.melmevio.R;
import com.melmevio.core.preference.AppSettings;
import com.melmevio.core.preference.PathCache;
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

public class CreditReportUploadActivity extends BaseFragmentActivity implements
		OnClickListener {
	

	/**
	 * Request codes; of these, onActivityResult here only tests REQUEST_CAPTURE_NEW.
	 */
	public static final int REQUEST_PICK_IMAGE = 500;
	public static final int REQUEST_PICK_BATCH = 501;
	public static final int REQUEST_CAPTURE_IMAGE = 60000;
	public static final int REQUEST_CAPTURE_NEW = 60001;
	public static final int REQUEST_CAPTURE_RETRY = 60002;

	Button uploadButton = null;
	GridView imageGrid = null;
	PictureGridAdapter imageAdapter = null;
	BaseDialog loadingDialog = null;
	private ImageView backButton;
	private TextView hintView;

	/**
	 * Absolute paths the user has picked. initViews, onResume and the fallback branch of
	 * onActivityResult replace this list with the PathCache copy, so any edit must be saved back
	 * to PathCache to survive.
	 */
	ArrayList<String> selectedPaths = new ArrayList<String>(); // 已选择的图片

	/**
	 * confirmExitOnBack lets the user leave without a prompt only when this list contains every
	 * selected path, which includes the case where both lists are empty.
	 */
	ArrayList<String> uploadedPaths = new ArrayList<String>();

	/**
	 * File name expected under StoragePaths.SCREENSHOTS_DIR after a camera capture; read when
	 * REQUEST_CAPTURE_NEW returns.
	 */
	String pendingFileName = "";

	String account;


	/**
	 * Static, so the flag is shared by every instance of this activity.
	 */
	public static boolean uploadInProgress = false;

	private void initViews() {
		backButton = (ImageView)findViewById(R.id.h_back);
		hintView = (TextView)findViewById(R.id.h_title);
		backButton.setOnClickListener(new OnClickListener(){

			@Override
			public void onClick(View arg0) {
				confirmExitOnBack();
			}
		});
		uploadButton = (Button) findViewById(R.id.btn_loan_upload);
		uploadButton.setOnClickListener(new OnClickListener() {// 点击提交按钮

					public void onClick(View v) {
						startUpload();
					}
				});
		imageGrid = (GridView) findViewById(R.id.imagegrid);
		
		// The adapter receives this same list object. In-place edits followed by
		// notifyDataSetChanged show up in the grid, but reassigning selectedPaths needs a new
		// adapter, as onResume and onActivityResult do.
		selectedPaths = PathCache.getInstance(this).getPaths();
		hintView.setText("选择图片");
		imageAdapter = new PictureGridAdapter(this, selectedPaths,
				uploadedPaths, 8, 1, handler);
		imageGrid.setAdapter(imageAdapter);
	}
	
	
	/**
	 * Validates and dispatches the selection. Only the missing-file pass changes the list before
	 * returning early; the other early returns leave it untouched.
	 */
	final void startUpload() {
		if (!NetworkUtil.isNetworkAvailable(this)) {
			ToastUtil.showText(this, getString(R.string.common_error_no_internet),
					ToastUtil.DURATION_SHORT);
			return;
		}
		// An empty selection shows a toast prompting the user to add pictures and reports status
		// 102.
		if (selectedPaths.size() == 0) {
			ToastUtil.showText(this, "请添加图片后提交", ToastUtil.DURATION_SHORT);
			UploadStatusReporter.report(this, 102);
			return;
		}

		// 移除源文件已不存在的图片
		int missFileCount = 0;
		// Always true here, since the empty case has already returned. Removal goes through the
		// iterator so entries can be dropped mid-walk without a ConcurrentModificationException.
		// Example: three paths with one deleted file leave two, which are saved to PathCache, and
		// missFileCount becomes 1.
		if (selectedPaths.size() > 0) {
			Iterator<String> iterator = selectedPaths.iterator();
			while (iterator.hasNext()) {
				File file = new File(iterator.next());
				if (!file.exists()) {
					iterator.remove();
					missFileCount++;
				}
			}

			PathCache.getInstance(this).savePaths(selectedPaths);

		}

		// Any missing file aborts this submit even if other files remain, so the user sees the
		// pruned grid and must press upload again.
		if (missFileCount > 0) {
			ToastUtil.showText(this, "上传图片源文件不存在，请确认后上传",
					ToastUtil.DURATION_SHORT);
			imageAdapter.notifyDataSetChanged();
			UploadStatusReporter.report(this, 102);
			return;
		}
		
		// Status 103 is reported before the network choice, so it is sent even if the user later
		// cancels the dialog.
		UploadStatusReporter.report(this, 103);

		// 根据网络处理
		if (NetworkUtil.isWifi(this)
				|| AppSettings.getInstance(this).isMobileUploadAllowed()) {
			// On Wi-Fi, or when mobile upload is allowed, there is no prompt; otherwise the dialog
			// listeners decide whether to proceed.
			broadcastUploadAndFinish();
		} else {
			ConfirmDialog dialog = new ConfirmDialog();
			dialog.showMessageDialog(this);
			dialog.getMessageView().setText("现在处于3G/2G情况下，您是否上传图片？");
			dialog.getCancelButton().setText("取消");
			dialog.getCancelButton().setOnClickListener(
					new UploadDialogCancelListener(this, dialog));
			dialog.getConfirmButton().setText("上传");
			dialog.getConfirmButton().setOnClickListener(
					new UploadDialogConfirmListener(this, dialog));
		}
	}

	/**
	 * Performs no upload itself: it broadcasts the action string for any registered receiver, then
	 * closes this screen.
	 */
	final void broadcastUploadAndFinish() {
		Intent intent = new Intent("UPLOAD_CREDIT_REPORT_SELECTED");
		sendBroadcast(intent);
        finishAllActivities();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_credit_report_upload);
		
		initViews();
		
		// Read after initViews; the account is stored but not used by the methods here.
		account = ((CreditPersonApplication) getApplication()).getAccountInfo()
				.getAccount();
	}

	@Override
	protected String getPageName() {
		return "资料上传页面";
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onResume() {
		super.onResume();

		// Reloads from PathCache so that paths saved by other screens while this one was paused
		// appear in the grid.
		selectedPaths = PathCache.getInstance(this).getPaths();

		imageAdapter = new PictureGridAdapter(this, selectedPaths,
				uploadedPaths, 8, 1, handler);
		imageGrid.setAdapter(imageAdapter);
	}

	/**
	 * Reads bucket_id from the CreditPerson preferences in private mode (0), returning an empty
	 * string when nothing was stored.
	 */
	public String getBucketId() {
		return this.getSharedPreferences("CreditPerson", 0).getString(
				"bucket_id", "");
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The camera is expected to have written pendingFileName into the screenshots directory.
		// The directory is created if absent, and a path already in the list is not added a second
		// time.
		if (requestCode == REQUEST_CAPTURE_NEW && resultCode == RESULT_OK) {
			File savePath = new File(StoragePaths.SCREENSHOTS_DIR);
			if (!savePath.exists()) {
				savePath.mkdirs();
			}

			File pictureFile = new File(savePath, pendingFileName);

			if (!selectedPaths.contains(pictureFile.getAbsolutePath())) {
				selectedPaths.add(pictureFile.getAbsolutePath());
			}

			PathCache.getInstance(this).savePaths(selectedPaths);

			imageAdapter = new PictureGridAdapter(this, selectedPaths,
					uploadedPaths, 8, 1, handler);
			imageGrid.setAdapter(imageAdapter);
		} else if (requestCode == 1000 && resultCode == 1001) {

			Bundle bundle1 = data.getExtras();
			ArrayList<String> delete = (ArrayList<String>) bundle1
					.getStringArrayList("DATA_RETURN_ACTIVITY");
			for (int i = 0; i < delete.size(); i++) {
				
				selectedPaths.remove(String.valueOf(delete.get(i)));
				uploadedPaths.remove(String.valueOf(delete.get(i)));
			}
			PathCache.getInstance(this).savePaths(selectedPaths);
			imageAdapter.notifyDataSetChanged();
		} else {
			// Any other result, including a cancelled capture, reloads the list from PathCache and
			// rebuilds the adapter.
			selectedPaths = PathCache.getInstance(this).getPaths();

			imageAdapter = new PictureGridAdapter(
					this,
					selectedPaths,
					uploadedPaths,
					8, 1, handler);
			imageGrid.setAdapter(imageAdapter);
		}
	}
	
	/**
	 * Passed to every PictureGridAdapter built here.
	 */
	private final Handler handler = new CreditReportHandler(this);
	
	/**
	 * Always returns true, so a back press routed here is consumed whether the dialog opens or the
	 * screen closes.
	 */
	final boolean confirmExitOnBack() {
		if(!uploadedPaths.containsAll(selectedPaths)){
		 	ConfirmDialog dialog = new ConfirmDialog();
		 	dialog.showTitleDialog(this);
		 	
		 	dialog.contentView.setText(getString(R.string.loan_picture_upload_dialog_msg));
		 	dialog.titleView.setText(getString(R.string.loan_picture_upload_dialog_confirm_exit));
		 	dialog.getCancelButton().setText(getString(R.string.loan_picture_upload_dialog_continue));
			dialog.getCancelButton().setOnClickListener(
					new ExitDialogCancelListener(this, dialog));
		 	dialog.getConfirmButton().setText(getString(R.string.loan_picture_upload_dialog_exit));
		 	dialog.getConfirmButton().setOnClickListener(
		 			new ExitDialogConfirmListener(this, dialog));
		 } else{
			 
			 finishAllActivities();
		 }
		 return true;
	}
	
	/**
	 * Besides finishing, removes this activity from ActivityStack and cancels any visible toast so
	 * it does not linger after the screen closes.
	 */
	final void finishAllActivities() {
		finish();
		ActivityStack.removeActivity(this);
		ToastUtil.cancel();
	}

	
	@Override
	public void onClick(View v) {

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key is routed through the same exit check as the header back button.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			return confirmExitOnBack();
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}
}
