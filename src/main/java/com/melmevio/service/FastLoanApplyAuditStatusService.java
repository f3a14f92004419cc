/*
 * Polls the server for the audit state of a fast loan application made by an account.
 * onHandleIntent reads the account name and calls queryAuditStatus. That method sends a request
 * with a FastLoanApplyAuditStatusCallback bound to this service, or broadcasts a failure through
 * FastLoanApplyStatusReceiver. reschedule keeps the polling going every five seconds while
 * ListenerRegistry.applyAuditListeners is non-empty. It rebuilds the intent from the stored
 * account name.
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
import com.melmevio.receiver.FastLoanApplyStatusReceiver;
import com.melmevio.util.ListenerRegistry;

/**
 * Service包含了闪电贷监测审核状态的逻辑。
 * 
 */
public class FastLoanApplyAuditStatusService extends IntentService {

    /**
     * Set from each intent and read again by reschedule.
     */
    private String accountName = null;

    boolean running = false;
    final Object lock = new Object();

    public FastLoanApplyAuditStatusService() {
        super("FastLoanApplyAuditStatusService");
    }

    public static Intent newIntent(Context context, String accountName) {
        Intent intent = new Intent(context, FastLoanApplyAuditStatusService.class);
        intent.putExtra("EXTRA_ACCOUNT_NAME", accountName);
        return intent;
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        accountName = intent.getStringExtra("EXTRA_ACCOUNT_NAME");
        queryAuditStatus();
    }

    /**
     * The callback can reach this method because it shares the package and holds this service.
     * With no registered audit listeners, no alarm is set and polling ends. FLAG_CANCEL_CURRENT on
     * request code 0 makes a new restart replace any pending one.
     */
    final void reschedule() {
        if (ListenerRegistry.applyAuditListeners != null && ListenerRegistry.applyAuditListeners.size() > 0) {
            AlarmManager manager = (AlarmManager) getApplicationContext().getSystemService(
                    Context.ALARM_SERVICE);
            long triggerTimeMillis = System.currentTimeMillis() + 1000 * 5;
            Intent intent = FastLoanApplyAuditStatusService.newIntent(getApplicationContext(),
                    accountName);
            PendingIntent pendingIntent = PendingIntent.getService(getApplicationContext(), 0,
                    intent, PendingIntent.FLAG_CANCEL_CURRENT);
            manager.set(AlarmManager.RTC, triggerTimeMillis, pendingIntent);
        }
    }

    public void queryAuditStatus() {
        // The running flag only guards a call made while another is in progress on this instance.
        // Otherwise the method returns silently.
        if (!this.running) {
            if (NetworkUtil.isNetworkAvailable(this.getApplicationContext())) {
                try {
                    synchronized (lock) {
                        this.running = true;
                    }

                    // The callback gets this service, so it can call back into members such as
                    // reschedule.
                    NetServiceLocator.getUploadService().sendKick(this.getApplicationContext(), accountName,
                            new FastLoanApplyAuditStatusCallback(this));

                } catch (RuntimeException runtimeException) {
                    AppException e = AppException.run(runtimeException);
                    // Unlike the sibling services, a thrown failure here is broadcast with an
                    // empty message, not AppException tips. It is sent before the stack trace is
                    // printed.
                    FastLoanApplyStatusReceiver.notifyStatus(this.getApplicationContext(),
                            "com.melmevio.fastloan.apply_audit_operate_failed", -999999,"");
                    e.printStackTrace();
                } finally {
                    synchronized (lock) {
                        this.running = false;
                    }
                }
            } else {
                // The no-network case uses the same action, with code -100000 in place of -999999.
                FastLoanApplyStatusReceiver.notifyStatus(this.getApplicationContext(),
                        "com.melmevio.fastloan.apply_audit_operate_failed", -100000,"");
            }

        }
    }

}
