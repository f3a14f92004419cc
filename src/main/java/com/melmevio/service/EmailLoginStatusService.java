/*
 * Polls the server for the login state of an email account, identified by an asuid and an email
 * key. A listener key travels with them and is handed to every failure broadcast. onHandleIntent
 * reads all three extras and calls checkEmailLogin, which sends one batch request with an
 * EmailLoginStatusCallback holding this service. reschedule rebuilds the same intent and sets an
 * alarm that restarts the service five seconds later, while ListenerRegistry.messageListeners has
 * entries. Each stage writes a line under the "EmailStatus" log tag.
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
import com.melmevio.receiver.EmailLoginStatusReceiver;
import com.melmevio.util.ListenerRegistry;
import com.melmevio.util.LogUtil;

/**
 * Service包含了监测邮箱登录状态的逻辑。
 *
 */
public class EmailLoginStatusService extends IntentService {

    private String asuid = null;
    private String emailKey = null;
    /**
     * Package-visible and passed on as the last argument of EmailLoginStatusReceiver.notifyStatus,
     * so a failure notice carries the key it was started with.
     */
    String listenerKey = null;
    boolean running = false;
    final Object lock = new Object();

    public EmailLoginStatusService() {
        // The worker thread name given to IntentService is "RepaymentCheckService", not this
        // class's name.
        super("RepaymentCheckService");
    }

    /**
     * The parameter listenKey is stored under "EXTRA_LISTENER_KEY", the key onHandleIntent reads
     * back into listenerKey.
     */
    public static Intent newIntent(Context context,String asuid,String emailKey,String listenKey) {
        Intent intent = new Intent(context, EmailLoginStatusService.class);
        intent.putExtra("EXTRA_ASUID", asuid);
        intent.putExtra("EXTRA_EMAIL_KEY", emailKey);
        intent.putExtra("EXTRA_LISTENER_KEY", listenKey);
        LogUtil.logTagged("EmailStatus", "生成IntentService" + intent);
        return intent;
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        emailKey = intent.getStringExtra("EXTRA_EMAIL_KEY");
        asuid = intent.getStringExtra("EXTRA_ASUID");
        listenerKey = intent.getStringExtra("EXTRA_LISTENER_KEY");
        LogUtil.logTagged("EmailStatus", "处理IntentService" + intent);
        checkEmailLogin();
    }


    /**
     * All three stored values are passed back into newIntent, so the retry repeats exactly the
     * same check. FLAG_CANCEL_CURRENT with request code 0 replaces an earlier pending restart of
     * this service.
     */
    final void reschedule() {
        if (ListenerRegistry.messageListeners != null && ListenerRegistry.messageListeners.size() > 0) {
            LogUtil.logTagged("EmailStatus", "执行rescheduleCheck()");
            AlarmManager manager = (AlarmManager) getApplicationContext().getSystemService(
                    Context.ALARM_SERVICE);
            long triggerTimeMillis = System.currentTimeMillis() + 1000 * 5;
            Intent intent = EmailLoginStatusService.newIntent(getApplicationContext(), asuid, emailKey,listenerKey);
            PendingIntent pendingIntent = PendingIntent.getService(getApplicationContext(), 0,
                    intent, PendingIntent.FLAG_CANCEL_CURRENT);
            manager.set(AlarmManager.RTC, triggerTimeMillis, pendingIntent);
        }
    }

    public void checkEmailLogin() {
        // A second call while running is true does nothing.
        if (!this.running) {
            if (NetworkUtil.isNetworkAvailable(this.getApplicationContext())) {
                try {
                    synchronized (lock) {
                        this.running = true;
                    }
                    LogUtil.logTagged("EmailStatus", "执行方法请求");
                    // Unlike the other status services, this request takes no Context argument,
                    // only the two identifiers and the callback.
                    NetServiceLocator.getUploadService().sendBatch(asuid, emailKey, new EmailLoginStatusCallback(this));

                } catch (RuntimeException runtimeException) {
                    AppException e = AppException.run(runtimeException);
                    e.printStackTrace();
                    LogUtil.logTagged("EmailStatus", "处理异常信息");
                    // An exception is reported with code -999999 and the AppException tips. The
                    // no-network branch below sends -100000, an empty message and the same
                    // listener key.
                    EmailLoginStatusReceiver.notifyStatus(this.getApplicationContext(),
                            "com.melmevio.fastloan.operate_failed", -999999, e.generateTips(getApplicationContext()), listenerKey);
                } finally {
                    synchronized (lock) {
                        this.running = false;
                    }
                }
            } else {
                EmailLoginStatusReceiver.notifyStatus(this.getApplicationContext(),
                        "com.melmevio.fastloan.operate_failed", -100000,"", listenerKey);
            }

        }
    }
}
