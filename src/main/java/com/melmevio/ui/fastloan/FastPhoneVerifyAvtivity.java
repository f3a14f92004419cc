/*
 * Screen where the user enters an SMS code and either submits it or asks for a new one. Both
 * actions check the network, raise the shared requesting flag, show a progress dialog and run a
 * task on a new thread that receives this activity. The sid and description extras written by
 * start are copied into fields by readExtras, and copied again on every new intent. setView starts
 * a 60-second countdown that disables the resend button, onDestroy cancels it, and finish closes
 * any progress dialog and plays the right-hand transition.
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
import com.melmevio.entity.PhoneCheckCode;
import com.melmevio.net.NetworkUtil;
import com.melmevio.ui.BasicActivity;
import com.melmevio.util.UiUtil;
import com.melmevio.util.DialogUtil;
import com.melmevio.util.ToastUtil;

public class FastPhoneVerifyAvtivity extends BasicActivity implements View.OnClickListener {

	protected static final int RESULT_RETRY = 3;
	protected static final int RESULT_FAILED = 4;
	
	private static final String SID_EXTRA_KEY = "EXTRA_SID";
	private static final String DESCRIPTION_EXTRA_KEY = "EXTRA_DESCRIPTION";
	
	PhoneVerifyPresenter presenter;

	private EditText codeInput;
	private Button verifyButton;
	Button sendCodeButton;

	String code;

	String sid;
	String deviceId;
	PhoneCheckCode checkCode;
	String description;
	
	/**
	 * Set to true just before a worker thread starts and checked at the top of both request
	 * methods, so a second tap while a request is running does nothing; nothing in this class sets
	 * it back to false.
	 */
	boolean requesting = false;
	final Object requestLock = new Object();

	/**
	 * Kept so onDestroy can cancel the running countdown; null until setView starts it and again
	 * after onDestroy.
	 */
	CountDownTimer countDownTimer = null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		presenter = new PhoneVerifyPresenter(this, this);
		
		// Read once at creation into a package-visible field, so code in this package can read it.
		deviceId = AppConfig.getDeviceId(getApplicationContext());
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		
		// Refreshes sid and description when the activity is reused with a new intent, so they
		// match the latest caller.
		readExtras(intent);
	}

	@Override
	protected int getLayoutResID() {
		return 2130903092;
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
		// The first id is the one bound to sendCodeButton in findView and the second is the one
		// bound to verifyButton; input made only of spaces trims to empty and shows a toast
		// instead of sending a request.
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

		// When offline, only a toast is shown and requesting stays false, so the user can tap
		// again.
		if (NetworkUtil.isNetworkAvailable(getApplicationContext())) {

			synchronized (requestLock) {
				requesting = true;
			}

			DialogUtil.showProgress(this, 2131296430, true);

			// The task gets only the activity, so it reads the typed code from the package-visible
			// code field set in onClick.
			new Thread(new PhoneVerifyCodeTask(this)).start();
		} else {
			ToastUtil.showResource(getApplicationContext(), 2131296476,
					ToastUtil.DURATION_SHORT);
		}
	}

	public static void start(Activity from, String sid, String description) {
		Intent intent = new Intent(from, FastPhoneVerifyAvtivity.class);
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

			new Thread(new PhoneResendCodeTask(this)).start();
		} else {
			ToastUtil.showResource(getApplicationContext(), 2131296476,
					ToastUtil.DURATION_SHORT);
		}
	}
	
	/**
	 * Dismissing after super.finish still closes a progress dialog left open by a request that is
	 * still running.
	 */
	@Override
	public void finish() {
		super.finish();
		
		DialogUtil.dismissProgress();
		
		UiUtil.pushRightTransition(this);
	}
	
	@Override
	protected void onDestroy() {
		// Cancelling here stops further ticks from reaching the views of a destroyed screen.
		if (countDownTimer != null) {
			countDownTimer.cancel();
			countDownTimer = null;
		}
		
		super.onDestroy();
	}
	
	/**
	 * Disables resend and starts a 60,000 ms timer that ticks every 1,000 ms, which gives 60
	 * ticks; the timer receives the activity, and nothing in this class enables the button again.
	 */
	final void startCountDown() {
		sendCodeButton.setEnabled(false);
		countDownTimer = new PhoneCountDownTimer(this, 60 * 1000, 1000).start();
	}

}
