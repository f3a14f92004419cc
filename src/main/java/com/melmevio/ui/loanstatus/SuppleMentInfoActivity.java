/*
 * Shows which extra material a loan application still needs, a contacts part and a files part, and
 * lets the user submit once both are done. The entry from the intent decides which rows show and
 * whether each is done. onResume reloads the status through LoadSupplementTask, and a
 * SupplementEvent with action "SuppleMentInfoActivitystatus" redraws the rows by the same rules.
 * The contacts row first fetches data through ContactInfoRunnable and opens the contacts screen on
 * a ResponseEvent tagged "info"; the files row opens SuppleMentPictureActivity directly.
 */
package com.melmevio.ui.loanstatus;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.melmevio.R;
import com.melmevio.entity.status.SupplementContactModel;
import com.melmevio.entity.status.SupplementInfoStatusEntry;
import com.melmevio.event.ResponseEvent;
import com.melmevio.event.SupplementEvent;
import com.melmevio.net.NetworkUtil;
import com.melmevio.ui.BasicActivity;
import com.melmevio.util.EventTracker;
import com.melmevio.util.ToastUtil;
import com.melmevio.util.UiUtil;

import java.util.ArrayList;

import de.greenrobot.event.EventBus;

public class SuppleMentInfoActivity extends BasicActivity implements View.OnClickListener{

	private ImageView backButton;
	private TextView titleText;
	private RelativeLayout contactLayout;
	private RelativeLayout fileLayout;
	private TextView contactStatusText;
	private TextView fileStatusText;
	private Button submitButton;

	private String applyId = "";

	/**
	 * Handed to SupplementContractInfoActivity when the contact info response arrives; this class
	 * only reads it.
	 */
	ArrayList<SupplementContactModel> supplementList;

	SupplementInfoStatusEntry supplementEntry;

	/**
	 * Both start true so that a part which is not asked for never blocks submit: an entry with a
	 * file type but no contact type leaves contactDone true.
	 */
	boolean contactDone = true;
	boolean fileDone = true;
	String supplementId = "";
	String fileType = "";
	String contactType = "";

	/**
	 * Shared by loadStatus, submitSupplement and requestContactInfo. It is set under lock and not
	 * cleared in this class, so while it is true none of them starts another worker.
	 */
	boolean requesting = false;
	final Object lock = new Object();

	public static void start(Activity activity, String applyId, SupplementInfoStatusEntry supplementEntry) {
		Intent intent = new Intent();
		intent.setClass(activity, SuppleMentInfoActivity.class);
		intent.putExtra("applyId", applyId);
		intent.putExtra("entry", supplementEntry);
		activity.startActivity(intent);
		UiUtil.pushLeftTransition(activity);
	}

	@Override
	protected void initViews() {
		backButton = (ImageView) findViewById(R.id.title_back);
		titleText = (TextView) findViewById(R.id.title_name);
		// The keys match those written by start.
		applyId = getIntent().getStringExtra("applyId");
		supplementEntry = (SupplementInfoStatusEntry) getIntent().getSerializableExtra("entry");
		contactLayout = (RelativeLayout) findViewById(R.id.contact_layout);
		fileLayout = (RelativeLayout) findViewById(R.id.file_layout);
		contactStatusText = (TextView) findViewById(R.id.contact_status);
		fileStatusText = (TextView) findViewById(R.id.file_status);
		submitButton = (Button) findViewById(R.id.submit_info);
	}

