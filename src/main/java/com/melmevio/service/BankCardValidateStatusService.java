/*
 * Polls the server for whether a bank card has been validated. An intent from newIntent carries
 * the card number, and onHandleIntent stores it and runs validateCard. validateCard sends the
 * request with a BankCardValidateStatusCallback that holds this service, or reports failure
 * through BankCardValidateStatusReceiver. reschedule uses the stored card number to set a one-shot
 * alarm that starts the service again five seconds later, and only while
 * ListenerRegistry.resultListeners has entries.
 */
package com.melmevio.service;

import android.app.AlarmManager;
import android.app.IntentService;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.melmevio.exception.AppException;
import com.melmevio.net.NetworkUtil;
import com.melmevio.netservice.NetServiceLocator;
import com.melmevio.receiver.BankCardValidateStatusReceiver;
import com.melmevio.util.ListenerRegistry;

/**
 * Service包含了监测银行卡是否验证的逻辑。
 * 
 */
public class BankCardValidateStatusService extends IntentService {

	/**
	 * Set by each handled intent and read again by reschedule, so the retried intent checks the
	 * same card.
	 */
	private String cardNumber = null;

	boolean running = false;
	final Object lock = new Object();

	public BankCardValidateStatusService() {
		super("BankCardValidateStatusService");
	}

	public static Intent newIntent(Context context, String cardNumber) {
		Intent intent = new Intent(context, BankCardValidateStatusService.class);
		intent.putExtra("EXTRA_CARD_NUMBER", cardNumber);
		return intent;
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		cardNumber = intent.getStringExtra("EXTRA_CARD_NUMBER");
		validateCard();
	}

	/**
	 * Package-visible so the callback, which sits in this package and is given this service, can
	 * call it. The trigger is wall-clock now plus 1000*5 = 5000 ms. Request code 0 with
	 * FLAG_CANCEL_CURRENT cancels any earlier matching pending intent for this service before the
	 * new one is made.
	 */
	final void reschedule() {
		if (ListenerRegistry.resultListeners != null
				&& ListenerRegistry.resultListeners.size() > 0) {
			AlarmManager manager = (AlarmManager) getApplicationContext()
					.getSystemService(Context.ALARM_SERVICE);
			long triggerTimeMillis = System.currentTimeMillis() + 1000 * 5;
			Intent intent = BankCardValidateStatusService.newIntent(
					getApplicationContext(), cardNumber);
			PendingIntent pendingIntent = PendingIntent.getService(
					getApplicationContext(), 0, intent,
					PendingIntent.FLAG_CANCEL_CURRENT);
			manager.set(AlarmManager.RTC, triggerTimeMillis, pendingIntent);
		}
	}

	public void validateCard() {
		// A call made while running is true returns at once, with no request and no notification.
		if (!this.running) {
			if (NetworkUtil.isNetworkAvailable(this.getApplicationContext())) {
				try {
					synchronized (lock) {
						this.running = true;
					}

					// A RuntimeException thrown while starting the request goes to the catch
					// below. The finally block clears running once sendDelete returns, whatever
					// the outcome.
					NetServiceLocator.getUploadService().sendDelete(this.getApplicationContext(), cardNumber,
							new BankCardValidateStatusCallback(this));

				} catch (RuntimeException runtimeException) {
				    AppException e = AppException.run(runtimeException);
					e.printStackTrace();
					// Code -999999 marks a thrown failure and carries the AppException tips text.
					// The no-network branch instead sends -100000 with an empty message.
					BankCardValidateStatusReceiver.notifyStatus(this.getApplicationContext(), 
							"com.melmevio.fastloan.bank_card_validate_failed", -999999, e.generateTips(getApplicationContext()));
				} finally {
					synchronized (lock) {
						this.running = false;
					}
				}
			} else {
				BankCardValidateStatusReceiver.notifyStatus(this.getApplicationContext(), 
						"com.melmevio.fastloan.bank_card_validate_failed", -100000,"");
			}

		}
	}
}
