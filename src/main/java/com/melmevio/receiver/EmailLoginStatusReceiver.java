package com.melmevio.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.melmevio.callback.MessageCallback;
import com.melmevio.util.ListenerRegistry;

import java.lang.ref.WeakReference;

/**
 * Carries the results of EmailLoginStatusService to the page listening under the key the check was
 * started with (ListenerRegistry.messageListeners): STATUS with the login status code, or FAILED
 * when the query itself failed (-100000 offline, -999999 exception, else the server status).
 */
public class EmailLoginStatusReceiver extends BroadcastReceiver {
    public static final String ACTION_STATUS = "com.melmevio.fastloan.email_login_status";
    public static final String ACTION_FAILED = "com.melmevio.fastloan.operate_failed";

    public static void notifyStatus(Context context, String action, int code, String msg, String listenerKey) {
        Intent intent = new Intent(action);
        intent.setPackage(context.getPackageName());
        intent.putExtra("EXTRA_CODE", code);
        intent.putExtra("EXTRA_MSG", msg);
        intent.putExtra("EXTRA_LISTENER_KEY", listenerKey);
        context.sendBroadcast(intent);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String key = intent.getStringExtra("EXTRA_LISTENER_KEY");
        int code = intent.getIntExtra("EXTRA_CODE", 0);
        String msg = intent.getStringExtra("EXTRA_MSG");
        MessageCallback listener;
        synchronized (ListenerRegistry.messageListeners) {
            WeakReference<MessageCallback> ref = key == null ? null : ListenerRegistry.messageListeners.get(key);
            listener = ref == null ? null : ref.get();
        }
        if (listener == null) {
            return;
        }
        if (ACTION_FAILED.equals(intent.getAction())) {
            listener.reportStatus(intent.getAction(), code, msg);
            return;
        }
        switch (code) {
            case 1:
                listener.showMessage(msg);
                break;
            case 2:
                listener.showCode(msg, code);
                break;
            case 3:
                listener.showCodeMessage(msg, code, "");
                break;
            case 5:
                listener.hideMessage(msg);
                break;
            case 4:
            case 6:
                listener.updateStatus(intent.getAction(), code, msg);
                break;
            default:
                break;
        }
    }
}
