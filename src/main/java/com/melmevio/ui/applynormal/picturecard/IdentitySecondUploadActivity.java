/*
 * Edits the set of back-side identity pictures before they are queued. The selection lives in
 * selectedPaths, loaded from and saved to PictureRepository's cached paths, which
 * IdentitySecondActivity fills after a camera capture; every reload builds a new
 * PictureGridAdapter over the new list. On submit, validateAndUpload drops paths whose files are
 * gone. startUpload then appends one PictureInfo per path with file type 13 to PictureStore's
 * list, clears the cache, starts PictureUploService, broadcasts UPLOAD_IDENTITY_BACK_SELECTED for
 * IdentitySecondActivity and closes the page. Type 13 is also the value IdentitySecondActivity
 * reads back when counting pending pictures.
 */
package com.melmevio.ui.applynormal.picturecard;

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
	BaseDialog dialog = null;
	private TextView titleText;
	ArrayList<String> selectedPaths = new ArrayList<String>();
	/**
	 * Starts empty; handleBack treats any selected path missing from it as an unsaved change.
	 */
	ArrayList<String> originalPaths = new ArrayList<String>();
	String tempImageName = "";
	private final Handler handler = new IdentitySecondUploadHandler(this);

	private void initViews() {
		backButton = (ImageView) findViewById(R.id.refresh);
		titleText = (TextView) findViewById(R.id.hint_text);
		backButton.setOnClickListener(new IdentitySecondUploadSubmitListener(this));
		submitButton = (Button) findViewById(R.id.submitbutton);
		submitButton.setOnClickListener(new IdentitySecondUploadActionListener(this));
		imageGrid = (GridView) findViewById(R.id.GridView);
		// Read before the adapter is built, because the adapter is handed this exact list.
		selectedPaths = PictureRepository.getInstance(this).getCachedPaths();
		titleText.setText("选择图片");
		imageAdapter = new PictureGridAdapter(this, selectedPaths, originalPaths, 13,1,handler);
		imageGrid.setAdapter(imageAdapter);
	}

	final void validateAndUpload() {
		if(!NetworkUtil.isNetworkAvailable(this)){
			ToastUtil.showText(this, getString(R.string.no_net), ToastUtil.DURATION_SHORT);
			return;
		}
		if (selectedPaths.size() == 0) {
			ToastUtil.showText(this, "请添加图片后提交", ToastUtil.DURATION_SHORT);
			EventTracker.trackEvent(this, "普通/资料上传校验前保存");
			return;
		}

		// Counts removed missing files; a non-zero count stops the submit after the pruned list is
		// saved. Example: [a, b] with b deleted saves [a], shows a toast and refreshes the grid,
		// and the next submit proceeds with [a].
		int errorFiles = 0;
		if (selectedPaths.size() > 0) {

			// Removing through the iterator avoids a ConcurrentModificationException while walking
			// the list.
			Iterator<String> iterator = selectedPaths.iterator();
			while (iterator.hasNext()) {
				File file = new File(iterator.next());
				if (!file.exists()) {
					iterator.remove();
					errorFiles++;
				}
			}
			PictureRepository.getInstance(this).saveCachedPaths(selectedPaths);
		}
		if (errorFiles > 0) {
			ToastUtil.showText(this, "上传图片源文件不存在，请确认后上传", ToastUtil.DURATION_SHORT);
			imageAdapter.notifyDataSetChanged();
			EventTracker.trackEvent(this, "普通/资料上传校验前保存");
			return;
		}
		EventTracker.trackEvent(this, "普通/资料上传校验后保存");
		// On Wi-Fi, or when PreferenceStore allows mobile uploads, the upload starts at once;
		// otherwise a CommonDialog lets the user choose through its two listeners.
		if (NetworkUtil.isWifi(IdentitySecondUploadActivity.this) || PreferenceStore.getInstance(this).isMobileUploadAllowed()) {

			startUpload();
		} else {

			CommonDialog confirmDialog = CommonDialog.newInstance();
			confirmDialog.show(this);
			confirmDialog.messageText.setText("现在处于3G/2G情况下，您是否上传图片？");
			confirmDialog.getLeftButton().setText("取消");
			confirmDialog.getLeftButton().setOnClickListener(new NormalApplyUploadActionListener(this, confirmDialog));

			confirmDialog.getConfirmButton().setText("上传");
			confirmDialog.getConfirmButton().setOnClickListener(new NormalApplyUploadConfirmListener(this, confirmDialog));
		}
	}

	/**
	 * Queues the selection as type 13 and starts the upload service.
	 */
	final void startUpload() {

		// The entries are saved to PictureStore before the service is started and before the
		// broadcast is sent, so both run after the queue already holds the new pictures.
		queuePicturesForUpload();
		startService(PictureUploService.createUploadIntent(this, false, 1001, 13));
		sendBroadcast(new Intent("UPLOAD_IDENTITY_BACK_SELECTED"));
		closePage();
	}

	public void queuePicturesForUpload() {

		int fileType = 13;

		// New entries are appended to the stored list, so pictures queued earlier stay. Example:
		// one stored entry and two selected paths save a list of three.
		ArrayList<PictureInfo> pictureInfos = PictureStore.loadPictureList();
		for (int i = 0; i < this.selectedPaths.size(); i++) {
			PictureInfo infoItem = new PictureInfo();
			infoItem.setFilePath(this.selectedPaths.get(i));
			infoItem.setFileType(fileType);
			infoItem.setUpProcessFlag(1003);
			// The file tag is joined with a random UUID, so even the same path queued twice gets
			// two different flags.
			infoItem.setImgFlag(FileReader2.getFileTag(this.selectedPaths.get(i)) + UUID.randomUUID().toString());
			pictureInfos.add(infoItem);
		}
		// 清空已选图片路径
		ArrayList<String> paths = new ArrayList<String>();
		// An empty list is saved as the cache so the submitted pictures do not show again the next
		// time the page loads; this happens before the picture list itself is saved.
		PictureRepository.getInstance(this).saveCachedPaths(paths);
		PictureStore.savePictureList(pictureInfos);
	}

	final boolean handleBack() {
		// An empty selection, or one whose paths all appear in originalPaths, closes the page
		// directly. Otherwise a confirmation appears whose left button carries the exit label and
		// whose confirm button carries the cancel label. Returns true so the back key is consumed.
		if (!originalPaths.containsAll(selectedPaths)) {
			CommonDialog confirmDialog = CommonDialog.newInstance();
			confirmDialog.show(this);
			confirmDialog.titleView.setText(getString(R.string.exit_comfirm));
			confirmDialog.messageText.setText(getString(R.string.jixu_tianxie));
			confirmDialog.getLeftButton().setText(getString(R.string.exit_ok));
			confirmDialog.getLeftButton().setOnClickListener(new NormalApplyDismissReloadListener(this, confirmDialog));
			confirmDialog.getConfirmButton().setText(getString(R.string.exit_cancel));
			confirmDialog.getConfirmButton().setOnClickListener(new NormalApplyDismissRefreshListener(this, confirmDialog));

		} else {
			closePage();
		}

		return true;
	}

	final void closePage() {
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
			File temp = new File(dir, tempImageName);
			// The captured file is found by tempImageName inside SCREENSHOTS_DIR; the contains
			// check keeps a repeat of the same name from being added twice, and the list is saved
			// before the adapter is rebuilt.
			if (!selectedPaths.contains(temp.getAbsolutePath())) {
				selectedPaths.add(temp.getAbsolutePath());
			}

			PictureRepository.getInstance(this).saveCachedPaths(selectedPaths);
			imageAdapter = new PictureGridAdapter(this, selectedPaths, originalPaths, 13,1,handler);
			imageGrid.setAdapter(imageAdapter);
		} else if (requestCode == 1000 && resultCode == 1001) {
			// Paths returned under DATA_RETURN_ACTIVITY are removed from both lists; because the
			// adapter shares selectedPaths, notifyDataSetChanged is enough to refresh the grid.
			ArrayList<String> myarrayList = new ArrayList<String>();
			Bundle getbundle = data.getExtras();
			myarrayList = getbundle.getStringArrayList("DATA_RETURN_ACTIVITY");
			for (int i = 0; i < myarrayList.size(); i++) {
				selectedPaths.remove(String.valueOf(myarrayList.get(i)));
				originalPaths.remove(String.valueOf(myarrayList.get(i)));
			}
			imageAdapter.notifyDataSetChanged();
		} else {
			// Any other result, including a cancelled camera, reloads the cached list and rebuilds
			// the adapter.
			selectedPaths = PictureRepository.getInstance(this).getCachedPaths();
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
		setContentView(R.layout.activity_asset_index);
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

		// Reloaded on each resume so paths written to the cache by IdentitySecondActivity appear;
		// the adapter must be rebuilt because the list object is replaced.
		selectedPaths = PictureRepository.getInstance(this).getCachedPaths();
		imageAdapter = new PictureGridAdapter(this, selectedPaths, originalPaths, 13,1,handler);
		imageGrid.setAdapter(imageAdapter);
	}

	@Override
	protected void onStart() {
		super.onStart();
	}
}
