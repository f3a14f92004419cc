package com.melmevio.service;

import android.app.AlarmManager;
import android.app.IntentService;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.melmevio.callback.RespErrorCallback;
import com.melmevio.callback.TaobaoTaskCallback;
import com.melmevio.entity.TaobaoTaskStatus;
import com.melmevio.entity.base.BaseResp;
import com.melmevio.entity.json.TaobaoTaskStatusResp;
import com.melmevio.exception.AppException;
import com.melmevio.net.NetworkUtil;
import com.melmevio.netservice.NetServiceLocator;
import com.melmevio.util.ListenerRegistry;

import java.util.List;

/**
 * Polls the Taobao check for the pages in ListenerRegistry.taobaoTaskListeners, as
 * PhoneVerifyStatusService does for the carrier check: result 0 (still running) polls again after
 * 5 s; any other result, or an error, goes to the pages on the main thread.
 */
public class TaobaoVerifyStatusService extends IntentService implements RespErrorCallback {
    private String accountName = null;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public TaobaoVerifyStatusService() {
        super("TaobaoVerifyStatusService");
    }

    /**
     * With notifyListeners true the pages hear first that the check has started.
     */
    public static Intent newIntent(Context context, String accountName, boolean notifyListeners) {
        if (notifyListeners) {
            for (TaobaoTaskCallback listener : listeners()) {
                listener.onTaobaoTaskDone();
            }
        }
        Intent intent = new Intent(context, TaobaoVerifyStatusService.class);
        intent.putExtra("EXTRA_ACCOUNT_NAME", accountName);
        return intent;
    }

    static List<TaobaoTaskCallback> listeners() {
        return ListenerRegistry.liveListeners(ListenerRegistry.taobaoTaskListeners);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        accountName = intent.getStringExtra("EXTRA_ACCOUNT_NAME");
        if (!NetworkUtil.isNetworkAvailable(getApplicationContext())) {
            onRespError(-100000, "");
            return;
        }
        try {
            NetServiceLocator.getUploadService().sendBatch(getApplicationContext(), accountName, this);
        } catch (RuntimeException runtimeException) {
            onRespError(-999999, AppException.run(runtimeException).generateTips(getApplicationContext()));
        }
    }

    @Override
    public void onRespSuccess(BaseResp resp) {
        final TaobaoTaskStatus status = ((TaobaoTaskStatusResp) resp).getData();
        if (status == null || status.getResult() == 0) {
            if (ListenerRegistry.taobaoTaskListeners.size() > 0) {
                AlarmManager manager = (AlarmManager) getApplicationContext().getSystemService(Context.ALARM_SERVICE);
                PendingIntent pendingIntent = PendingIntent.getService(getApplicationContext(), 0,
                        newIntent(getApplicationContext(), accountName, false), PendingIntent.FLAG_CANCEL_CURRENT);
                manager.set(AlarmManager.RTC, System.currentTimeMillis() + 1000 * 5, pendingIntent);
            }
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                for (TaobaoTaskCallback listener : listeners()) {
                    listener.onTaobaoTaskStatus(status);
                }
            }
        });
    }

    @Override
    public void onRespError(final int code, final String message) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                for (TaobaoTaskCallback listener : listeners()) {
                    listener.onTaobaoTaskError(code, message);
                }
            }
        });
    }
}
