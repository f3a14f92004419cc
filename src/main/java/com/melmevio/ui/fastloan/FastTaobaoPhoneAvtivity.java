/*
 * SMS code screen for the e-commerce flow: the user submits the typed code or asks for a resend,
 * and each request checks the network, raises the shared requesting flag, shows a progress dialog
 * and runs a task on a new thread. Extras from start fill sid and description in readExtras, both
 * at setView and on each new intent. setView starts a 60-second countdown that disables resend.
 * finish closes the progress dialog, cancels the countdown and plays the right-hand transition;
 * there is no onDestroy override.
 */
package com.melmevio.ui.fastloan;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.melmevio.core.config.AppConfig;
import com.melmevio.entity.TaobaoCheckCode;
import com.melmevio.net.NetworkUtil;
import com.melmevio.ui.BasicActivity;
import com.melmevio.util.UiUtil;
import com.melmevio.util.DialogUtil;
import com.melmevio.util.ToastUtil;

public class FastTaobaoPhoneAvtivity extends BasicActivity implements View.OnClickListener {

	protected static final int RESULT_RETRY = 3;
	protected static final int RESULT_FAILED = 4;
	
	private static final String SID_EXTRA_KEY = "EXTRA_SID";
	private static final String DESCRIPTION_EXTRA_KEY = "EXTRA_DESCRIPTION";
	
	TaobaoPhoneVerifyPresenter presenter;

	private EditText codeInput;
	private Button verifyButton;
	Button sendCodeButton;

	String code;

	String sid;
	String deviceId;
	TaobaoCheckCode checkCode;
	String description;
	
	/**
	 * Raised before each worker thread starts and checked first by both request methods; nothing
	 * in this class clears it.
	 */
	boolean requesting = false;
	final Object requestLock = new Object();

	/**
	 * Cancelled in finish but never set back to null.
	 */
	CountDownTimer countDownTimer = null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		presenter = new TaobaoPhoneVerifyPresenter(this, this);
		
		deviceId = AppConfig.getDeviceId(getApplicationContext());
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		
		readExtras(intent);
	}

	@Override
	protected int getLayoutResID() {
		return 2130903090;
	}

	@Override
	protected void findView() {
		codeInput = (EditText) findViewById(2131099866);
		verifyButton = (Button) findViewById(2131099867);
		sendCodeButton = (Button) findViewById(2131099865);
	}

	@Override
	protected void initView() {
		verifyButton.setOnClickListener(this);
		sendCodeButton.setOnClickListener(this);
	}

	@Override
	protected void setView() {
		readExtras(getIntent());
		
		setTitle("短信验证");
		
		startCountDown();
	}

	@Override
	public void onClick(View v) {
		// The first id matches sendCodeButton and starts a resend; the second matches verifyButton
		// and first rejects a code that is empty after trimming.
		switch (v.getId()) {
		case 2131099865:
			submitCode();
			break;
		case 2131099867:
			code = codeInput.getText().toString().trim();

			if (TextUtils.isEmpty(code)) {
				ToastUtil.showText(this, "验证码不能为空", 0);

			} else {
				requestVerifyCode();
			}
			break;
		}
	}

	private void requestVerifyCode() {
		if (requesting) {
			return;
		}

		// When offline, requesting is left false and only a toast is shown, so the action can be
		// retried.
		if (NetworkUtil.isNetworkAvailable(getApplicationContext())) {

			synchronized (requestLock) {
				requesting = true;
			}

			DialogUtil.showProgress(this, 2131296430, true);

			// The task receives just the activity and reads the code from the package-visible code
			// field.
			new Thread(new TaobaoPhoneVerifyCodeTask(this)).start();
		} else {
			ToastUtil.showResource(getApplicationContext(), 2131296476,
					ToastUtil.DURATION_SHORT);
		}
	}

	/**
	 * Writes sid and description under the keys that readExtras reads, then plays the left-hand
	 * transition on the calling activity.
	 */
	public static void start(Activity from, String sid, String description) {
		Intent intent = new Intent(from, FastTaobaoPhoneAvtivity.class);
		intent.putExtra(SID_EXTRA_KEY, sid);
		intent.putExtra(DESCRIPTION_EXTRA_KEY, description);
		from.startActivity(intent);
		UiUtil.pushLeftTransition(from);
	}
	
	private void readExtras(Intent intent) {
		sid = intent.getStringExtra(SID_EXTRA_KEY);
		description = intent.getStringExtra(DESCRIPTION_EXTRA_KEY);
	}

	private void submitCode() {
		if (requesting) {
			return;
		}

		if (NetworkUtil.isNetworkAvailable(getApplicationContext())) {

			synchronized (requestLock) {
				requesting = true;
			}

			DialogUtil.showProgress(this, 2131296430, true);

			new Thread(new TaobaoPhoneResendCodeTask(this)).start();
		} else {
			ToastUtil.showResource(getApplicationContext(), 2131296476,
					ToastUtil.DURATION_SHORT);
		}
	}
	
	/**
	 * Cancelling here stops the countdown whenever the screen is closed through finish.
	 */
	@Override
	public void finish() {
		super.finish();
		
		DialogUtil.dismissProgress();
		
		if (countDownTimer != null) {
			countDownTimer.cancel();
		}
		
		UiUtil.pushRightTransition(this);
	}
	
	/**
	 * 60 * 1000 ms at 1000 ms per tick gives 60 ticks; resend stays disabled because nothing in
	 * this class enables it again.
	 */
	final void startCountDown() {
		sendCodeButton.setEnabled(false);
		countDownTimer = new TaobaoPhoneCountDownTimer(this, 60 * 1000, 1000).start();
	}

}
