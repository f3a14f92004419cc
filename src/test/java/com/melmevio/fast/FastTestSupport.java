package com.melmevio.fast;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import com.melmevio.CreditPersonApplication;
import com.melmevio.R;
import com.melmevio.app.AppController;
import com.melmevio.app.store.ApplyNavigator;
import com.melmevio.callback.RespCallback;
import com.melmevio.callback.RespErrorCallback;
import com.melmevio.entity.base.BaseResp;
import com.melmevio.entity.json.YrdAsInitInterestResp;
import com.melmevio.entity.registlogin.RegistVerifyCodeResp;
import com.melmevio.netservice.NetServiceLocator;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.concurrent.Callable;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * Helpers of the fast-loan tests: a new logged-in user, the stand-in's fast-loan back office,
 * screens started and ended, the status services run as the system would (started, then again by
 * their alarm), codes read from the stand-in's log, and bounded waits that run the main looper.
 */
final class FastTestSupport {
    final List<ActivityController<?>> started = new ArrayList<>();
    String mobile;

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Registers and logs in a new user. */
    void register() throws Exception {
        mobile = "136" + String.format("%08d", new Random().nextInt(100000000));
        final String[] verifyId = new String[1];
        NetServiceLocator.getAccountService().sendRegisterCode(mobile, null, callback(verifyId));
        NetServiceLocator.getAccountService().registerAccount(mobile, "abc12345", code("sms", mobile, "register"), verifyId[0], callback(null));
        CreditPersonApplication.getInstance().setLoggedIn();
    }

    /** The home screen's fee table, which the amount page reads. */
    static void loadFees() {
        NetServiceLocator.getUploadService().sendCheck(new RespErrorCallback() {
            public void onRespSuccess(BaseResp resp) {
                AppController.getInstance().getDataCache().put("fastloan_apply_fee", ((YrdAsInitInterestResp) resp).getData());
            }

            public void onRespError(int code, String message) {
                throw new AssertionError(message);
            }
        });
    }

    /** The fast-loan back office of the stand-in, e.g. "flowStatus=75&applyAmount=30000"; the user's application. */
    String backOffice(String params) throws Exception {
        return backOffice("fast", params);
    }

