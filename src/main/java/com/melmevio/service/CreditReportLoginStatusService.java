/*
 * Polls the server for the login or verification state of a credit report account. onHandleIntent
 * takes the login name from the intent built by newIntent and calls queryCreditReport. That method
 * sends one check request with a CreditReportLoginStatusCallback bound to this service. If there
 * is no network or the call throws, it broadcasts a failure through
 * CreditReportLoginStatusReceiver instead. reschedule starts the service again after five seconds,
 * with the same login name, but only while ListenerRegistry.statusListeners is non-empty.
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
import com.melmevio.receiver.CreditReportLoginStatusReceiver;
import com.melmevio.util.ListenerRegistry;

/**
 * Service包含了监测征信报告是否验证的逻辑。
 * 
 */
public class CreditReportLoginStatusService extends IntentService {

    /**
     * Holds the login name of the intent being handled. reschedule reuses it for the next poll.
     */
    private String loginName = null;

    boolean running = false;
    final Object lock = new Object();

    public CreditReportLoginStatusService() {
        super("CreditReportLoginStatusService");
    }

    public static Intent newIntent(Context context, String loginName) {
        Intent intent = new Intent(context, CreditReportLoginStatusService.class);
        intent.putExtra("EXTRA_LOGIN_NAME", loginName);
        return intent;
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        loginName = intent.getStringExtra("EXTRA_LOGIN_NAME");
        queryCreditReport();
    }

    /**
     * Stops the polling loop when no status listeners remain: with an empty or null registry, no
     * alarm is set. Request code 0 plus FLAG_CANCEL_CURRENT lets a newer call replace a pending
     * restart instead of adding a second one.
     */
    final void reschedule() {
        if (ListenerRegistry.statusListeners != null && ListenerRegistry.statusListeners.size() > 0) {
            AlarmManager manager = (AlarmManager) getApplicationContext().getSystemService(
                    Context.ALARM_SERVICE);
            long triggerTimeMillis = System.currentTimeMillis() + 1000 * 5;
            Intent intent = CreditReportLoginStatusService.newIntent(getApplicationContext(),
                    loginName);
            PendingIntent pendingIntent = PendingIntent.getService(getApplicationContext(), 0,
                    intent, PendingIntent.FLAG_CANCEL_CURRENT);
            manager.set(AlarmManager.RTC, triggerTimeMillis, pendingIntent);
        }
    }

    public void queryCreditReport() {
        // The running flag is written under lock, but this check reads it without the lock.
        if (!this.running) {
            if (NetworkUtil.isNetworkAvailable(this.getApplicationContext())) {
                try {
                    synchronized (lock) {
                        this.running = true;
                    }

                    // The callback receives this service, so the reply handling can reach
                    // package-visible members such as reschedule.
                    NetServiceLocator.getUploadService().sendCheck(this.getApplicationContext(), loginName,
                            new CreditReportLoginStatusCallback(this));

                } catch (RuntimeException runtimeException) {
                    AppException e = AppException.run(runtimeException);
                    e.printStackTrace();
                    // The failure action string is shared by both error paths. Only the code tells
                    // them apart: -999999 for an exception, with tips text, and -100000 for no
                    // network, with an empty message.
                    CreditReportLoginStatusReceiver.notifyStatus(this.getApplicationContext(),
                            "com.melmevio.fastloan.credit_report_failed", -999999, 
                            e.generateTips(getApplicationContext()));
                } finally {
                    synchronized (lock) {
                        this.running = false;
                    }
                }
            } else {
                CreditReportLoginStatusReceiver.notifyStatus(this.getApplicationContext(),
                        "com.melmevio.fastloan.credit_report_failed", -100000,"");
            }

        }
    }

}
