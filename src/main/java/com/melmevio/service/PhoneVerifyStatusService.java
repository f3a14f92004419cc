/*
 * Polls the server for whether an account's phone has been verified. It can also tell the
 * registered phone task listeners that a task is done. newIntent calls notifyListeners first when
 * asked, then builds the intent, and onHandleIntent reads the account name and runs
 * verifyPhoneStatus. That method sends a request with a PhoneVerifyStatusCallback holding this
 * service, or reports failure through PhoneStatusReceiver. reschedule sets an alarm fifteen
 * seconds out while ListenerRegistry.phoneTaskListeners has entries. It passes false to newIntent,
 * so retries do not notify listeners again.
 */
package com.melmevio.service;

import android.app.AlarmManager;
import android.app.IntentService;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.melmevio.callback.PhoneTaskCallback;
import com.melmevio.exception.AppException;
import com.melmevio.net.NetworkUtil;
import com.melmevio.netservice.NetServiceLocator;
import com.melmevio.receiver.PhoneStatusReceiver;
import com.melmevio.util.ListenerRegistry;

import java.lang.ref.WeakReference;

/**
 * Service包含了监测手机是否验证的逻辑。
 *
 */
public class PhoneVerifyStatusService extends IntentService {

    private String accountName = null;

    boolean running = false;
    final Object lock = new Object();

    public PhoneVerifyStatusService() {
        super("PhoneVerifyStatusService");
    }

    /**
     * The notification runs on the calling thread, at intent-building time, not when the service
     * handles the intent.
     */
    public static Intent newIntent(Context context, String accountName, boolean notifyListeners) {
        if (notifyListeners) {
            notifyListeners();
        }
        Intent intent = new Intent(context, PhoneVerifyStatusService.class);
        intent.putExtra("EXTRA_ACCOUNT_NAME", accountName);
        return intent;
    }

    /**
     * The loop holds the monitor of the listener map, so other code that also synchronizes on it
     * cannot change the map while it runs. Entries whose weak reference is null or already cleared
     * are skipped. The second null check guards against the referent being collected between the
     * two get calls.
     */
    public static void notifyListeners() {
        synchronized (ListenerRegistry.phoneTaskListeners) {
            for (String key : ListenerRegistry.phoneTaskListeners.keySet()) {
                WeakReference<PhoneTaskCallback> ref = ListenerRegistry.phoneTaskListeners.get(key);
                if (ref == null || ref.get() == null)
                    continue;
                PhoneTaskCallback listener = ref.get();
                if (listener != null)
                    listener.onPhoneTaskDone();
            }
        }
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        accountName = intent.getStringExtra("EXTRA_ACCOUNT_NAME");
        verifyPhoneStatus();
    }

    /**
     * The delay here is 1000*15 = 15000 ms, three times that of the other status services. Request
     * code 0 with FLAG_CANCEL_CURRENT replaces a pending restart.
     */
    final void reschedule() {
        if (ListenerRegistry.phoneTaskListeners != null && ListenerRegistry.phoneTaskListeners.size() > 0) {
            AlarmManager manager = (AlarmManager) getApplicationContext().getSystemService(
                    Context.ALARM_SERVICE);
            long triggerTimeMillis = System.currentTimeMillis() + 1000 * 15;
            // Passing false keeps each automatic retry from firing onPhoneTaskDone on every
            // listener.
            Intent intent = PhoneVerifyStatusService.newIntent(getApplicationContext(), accountName, false);
            PendingIntent pendingIntent = PendingIntent.getService(getApplicationContext(), 0,
                    intent, PendingIntent.FLAG_CANCEL_CURRENT);
            manager.set(AlarmManager.RTC, triggerTimeMillis, pendingIntent);
        }
    }

    public void verifyPhoneStatus() {
        // Returns at once, without notifying, if running is already true.
        if (!this.running) {
            if (NetworkUtil.isNetworkAvailable(this.getApplicationContext())) {
                try {
                    synchronized (lock) {
                        this.running = true;
                    }

                    NetServiceLocator.getUploadService().sendEdit(this.getApplicationContext(), accountName,
                            new PhoneVerifyStatusCallback(this));

                } catch (RuntimeException runtimeException) {
                    AppException e = AppException.run(runtimeException);
                    // Thrown failures send -999999 with the AppException tips. The else branch
                    // sends -100000 with an empty message.
                    PhoneStatusReceiver.notifyStatus(this.getApplicationContext(), "com.melmevio.fastloan.phone_operate_failed", -999999, e.generateTips(getApplicationContext()));
                    e.printStackTrace();
                } finally {
                    synchronized (lock) {
                        this.running = false;
                    }
                }
            } else {
                PhoneStatusReceiver.notifyStatus(this.getApplicationContext(),
                        "com.melmevio.fastloan.phone_operate_failed", -100000,"");
            }

        }
    }

}
