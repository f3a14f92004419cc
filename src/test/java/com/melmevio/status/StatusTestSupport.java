package com.melmevio.status;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.melmevio.CreditPersonApplication;
import com.melmevio.R;
import com.melmevio.callback.RespCallback;
import com.melmevio.entity.base.BaseResp;
import com.melmevio.entity.registlogin.RegistVerifyCodeResp;
import com.melmevio.netservice.NetServiceLocator;
import com.melmevio.ui.loanstatus.LoanStatusActivity;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * Helpers of the status tests: a new logged-in user (registered through the app's account service,
 * the SMS code read from the stand-in's log), its application set through the stand-in's back office,
 * screens started and ended, and a bounded wait that runs the main looper.
 */
final class StatusTestSupport {
    final List<ActivityController<?>> started = new ArrayList<>();
    String token;

    /** Registers and logs in a new user. */
    void register() throws Exception {
        String mobile = "137" + String.format("%08d", new Random().nextInt(100000000));
        final String[] verifyId = new String[1];
        NetServiceLocator.getAccountService().sendRegisterCode(mobile, null, callback(verifyId));
        NetServiceLocator.getAccountService().registerAccount(mobile, "abc12345", code(mobile), verifyId[0], callback(null));
        CreditPersonApplication.getInstance().setLoggedIn();
        token = CreditPersonApplication.getInstance().getAccountInfo().getToken();
    }

    /** The lender's back office sets this user's application, e.g. "state=B_2&source=0". */
    JsonObject backOffice(String params) throws Exception {
        URL url = new URL("https://app.normal.lender.example/backoffice/application?token=" + token + "&" + params);
        HttpURLConnection conn = (HttpURLConnection) url.openConnection();
        try (InputStream in = conn.getInputStream()) {
            return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }

    <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        started.add(controller);
        return controller.get();
    }

    /** The screen of the given type that the activity started (others, e.g. the camera, skipped), started in its turn. */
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

    /** The loan status screen with its status page loaded. */
    Fragment statusPage() throws Exception {
        final LoanStatusActivity activity = start(LoanStatusActivity.class, null);
        if (!waitFor(() -> page(activity) != null && !busy())) {
            throw new AssertionError("no status page shown");
        }
        return page(activity);
    }

    /** A wait ("loading...") is showing: the page's request has not answered yet. */
    static boolean busy() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing();
    }

    static Fragment page(FragmentActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    /** The screens subscribe to the one EventBus: end them so they don't answer the next test's events. */
    void finishScreens() {
        for (ActivityController<?> controller : started) {
            controller.pause().stop().destroy();
        }
    }

    /** A tap as the status pages read it (some act on the touch, not the click). */
    static void tap(View view) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
    }

    /** Lets background work started by the screen finish and its answers reach the main looper. */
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

    private static String code(String mobile) throws Exception {
        List<String> lines = Files.readAllLines(Paths.get("target/server/server.log"));
        Pattern p = Pattern.compile("\\*\\*\\* sms CODE to " + mobile + " \\(register[^)]*\\): (\\d+)");
        for (int i = lines.size() - 1; i >= 0; i--) {
            Matcher m = p.matcher(lines.get(i));
            if (m.find()) {
                return m.group(1);
            }
        }
        return null;
    }
}
