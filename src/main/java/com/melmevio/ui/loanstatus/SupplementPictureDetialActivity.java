/*
 * Shows and manages the grid of pictures a user supplies for one supplement category, chosen by
 * the "Type", "supplementId" and "applyId" intent extras. The page loads the category's entries on
 * a background thread, merges them with the paths of failed uploads kept in local storage, and
 * hands the list to a SupplementImageAdapter. Adding a picture opens a progress dialog; a camera
 * result is saved as a JPEG, its path appended to a stored list, and the upload page opened. Page,
 * info and upload results arrive as EventBus events on the main thread, and each rebuilds the
 * adapter list and the failed-count banner, with upload flag 3 marking a failed picture
 * throughout.
 */
package com.melmevio.ui.loanstatus;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.text.Html;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.melmevio.R;
import com.melmevio.app.ActivityStack;
import com.melmevio.app.storage.LocalDatabaseRepository;
import com.melmevio.callback.LimitCallback;
import com.melmevio.entity.status.SupplementImageEntry;
import com.melmevio.event.SupplementInfoEvent;
import com.melmevio.event.SupplementPageEvent;
import com.melmevio.event.SupplementUploadResultEvent;
import com.melmevio.net.NetworkUtil;
import com.melmevio.service.SupplementUploadImageService;
import com.melmevio.ui.BasicActivity;
import com.melmevio.ui.adapter.SupplementImageAdapter;
import com.melmevio.ui.dialog.BaseDialog;
import com.melmevio.ui.common.MaskActivity;
import com.melmevio.util.EventTracker;
import com.melmevio.util.StoragePaths;
import com.melmevio.util.ToastUtil;
import com.melmevio.util.UiUtil;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.Locale;

/**
 * Implements LimitCallback so the adapter and the add button both reach onLimit, which opens the
 * picture progress dialog.
 */
