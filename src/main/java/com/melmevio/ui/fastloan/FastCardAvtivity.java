/*
 * Collects and checks an ID card number for an account and submits it either as an update or as a
 * new record. start passes accountName and isUpdate. setView reads them, attaches an InputWatcher
 * with IdCardCallback, and creates a FastCardHandler. When cached user info shows a verified card,
 * setView also fills in and locks the field. Tapping next records a tracking event, validates the
 * number with IdCardUtil, and starts FastCardUpdateTask or FastCardCreateTask on a new thread
 * behind a progress dialog. notifyListeners passes an outcome to every still-live observer held in
 * ActivityRegistry.observers.
 */
package com.melmevio.ui.fastloan;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.melmevio.R;
import com.melmevio.core.AppCore;
import com.melmevio.entity.IDCardVerify;
import com.melmevio.entity.UserInfoNew;
import com.melmevio.listener.ObserverCallback;
import com.melmevio.net.NetworkUtil;
import com.melmevio.ui.BasicActivity;
import com.melmevio.util.ActivityRegistry;
import com.melmevio.util.UiUtil;
import com.melmevio.util.DialogUtil;
import com.melmevio.util.EventTracker;
import com.melmevio.util.FileUtil;
import com.melmevio.util.IdCardUtil;
import com.melmevio.util.InputWatcher;
import com.melmevio.util.ToastUtil;

import java.lang.ref.WeakReference;

public class FastCardAvtivity extends BasicActivity implements View.OnClickListener{
	private EditText idInput;
	private TextView accountNameView;
	Button confirmButton;

	String accountName;
	String idNumber;

	IDCardVerify idCardVerify;
	Handler handler;

	/**
	 * Chooses between the update and create tasks; it is read from the Intent in setView and
	 * defaults to false.
	 */
	private boolean isUpdate;
	/**
	 * Shared by both submit paths, so neither can start while the other is running. It is set true
	 * before a task starts and is not cleared in this class.
	 */
	boolean submitting = false;
	final Object submitLock = new Object();

	/**
	 * Static entry point: the values travel as the "accountName" and "isUpdate" extras, and the
	 * left-slide transition is applied to the caller.
	 */
	public static void start(Activity activity, String accountName,
			boolean isUpdate) {
		Intent intent = new Intent(activity, FastCardAvtivity.class);
		intent.putExtra("accountName", accountName);
		intent.putExtra("isUpdate", isUpdate);
		activity.startActivity(intent);
		UiUtil.pushLeftTransition(activity);
	}

	@Override
	protected void findView() {
		accountNameView = (TextView) findViewById(R.id.tv_creditcard_name);
		idInput = (EditText) findViewById(R.id.et_idcard);
		confirmButton = (Button) findViewById(R.id.btn_idcard_next);

	}

	@Override
	protected int getLayoutResID() {
		return R.layout.activity_fast_idcard;
	}

	@Override
	protected void initView() {
		confirmButton.setOnClickListener(this);
		// setFilters replaces the whole filter array, so this ID-card filter is the only one on
		// the field.
		idInput.setFilters(new InputFilter[] { FileUtil.createIdCardFilter(this) });

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_idcard_next:
			EventTracker.trackEvent(this.getApplicationContext(), 145);
			idNumber = idInput.getText().toString().trim();
			// A number counts as valid only when validate returns null or an empty string; any
			// other return value shows the error toast.
			if (TextUtils
					.isEmpty(IdCardUtil
							.validate(idNumber))) {

				if (isUpdate) {
					// 户信息更新
					submitUpdate();
				} else {
					// 创建新户
					submitNew();
				}

			} else {
				ToastUtil.showText(this.getApplicationContext(), "请输入正确的身份证号码", 0);
			}
			break;
		default:
			break;
		}
	}

	private void submitUpdate() {
		if (submitting) {
			return;
		}
		// When offline, the method returns before setting submitting, so the user can retry.
		if (!NetworkUtil.isNetworkAvailable(this.getApplicationContext())) {
			ToastUtil.showResource(this.getApplicationContext(),
					R.string.warn_network_disconnection, ToastUtil.DURATION_SHORT);
			return;
		} else {
			synchronized (submitLock) {
				submitting = true;
			}
			DialogUtil.showProgress(this, R.string.loading, true);
			new Thread(new FastCardUpdateTask(this)).start();
		}
	}

	private void submitNew() {
		if (submitting) {
			return;
		}
		// Same guards as submitUpdate; only the task started at the end differs.
		if (!NetworkUtil.isNetworkAvailable(this.getApplicationContext())) {
			ToastUtil.showResource(this.getApplicationContext(),
					R.string.warn_network_disconnection, ToastUtil.DURATION_SHORT);
			return;
		} else {
			synchronized (submitLock) {
				submitting = true;
			}
			DialogUtil.showProgress(this, R.string.loading, true);
			new Thread(new FastCardCreateTask(this)).start();
		}
	}

	@Override
	protected void setView() {
		InputWatcher inputWatcher = new InputWatcher(new IdCardCallback(this));
		inputWatcher.attach(idInput);
		inputWatcher.start();
		setTitle("身份证信息");

		accountName = getIntent().getStringExtra("accountName");
		isUpdate = getIntent().getBooleanExtra("isUpdate", false);

		// The cast assumes the cache holds a UserInfoNew under "userInfo"; the value is null when
		// nothing is stored.
		UserInfoNew userInfoNew = (UserInfoNew) AppCore.getInstance().getDataCache()
				.get("userInfo");
		// The field is filled and disabled only when all three checks pass. Otherwise it stays
		// empty and editable.
		if (userInfoNew != null
				&& !TextUtils.isEmpty(userInfoNew.getIdCardVerifyNum())
				&& userInfoNew.getIdCardValidationState() == 3) {
			idInput.setText(userInfoNew.getIdCard());
			idInput.setEnabled(false);
			idInput.setFocusable(false);
		}
		accountNameView.setText(accountName);

		handler = new FastCardHandler(this, this);
	}

	/**
	 * Iterates while holding the observers map's monitor, so other code that synchronizes on the
	 * map waits until the loop ends. Entries whose referent has been collected are skipped, and
	 * success picks onSuccess or onFailure for every remaining observer.
	 */
	public void notifyListeners(boolean success) {
		synchronized (ActivityRegistry.observers) {
			for (String observerKey : ActivityRegistry.observers.keySet()) {
				WeakReference<ObserverCallback> weakObserver = ActivityRegistry.observers.get(observerKey);
				if (weakObserver != null && weakObserver.get() != null) {
					ObserverCallback observer = weakObserver.get();
					// get is called again here, and the referent may have been cleared since the
					// earlier check, so this null check is still needed.
					if (observer != null) {
						if (success) {
							observer.onSuccess();
						} else {
							observer.onFailure();
						}
					}
				}
			}
		}
	}
}