	@Override
	protected void initListeners() {
		backButton.setOnClickListener(this);
		contactLayout.setOnClickListener(this);
		fileLayout.setOnClickListener(this);
		submitButton.setOnClickListener(this);
		titleText.setText("资料补充");
		EventTracker.trackEvent(this,"普通/借款进度/审核-补充资料");
		refreshStatus();
		// Registered after the first refreshStatus; events then arrive on the main thread through
		// the onEventMainThread methods.
		EventBus.getDefault().register(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

	@Override
	protected void initData() {
	}

	/**
	 * A part is shown only when its type is non-null, and a status of "0" marks it done. For
	 * example, contact status "0" and file status "1" show one done row and one to-do row and keep
	 * submit disabled. A null entry leaves both flags as they are.
	 */
	private void refreshStatus(){
		if(supplementEntry != null){
			supplementId = supplementEntry.getSupplementId();
			// 通讯录
			if (supplementEntry.getSupplementContactType() != null) {
				contactType = supplementEntry.getSupplementContactType();
				contactLayout.setVisibility(View.VISIBLE);
				
				if (supplementEntry.getContactStatus().equals("0")) {
					contactStatusText.setText("已补充");
					contactStatusText.setBackgroundDrawable(getResources().getDrawable(R.mipmap.alreadysupplymentbtn));
					contactDone = true;
				} else {
					contactDone = false;
					contactStatusText.setText("去补充");
					contactStatusText.setBackgroundDrawable(getResources().getDrawable(R.mipmap.gosupplymentbtn));
				}
			} else {
				contactLayout.setVisibility(View.GONE);
			}

			// 文件
			if (supplementEntry.getSupplementFileType() != null) {
				fileType = supplementEntry.getSupplementFileType();
				fileLayout.setVisibility(View.VISIBLE);
				
				if (supplementEntry.getFileStatus().equals("0")) {
					fileStatusText.setText("已补充");
					fileStatusText.setBackgroundDrawable(getResources().getDrawable(R.mipmap.alreadysupplymentbtn));
					fileDone = true;
				} else {
					fileDone = false;
					fileStatusText.setText("去补充");
					fileStatusText.setBackgroundDrawable(getResources().getDrawable(R.mipmap.gosupplymentbtn));
				}
			} else {
				fileLayout.setVisibility(View.GONE);
			}
		}
		submitButton.setEnabled((contactDone && fileDone)?true:false);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.supplement_layout;
	}

	@Override
	protected String getPageName() {
		return "补充资料界面";
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_back:
			finish();
			break;
		case R.id.contact_layout:
			// Unlike the file row, this first runs a network request; the contacts screen opens
			// only from the ResponseEvent handler.
			requestContactInfo(supplementId);
			break;
			
		case R.id.file_layout:
			EventTracker.trackEvent(this,"普通/补充资料-图片信息");
			SuppleMentPictureActivity.start(this, supplementId, fileType, applyId);
			break;
		case R.id.submit_info:
			EventTracker.trackEvent(this,"普通/补充资料-确认提交");
			submitSupplement(applyId);
			break;
		default:
			break;
		}
	}
	
	@Override
	protected void onResume() {
		// Runs on each return to this screen, such as coming back from the picture or contacts
		// screen, so the rows reflect what was just supplied. It is skipped while requesting is
		// true.
		super.onResume();
		loadStatus(applyId);
	}

	public void onEventMainThread(SupplementEvent event) {

		switch (event.getStatus()) {
		case 0:
			// Redraws from supplementEntry with the same rules as refreshStatus; the action
			// "submit" closes the screen instead.
			if (event.getAction().equals("SuppleMentInfoActivitystatus")) {
				if (supplementEntry != null) {
					supplementId = supplementEntry.getSupplementId();
					// 通讯录
					if (supplementEntry.getSupplementContactType() != null) {
						contactType = supplementEntry.getSupplementContactType();
						contactLayout.setVisibility(View.VISIBLE);

						if (supplementEntry.getContactStatus().equals("0")) {
							contactStatusText.setText("已补充");
							contactStatusText.setBackgroundDrawable(getResources().getDrawable(R.mipmap.alreadysupplymentbtn));
							contactDone = true;
						} else {
							contactDone = false;
							contactStatusText.setText("去补充");
							contactStatusText.setBackgroundDrawable(getResources().getDrawable(R.mipmap.gosupplymentbtn));
						}
					} else {
						contactLayout.setVisibility(View.GONE);
					}

					// 文件
					if (supplementEntry.getSupplementFileType() != null) {
						fileType = supplementEntry.getSupplementFileType();
						fileLayout.setVisibility(View.VISIBLE);

						if (supplementEntry.getFileStatus().equals("0")) {
							fileStatusText.setText("已补充");
							fileStatusText.setBackgroundDrawable(getResources().getDrawable(R.mipmap.alreadysupplymentbtn));
							fileDone = true;
						} else {
							fileDone = false;
							fileStatusText.setText("去补充");
							fileStatusText.setBackgroundDrawable(getResources().getDrawable(R.mipmap.gosupplymentbtn));
						}
					} else {
						fileLayout.setVisibility(View.GONE);
					}
				}
				submitButton.setEnabled((contactDone && fileDone) ? true : false);
			}
			else if (event.getAction().equals("submit")) {
				finish();
			}
			break;

		case 1:
			// Code "3007" closes the screen, and the message is still toasted afterwards.
			if(event.getCode().equals("3007"))
				finish();
			ToastUtil.showText(this, event.getMessage(), Toast.LENGTH_SHORT);
			break;

		case 2:
			if(event.getCode().equals("3007"))
				finish();
			ToastUtil.showText(this, event.getMessage(), Toast.LENGTH_SHORT);
			break;
		default:
			break;
		}
	}

	/**
	 * Uses the same guard pattern as submitSupplement and requestContactInfo; only the worker
	 * differs.
	 */
	private void loadStatus(final String applyId) {
		if (!requesting) {
			if (NetworkUtil.isNetworkAvailable(this)) {
				synchronized (lock) {
					requesting = true;
				}
				showLoading(true, R.string.loading);
				new Thread(new LoadSupplementTask(this, applyId)).start();
			} else {
				ToastUtil.showResource(this, R.string.network_unavailable, ToastUtil.DURATION_SHORT);
			}
		}
	}

	private void submitSupplement(final String applyId) {
		if (!requesting) {
			if (NetworkUtil.isNetworkAvailable(this)) {
				synchronized (lock) {
					requesting = true;
				}
				showLoading(true, R.string.loading);
				new Thread(new SubmitSupplementTask(this, applyId)).start();
			} else {
				ToastUtil.showResource(this, R.string.network_unavailable, ToastUtil.DURATION_SHORT);
			}
		}
	}

	/**
	 * Tag "info" opens the contacts screen with the current supplement id, contact type, apply id
	 * and supplementList; statuses 1 and 2 only toast.
	 */
	public void onEventMainThread(ResponseEvent event) {

		switch (event.getStatus()) {
		case 0:
			if (event.getTag().equals("info")) {
				EventTracker.trackEvent(this,"普通/补充资料-联系人信息");
				SupplementContractInfoActivity.start(this, supplementId, contactType, applyId, supplementList);
			}
			break;

		case 1:
			ToastUtil.showText(this, event.getMessage(), Toast.LENGTH_SHORT);
			break;

		case 2:
			ToastUtil.showText(this, event.getMessage(), Toast.LENGTH_SHORT);
			break;

		default:
			break;
		}
	}

	private void requestContactInfo(final String supplementId) {
		if (!requesting) {
			if (NetworkUtil.isNetworkAvailable(this)) {
				synchronized (lock) {
					requesting = true;
				}
				showLoading(true, R.string.loading);
				new Thread(new ContactInfoRunnable(this, supplementId)).start();
			} else {
				ToastUtil.showResource(this, R.string.network_unavailable, ToastUtil.DURATION_SHORT);
			}
		}
	}
}