public class SupplementPictureDetialActivity extends BasicActivity implements
		View.OnClickListener, LimitCallback {

	private String supplementId;

	/**
	 * Stays -1 unless showHintForType matches types "4", "8", "15", "16", "17", "18" or "3", which
	 * set 33 through 39; the value is passed to MaskActivity.showLayout.
	 */
	public int uploadCode = -1;

	private ImageView backButton;
	private TextView titleText;
	private ImageView addPictureButton;

	private TextView hintText;

	private SupplementImageAdapter adapter;

	String pictureType;
	GridView gridView;

	String applyId;
	/**
	 * Set by a SupplementPageEvent of type 0 so the next "infoByType" result takes the reload
	 * branch, which clears it again.
	 */
	boolean reloadPending = false;

	/**
	 * Set in onLimit to count minus one; the add button passes total count plus one, so with 4
	 * pictures this becomes 4, the slot handed to the upload page.
	 */
	int selectedIndex = 0;

	/**
	 * Paths of failed uploads read in onResume from store "SUPPLEMENT_PREFERENCES_NAME1" under
	 * that name plus pictureType.
	 */
	ArrayList<String> failedPaths;

	private RelativeLayout failedLayout;

	private TextView failedCountText;

	private TextView submitButton;

	private BaseDialog dialog;

	/**
	 * The three extras put here are read back in initViews; the type is a category code compared
	 * as a string in showHintForType.
	 */
	public static void start(Activity activity, String type, String id,
			String applyId) {
		Intent intent = new Intent();
		intent.setClass(activity, SupplementPictureDetialActivity.class);
		intent.putExtra("Type", type);
		intent.putExtra("supplementId", id);
		intent.putExtra("applyId", applyId);
		activity.startActivity(intent);
		UiUtil.pushInTransition(activity);
	}

	/**
	 * Sets reloadPending before loading; if a load is already running, loadSupplementInfo does
	 * nothing but the flag stays set for the running request's result.
	 */
	public void onEventMainThread(SupplementPageEvent event) {
		switch (event.getType()) {
		case 0:
			reloadPending = true;
			loadSupplementInfo(supplementId, pictureType);
			break;
		default:
			break;
		}
	}

	@Override
	protected void initViews() {

		// The extras are read here so initListeners can use pictureType and applyId when building
		// the hint and the adapter.
		pictureType = this.getIntent().getStringExtra("Type");
		supplementId = this.getIntent().getStringExtra("supplementId");
		applyId = this.getIntent().getStringExtra("applyId");

		failedLayout = (RelativeLayout) findViewById(R.id.failed_layout_id);
		failedCountText = (TextView) findViewById(R.id.failed_count2_id);
		submitButton = (TextView) findViewById(R.id.submit_button_id);

		backButton = (ImageView) findViewById(R.id.back_image_id);
		titleText = (TextView) findViewById(R.id.title_text_id);
		addPictureButton = (ImageView) findViewById(R.id.add_picture_id);
		hintText = (TextView) findViewById(R.id.hint_text_id);
		hintText.setVisibility(View.VISIBLE);

		gridView = (GridView) findViewById(R.id.view_grid);
		gridView.getViewTreeObserver().addOnGlobalLayoutListener(
				new GridLayoutListener(this));
	}

	/**
	 * Makes the add button visible with its default drawable first, then each branch overrides;
	 * type must be non-null or equals throws NullPointerException, and an unmatched type leaves
	 * the title and uploadCode unchanged.
	 */
	private void showHintForType(String type) {
		addPictureButton.setVisibility(View.VISIBLE);
		addPictureButton.setImageDrawable(getResources().getDrawable(
				R.drawable.btn_add));
		// Types "0" and "13" hide both the add button and the hint, so no picture can be added
		// from this page's button.
		if (type.equals("0")) {
			titleText.setText(getString(R.string.supplement_185));
			EventTracker.trackEvent(this, "普通/补充/图片信息-身份证正面");
			addPictureButton.setVisibility(View.GONE);
			hintText.setVisibility(View.GONE);
			// The text is set while hidden; onResume makes hintText visible again when there are
			// no stored failures, so it can still appear.
			hintText.setText("身份证正反面为身份证正面一张，身份证反面一张");
		} else if (type.equals("13")) {
			titleText.setText(getString(R.string.supplement_184));
			addPictureButton.setVisibility(View.GONE);
			hintText.setVisibility(View.GONE);
		} else if (type.equals("4")) {
			titleText.setText(getString(R.string.supplement_189));
			EventTracker.trackEvent(this, "普通/补充/图片信息-工作证明");
			uploadCode = 33;
			hintText.setText("需包含：工作证、劳动合同、社保公积金、单位工牌或加盖单位公章的在职证明(两周内)均可");
		} else if (type.equals("8")) {
			titleText.setText(getString(R.string.supplement_187));
			EventTracker.trackEvent(this, "普通/补充/图片信息-信用报告");
			uploadCode = 34;
			// Html.fromHtml turns the font tags into colored spans so part of the hint shows in
			// the accent color.
			hintText.setText(Html
					.fromHtml("信用报告<font color='#E85514'>2周内</font>开具有效"));
		} else if (type.equals("15")) {
			titleText.setText(getString(R.string.supplement_189_1));
			EventTracker.trackEvent(this, "普通/补充/图片信息-社保缴费明细");
			uploadCode = 35;
			hintText.setText(Html
					.fromHtml("必须包含<font color='#E85514'>公司名称、个人姓名</font>以及<font color='#E85514'>近6个月</font>的缴纳明细"));
		} else if (type.equals("16")) {
			titleText.setText(getString(R.string.supplement_190));
			EventTracker.trackEvent(this, "普通/补充/图片信息-公积金缴费明细");
			uploadCode = 36;
			hintText.setText(Html
					.fromHtml("必须包含<font color='#E85514'>公司名称、个人姓名</font>以及<font color='#E85514'>近6个月</font>的缴纳明细"));
		} else if (type.equals("17")) {
			titleText.setText(getString(R.string.supplement_191));
			EventTracker.trackEvent(this, "普通/补充/图片信息-房贷还款流水");
			uploadCode = 37;
			hintText.setText(Html
					.fromHtml("请上传<font color='#E85514'>本人名下</font>房贷的<font color='#E85514'>近3个月</font>还贷银行卡流水明细"));
		} else if (type.equals("18")) {
			titleText.setText(getString(R.string.supplement_205));
			EventTracker.trackEvent(this, "普通/补充/图片信息-信用卡账单流水");
			uploadCode = 38;
			hintText.setText(Html
					.fromHtml("要上传本人所持所有信用卡<font color='#E85514'>近1个月</font>的对账单"));
		} else if (type.equals("3")) {
			titleText.setText(getString(R.string.supplement_192));
			EventTracker.trackEvent(this, "普通/补充/图片信息-工资流水");
			uploadCode = 39;
			hintText.setText(Html
					.fromHtml("要上传本人<font color='#E85514'>近6个月</font>的工资流水"));

		}

	}

	@Override
	protected void initListeners() {
		// Runs before the adapter is built so uploadCode and the title are ready; the EventBus
		// registration here is undone in onDestroy.
		showHintForType(pictureType);
		backButton.setOnClickListener(this);
		addPictureButton.setOnClickListener(this);
		submitButton.setOnClickListener(this);

		EventBus.getDefault().register(this);

		// The adapter receives imageEntries as it stands now and this activity as its limit
		// callback.
		adapter = new SupplementImageAdapter(imageEntries, this, pictureType,
				applyId, this);
		gridView.setAdapter(adapter);
	}

	/**
	 * Result list that the info event handler extends with the adapter's failed entries and shows.
	 */
	ArrayList<SupplementImageEntry> imageEntries;

	@Override
	protected void initData() {
		// First load of this category's entries.
		loadSupplementInfo(supplementId, pictureType);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.supplement_picture_detial_layout;
	}

	@Override
	protected String getPageName() {
		// No page name is reported for this screen.
		return null;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_image_id:
			this.finish();
			break;

		case R.id.add_picture_id:
			MaskActivity.showLayout(this, R.layout.layout_bottom_select_pic,
					uploadCode);
			// 上传指引之下是选择图片来源的对话框：拍照(请求码1)或到上传页从相册选
			onLimit(null, adapter.getTotalCount() + 1, 0);
			break;
		case R.id.submit_button_id:
			// After the loop the adapter's list is empty, since every entry is removed whatever
			// its flag.
			ArrayList<SupplementImageEntry> failedEntries = new ArrayList<SupplementImageEntry>();

			// Flag 3 marks an upload that failed; every entry is taken out of the adapter list
			for (Iterator<SupplementImageEntry> iterator = adapter.getItems()
					.iterator(); iterator.hasNext();) {
				SupplementImageEntry entry = iterator.next();
				if (entry.getUoloadFlag() == 3) {
					failedEntries.add(entry);
				}
				iterator.remove();
			}

			// Saving null clears the stored failed paths for this type, so onResume will not
			// rebuild them after the retry starts.
			LocalDatabaseRepository.open(this, "SUPPLEMENT_PREFERENCES_NAME1")
					.save(null, "SUPPLEMENT_PREFERENCES_NAME1" + pictureType);
			// The service gets only the failed entries with action "0"; the reload that follows
			// refills the emptied grid.
			Intent intent = SupplementUploadImageService.createIntent(this,
					pictureType, applyId, failedEntries, "0");
			startService(intent);
			loadSupplementInfo(supplementId, pictureType);
			break;
		default:
			break;
		}

	}

	@Override
	protected void onResume() {
		super.onResume();

		// Failed entries are rebuilt from stored paths on every resume, each with flag 3, its path
		// as file URL and the page type.
		failedPaths = LocalDatabaseRepository.open(this,
				"SUPPLEMENT_PREFERENCES_NAME1").load(
				"SUPPLEMENT_PREFERENCES_NAME1" + pictureType);

		ArrayList<SupplementImageEntry> failedEntries = new ArrayList<SupplementImageEntry>();
		if (failedPaths != null && failedPaths.size() > 0) {
			for (int i = 0; i < failedPaths.size(); i++) {
				SupplementImageEntry entry = new SupplementImageEntry();
				entry.setUoloadFlag(3);
				entry.setFileURL(failedPaths.get(i));
				entry.setFileType(pictureType);

				failedEntries.add(entry);
			}

			// Banner counts stored paths; for example 2 stored paths show a count of 2 and hide
			// the hint.
			failedLayout.setVisibility(View.VISIBLE);
			hintText.setVisibility(View.GONE);
			failedCountText.setText(Html
					.fromHtml("您有<font color='#E97242'>" + failedPaths.size()
							+ "</font>张图片上传失败"));
		} else {
			failedLayout.setVisibility(View.GONE);
			hintText.setVisibility(View.VISIBLE);
		}

		// Guards against the adapter not yet existing; the merge only happens once it does.
		if (adapter != null) {
			if (adapter.getItems() != null && adapter.getItems().size() > 0) {
				ArrayList<SupplementImageEntry> list = new ArrayList<SupplementImageEntry>();
				ArrayList<SupplementImageEntry> tmpList = adapter.getItems();
				for (Iterator<SupplementImageEntry> iterator = tmpList.iterator(); iterator
						.hasNext();) {
					SupplementImageEntry entry = iterator.next();
					// Removes the old flag-3 entries from the adapter's own list before the stored
					// ones are appended, so failures are not listed twice; 2 uploaded plus 1 old
					// failure and 2 stored paths gives 2 plus 2, so 4 items.
					if (entry.getUoloadFlag() == 3) {
						iterator.remove();
					}
				}

				list.addAll(tmpList);
				list.addAll(failedEntries);
				adapter.setItems(list);
				adapter.notifyDataSetChanged();
			} else {
				adapter.setItems(failedEntries);
				adapter.notifyDataSetChanged();
			}
		}

	}

	/**
	 * Type 0 with info type "infoByType" rebuilds the grid from imageEntries plus the adapter's
	 * failed entries; type 2 shows the event message.
	 */
	public void onEventMainThread(SupplementInfoEvent event) {
		switch (event.getType()) {
		case 0:
			if (event.getInfoType().equals("infoByType")) {
				if (reloadPending) {
					// Reload branch: appends the adapter's failed entries to imageEntries and
					// shows a copy; imageEntries must be non-null here.
					ArrayList<SupplementImageEntry> failedEntries = new ArrayList<SupplementImageEntry>();

					for (Iterator<SupplementImageEntry> iterator = adapter
							.getItems().iterator(); iterator.hasNext();) {
						SupplementImageEntry entry = iterator.next();
						if (entry.getUoloadFlag() == 3) {
							imageEntries.add(entry);
						}
					}

					failedEntries.addAll(imageEntries);
					adapter.setItems(failedEntries);
					adapter.notifyDataSetChanged();
					reloadPending = false;
				} else {
					// Normal branch runs only when imageEntries has items; with none, the grid
					// keeps its current list.
					if (imageEntries != null && imageEntries.size() > 0) {
						for (Iterator<SupplementImageEntry> iterator = adapter
								.getItems().iterator(); iterator.hasNext();) {
							SupplementImageEntry entry = iterator.next();
							if (entry.getUoloadFlag() == 3) {
								imageEntries.add(entry);
							}
						}
						adapter.setItems(imageEntries);
						adapter.notifyDataSetChanged();
						// When every picture is uploaded, the stored failures are cleared and the
						// banner hidden.
						if (adapter.getUploadedCount() == adapter.getTotalCount()) {
							LocalDatabaseRepository.open(this,
									"SUPPLEMENT_PREFERENCES_NAME1")
									.save(null,
											"SUPPLEMENT_PREFERENCES_NAME1"
													+ pictureType);
							failedLayout.setVisibility(View.GONE);
							hintText.setVisibility(View.VISIBLE);
						}
					}
				}
			}
			break;
		case 2:
			ToastUtil.showText(this, event.getMessage(), Toast.LENGTH_SHORT);
			break;
		default:
			break;
		}
	}

	/**
	 * Code "3007" closes this page and the two supplement pages behind it; any other code merges
	 * the upload result into the grid.
	 */
	public void onEventMainThread(SupplementUploadResultEvent event) {
		if (event.getCode() != null && event.getCode().equals("3007")) {
			this.finish();
			ActivityStack.getInstance().finishActivity(
					SuppleMentInfoActivity.class);
			ActivityStack.getInstance().finishActivity(
					SuppleMentPictureActivity.class);

		} else {
			ArrayList<SupplementImageEntry> allEntries = new ArrayList<SupplementImageEntry>();

			// "MAX_LIMIT" reloads, clears stored failures and shows the message, returning before
			// any merge.
			if (event.getResultType().equals("MAX_LIMIT")) {
				loadSupplementInfo(supplementId, pictureType);
				LocalDatabaseRepository.open(this,
						"SUPPLEMENT_PREFERENCES_NAME1").save(null,
						"SUPPLEMENT_PREFERENCES_NAME1" + pictureType);
				ToastUtil.showText(this, event.getResultMessage(),
						Toast.LENGTH_SHORT);

				return;
			}

			// Works on a copy of the adapter's items, which replaces the adapter list once merged.
			allEntries.addAll(adapter.getItems());
			ArrayList<SupplementImageEntry> failedEntries = event.getEntries();

			ArrayList<SupplementImageEntry> successEntries = new ArrayList<SupplementImageEntry>();

			// Status 0 adds event entries not already present; action "1" first drops every failed
			// entry from the copy so they are replaced by the event's.
			if (event.getStatus() == 0) {
				if (event.getAction().equals("1")) {

					for (Iterator<SupplementImageEntry> iterator = allEntries
							.iterator(); iterator.hasNext();) {
						SupplementImageEntry entry = iterator.next();
						if (entry.getUoloadFlag() == 3) {
							iterator.remove();
						}
					}
				}

				for (SupplementImageEntry entry : failedEntries) {
					// Entries are added unless containsFile finds a failed entry with the same
					// file URL, so a repeated failure is not added twice.
					if (!containsFile(entry, allEntries)) {
						successEntries.add(entry);
					}
				}
				allEntries.addAll(successEntries);

			} else {
				// Any other status copies each event entry's flag onto the grid entry with the
				// same non-null uuid.
				for (SupplementImageEntry entryFromAll : allEntries) {
					for (SupplementImageEntry entryfromFailed : failedEntries) {
						if (entryFromAll.getUuid() != null
								&& entryfromFailed.getUuid() != null
								&& entryFromAll.getUuid().equals(
										entryfromFailed.getUuid())) {
							entryFromAll.setUoloadFlag(entryfromFailed
									.getUoloadFlag());
						}
					}
				}
			}

			adapter.setItems(allEntries);
			adapter.notifyDataSetChanged();

			// Reads the last event entry, so the event needs at least one entry or get throws
			// IndexOutOfBoundsException; flags 3 or 1 there decide the banner.
			if (event.getEntries()
					.get(event.getEntries().size() - 1)
					.getUoloadFlag() == 3
					|| event.getEntries().get(event.getEntries().size() - 1)
							.getUoloadFlag() == 1) {
				// For example event flags 1, 3, 3 give failedCount 2; the banner then shows the
				// adapter's total failures, say 3, not just this event's.
				int failedCount = 0;

				for (SupplementImageEntry entry : event.getEntries()) {
					if (entry.getUoloadFlag() == 3) {
						failedCount++;
					}
				}
				if (failedCount > 0) {
					int allFailedCount = 0;
					for (SupplementImageEntry entry : adapter.getAllItems()) {
						if (entry.getUoloadFlag() == 3) {
							allFailedCount++;
						}
					}

					failedLayout.setVisibility(View.VISIBLE);
					hintText.setVisibility(View.GONE);
					failedCountText.setText(Html
							.fromHtml("您有<font color='#E97242'>"
									+ allFailedCount + "</font>张图片上传失败"));
				} else {
					failedLayout.setVisibility(View.GONE);
					hintText.setVisibility(View.VISIBLE);
				}

			} else {
				failedLayout.setVisibility(View.GONE);
				hintText.setVisibility(View.VISIBLE);
			}

		}
	}

	@Override
	public void onLimitToggle(boolean on) {
	}

	@Override
	public void onLimit(String message, int count, int ii) {
		selectedIndex = count - 1;
		dialog = new SupplementProgressDialog(this, this, count, message);
		dialog.show();

	}

	/**
	 * True only when both entries have flag 3 and equal file URLs; a non-failed entry2 is never
	 * matched.
	 */
	private boolean containsFile(SupplementImageEntry entry2,
			ArrayList<SupplementImageEntry> allEntries) {
		for (SupplementImageEntry entry : allEntries) {
			if (entry.getUoloadFlag() == 3 && entry2.getUoloadFlag() == 3) {
				if (entry.getFileURL().equals(entry2.getFileURL())) {
					return true;
				}
			}
		}

		return false;
	}

	boolean requesting = false;
	final Object lock = new Object();

	private void loadSupplementInfo(String id, String type) {
		// The requesting flag skips a load while one is running; without network a toast is shown
		// and the flag is left unchanged.
		if (!requesting) {
			if (NetworkUtil.isNetworkAvailable(this)) {
				synchronized (lock) {
					requesting = true;
				}
				showLoading(true, R.string.loading);
				// The load runs on its own thread so the main thread is not blocked while the
				// loading view shows.
				new Thread(new SupplementInfoLoader(this, type, id)).start();
			} else {
				ToastUtil.showResource(this, R.string.not_net,
						ToastUtil.DURATION_SHORT);
			}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		if (resultCode == RESULT_OK) {

			// Request code 1 with RESULT_OK is a camera capture; the picture comes back as a
			// Bitmap under the "data" extra.
			if (requestCode == 1) {
				String sdcardState = Environment.getExternalStorageState();
				if (sdcardState.equals(Environment.MEDIA_MOUNTED)) {
					new DateFormat();
					String item = "";

					// 用当前时间给取得的图片命名
					item = android.text.format.DateFormat.format(
							"yyyyMMdd_hhmmss", Calendar.getInstance(Locale.CHINA))
							+ ".jpg";

					Bitmap bm = (Bitmap) data.getExtras().get("data");

					// Creates the app directory, including parents, before the file is written
					// into it.
					File file = new File(StoragePaths.APP_DIR);
					if (!file.exists())
						file.mkdirs();
					String fileName = StoragePaths.APP_DIR + item;
					FileOutputStream fos = null;
					try {
						fos = new FileOutputStream(fileName);
						// Quality 100 keeps the JPEG at the highest quality setting.
						bm.compress(Bitmap.CompressFormat.JPEG, 100, fos);
					} catch (FileNotFoundException e) {
						e.printStackTrace();
					} finally {
						if (fos != null) {
							try {
								fos.flush();
								fos.close();
							} catch (IOException e) {
								e.printStackTrace();
							}
						}
					}
					// The new path is appended to the list stored under pictureType in
					// "SUPPLEMENT_PREFERENCES_NAME2"; the loaded list must be non-null.
					ArrayList<String> list = LocalDatabaseRepository.open(this,
							"SUPPLEMENT_PREFERENCES_NAME2").load(pictureType);
					list.add(fileName);
					LocalDatabaseRepository.open(this,
							"SUPPLEMENT_PREFERENCES_NAME2").save(list,
							pictureType);

					// Opens the upload page with the slot chosen in onLimit.
					SuppleMentPictureUpLoadActivity.start(this, pictureType,
							applyId, selectedIndex);

				}
			}
		}

	}

}