    /** A back office of the stand-in: "fast", or "application" (the loan status of StatusApi). */
    String backOffice(String office, String params) throws Exception {
        String ucode = CreditPersonApplication.getInstance().isLoggedIn()
                ? CreditPersonApplication.getInstance().getAccountInfo().getUcode() : "";
        StringBuilder query = new StringBuilder("ucode=" + ucode);
        for (String pair : params.split("&")) {
            if (!pair.isEmpty()) {
                String[] kv = pair.split("=", 2);
                query.append('&').append(kv[0]).append('=').append(URLEncoder.encode(kv.length > 1 ? kv[1] : "", "UTF-8"));
            }
        }
        URL url = new URL("http://api.lending.example/backoffice/" + office + "?" + query);
        HttpURLConnection conn = (HttpURLConnection) url.openConnection();
        try (InputStream in = conn.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** The application's flow status as the app then knows it (the app stores what the server answers). */
    void flowStatus(int status, String more) throws Exception {
        backOffice("flowStatus=" + status + (more.isEmpty() ? "" : "&" + more));
        ApplyNavigator.saveFlowStatus(app(), status, "");
    }

    <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        started.add(controller);
        return controller.get();
    }

    /** The screen of the given type that the activity started, started in its turn. */
    <T extends Activity> T startNext(Activity from, Class<T> type) throws Exception {
        final Intent[] next = new Intent[1];
        waitFor(() -> {
            Intent i;
            while ((i = shadowOf(from).getNextStartedActivity()) != null) {
                if (i.getComponent() != null && i.getComponent().getClassName().equals(type.getName())) {
                    next[0] = i;
                    return true;
                }
            }
            return false;
        });
        assertNotNull(type.getSimpleName() + " not started from " + from, next[0]);
        return start(type, next[0]);
    }

    /** The user comes back to the screen (it pauses and resumes). */
    void resume(Activity activity) {
        for (ActivityController<?> controller : started) {
            if (controller.get() == activity) {
                controller.pause().resume();
            }
        }
    }

    /** The screens subscribe to the one EventBus: end them so they don't answer the next test's events. */
    void finishScreens() {
        for (ActivityController<?> controller : started) {
            controller.pause().stop().destroy();
        }
        ShadowDialog.reset();
    }

    /** The page of the step host (or of any activity's container). */
    static Fragment page(FragmentActivity activity, int containerId) {
        return activity.getSupportFragmentManager().findFragmentById(containerId);
    }

    /** Waits until the container shows a page of the given type. */
    static <T extends Fragment> T pageOf(FragmentActivity activity, int containerId, Class<T> type) throws Exception {
        if (!waitFor(() -> type.isInstance(page(activity, containerId)))) {
            throw new AssertionError("no " + type.getSimpleName() + " shown but " + page(activity, containerId));
        }
        return type.cast(page(activity, containerId));
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The message of the latest dialog (ui.dialog.CommonDialog). */
    static String dialogMessage() {
        TextView message = ShadowDialog.getLatestDialog() == null ? null
                : (TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_message);
        return message == null ? "" : message.getText().toString();
    }

    /** Runs the services the app started (the status services poll: each run may set its next alarm). */
    @SuppressWarnings("unchecked")
    static void runStartedServices() throws Exception {
        Intent intent;
        while ((intent = shadowOf(app()).getNextStartedService()) != null) {
            Class<? extends IntentService> type = (Class<? extends IntentService>) Class.forName(intent.getComponent().getClassName());
            Robolectric.buildIntentService(type, intent).create().handleIntent();
        }
        ShadowLooper.idleMainLooper();
    }

    /** Fires the polling alarm a status service set, if any: the service runs again. Returns whether one was set. */
    @SuppressWarnings("unchecked")
    static boolean fireAlarm() throws Exception {
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app().getSystemService(Context.ALARM_SERVICE));
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
        if (alarm == null) {
            return false;
        }
        alarms.getScheduledAlarms().clear();
        Intent intent = shadowOf(alarm.operation).getSavedIntent();
        Class<? extends IntentService> type = (Class<? extends IntentService>) Class.forName(intent.getComponent().getClassName());
        Robolectric.buildIntentService(type, intent).create().handleIntent();
        ShadowLooper.idleMainLooper();
        return true;
    }

    /** Lets background work finish and its answers reach the main looper. */
    static void settle() throws Exception {
        for (int i = 0; i < 10; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
        ShadowLooper.idleMainLooper();
    }

    static boolean waitFor(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 600; i++) {
            ShadowLooper.idleMainLooper();
            if (condition.call()) {
                return true;
            }
            Thread.sleep(50);
        }
        return false;
    }

    /** The last code the stand-in "sent" (to its log) on the channel to the target for the purpose. */
    static String code(String channel, String target, String purpose) throws Exception {
        List<String> lines = Files.readAllLines(Paths.get("target/server/server.log"));
        Pattern p = Pattern.compile("\\*\\*\\* " + channel + " CODE to " + Pattern.quote(target) + " \\(" + Pattern.quote(purpose) + "\\): (\\w+)");
        for (int i = lines.size() - 1; i >= 0; i--) {
            Matcher m = p.matcher(lines.get(i));
            if (m.find()) {
                return m.group(1);
            }
        }
        throw new AssertionError("no " + purpose + " code to " + target + " in the log");
    }

    private static RespCallback callback(final String[] verifyId) {
        return new RespCallback() {
            public void onResp(BaseResp resp) {
                if (verifyId != null) {
                    verifyId[0] = ((RegistVerifyCodeResp) resp).getData().getVerifyId();
                }
            }

            public void onValues(String type, String value) {
                throw new AssertionError(value);
            }

            public void onUpdate(String type, String value) {
                throw new AssertionError(value);
            }
        };
    }
}
