package com.melmevio.hpf;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.Button;
import android.widget.TextView;

import com.melmevio.CreditPersonApplication;
import com.melmevio.R;
import com.melmevio.callback.RespCallback;
import com.melmevio.entity.base.BaseResp;
import com.melmevio.entity.hpf.HPFCreditReportLoginResp;
import com.melmevio.entity.hpf.HPFImageCodeResp;
import com.melmevio.entity.hpf.HPFRegisterResp;
import com.melmevio.entity.hpf.HPFTaskStatusResp;
import com.melmevio.entity.registlogin.RegistVerifyCodeResp;
import com.melmevio.netservice.HpfNetService;
import com.melmevio.netservice.NetServiceLocator;

import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.concurrent.Callable;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import de.greenrobot.event.EventBus;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * Helpers of the housing-fund tests: a new logged-in user with a fund account of its own (an ID card
 * number the Beijing centre knows by its initial password), the codes the stand-in "sends" read from
 * its log, the application moved on through the app's own HpfNetService, screens started and ended,
 * and a bounded wait that runs the main looper.
 */
final class HpfTestSupport {
    private static final Random RANDOM = new Random();
    final List<ActivityController<?>> started = new ArrayList<>();
    final HpfNetService service = NetServiceLocator.getCreditService();
    /** The user's fund account: an ID card number, its initial password, and the name the centre keeps. */
    final String idCard = newIdCard();
    final String fundPassword = idCard.substring(14) + "00";
    final String name = "公积金用户" + idCard.substring(14);
    /** The mobile number of the credit-report account, where its codes go. */
    String reportMobile;

    /** Registers and logs in a new user through the app's account service. */
    void register() throws Exception {
        freshEventBus();
        String mobile = "139" + String.format("%08d", RANDOM.nextInt(100000000));
        final String[] verifyId = new String[1];
        NetServiceLocator.getAccountService().sendRegisterCode(mobile, null, new Answer() {
            @Override
            public void onResp(BaseResp resp) {
                verifyId[0] = ((RegistVerifyCodeResp) resp).getData().getVerifyId();
            }
        });
        NetServiceLocator.getAccountService().registerAccount(mobile, "abc12345", code("sms", mobile, "register[^)]*"), verifyId[0], new Answer());
        CreditPersonApplication.getInstance().setLoggedIn();
    }

    /**
     * The app's one EventBus outlives the test; a main-thread delivery still queued when the last test
     * ended was dropped with its looper's queue, and the bus would wait for it forever. Each test gets
     * a new default bus, bound to this test's main looper.
     */
    static void freshEventBus() throws Exception {
        Field field = EventBus.class.getDeclaredField("defaultInstance");
        field.setAccessible(true);
        field.set(null, null);
    }

    /** A valid 18-digit ID card number (Beijing, born in 1990) with its check digit. */
    static String newIdCard() {
        String body = "1101011990" + String.format("%02d%02d%03d", 1 + RANDOM.nextInt(12), 1 + RANDOM.nextInt(28), RANDOM.nextInt(1000));
        int[] w = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (body.charAt(i) - '0') * w[i];
        }
        return body + "10X98765432".charAt(sum % 11);
    }

    /** The latest code the stand-in "sent" on the channel to the target, from its log. */
    static String code(String channel, String target, String purpose) throws Exception {
        Pattern p = Pattern.compile("\\*\\*\\* " + channel + " CODE to " + Pattern.quote(target) + " \\(" + purpose + "\\): (\\d+)");
        List<String> lines = Files.readAllLines(Paths.get("target/server/server.log"));
        for (int i = lines.size() - 1; i >= 0; i--) {
            Matcher m = p.matcher(lines.get(i));
            if (m.find()) {
                return m.group(1);
            }
        }
        return null;
    }

    /** The image codes the fund centres have given so far, oldest first. */
    static List<String> fundCodes() throws Exception {
        return codes("hpf-fund");
    }

    /** The codes "sent" for the purpose so far, whatever their target, oldest first. */
    static List<String> codes(String purpose) throws Exception {
        Pattern p = Pattern.compile("\\*\\*\\* \\w+ CODE to \\S+ \\(" + purpose + "\\): (\\d+)");
        List<String> codes = new ArrayList<>();
        for (String line : Files.readAllLines(Paths.get("target/server/server.log"))) {
            Matcher m = p.matcher(line);
            if (m.find()) {
                codes.add(m.group(1));
            }
        }
        return codes;
    }

    /** A bank card number that passes the Luhn check. */
    static String luhnCard() {
        String body = "622202020011" + String.format("%06d", RANDOM.nextInt(1000000));
        for (int d = 0; d < 10; d++) {
            String card = body + d;
            int sum = 0;
            for (int i = 0; i < card.length(); i++) {
                int v = card.charAt(card.length() - 1 - i) - '0';
                sum += i % 2 == 1 ? (v * 2 > 9 ? v * 2 - 9 : v * 2) : v;
            }
            if (sum % 10 == 0) {
                return card;
            }
        }
        throw new IllegalStateException();
    }

    // ------------------------------------------------------------------ the application, by service

    /** Logs in to the Beijing centre with the user's ID card, waits for the analysis and estimates 100000 over 12 months (flow 10). */
    void estimate() throws Exception {
        HPFImageCodeResp image = (HPFImageCodeResp) call(c -> service.validateImageCode("1", "", c));
        String token = image.getData().getSessionToken();
        String args = "{\"idCard\":\"" + idCard + "\",\"password\":\"" + fundPassword + "\",\"group\":\"1\"}";
        call(c -> service.fundLogin(idCard, code("image", token, "hpf-fund"), "1", token, args, c));
        while (!"1".equals(((HPFTaskStatusResp) call(c -> service.queryFundTaskStatus(idCard, "1", c))).getData().getTaskStatus())) {
            Thread.sleep(10);
        }
        call(c -> service.queryFundLimit("100000", "12", c));
    }

    /** Registers a credit-report account for the user; returns its login name. */
    String reportAccount() throws Exception {
        String sid = ((HPFRegisterResp) call(c -> service.registerCheckCode(c))).getData().getSid();
        call(c -> service.checkIdentity(name, idCard, code("image", sid, "hpf-report-register"), sid, c));
        String mobile = "138" + String.format("%08d", RANDOM.nextInt(100000000));
        reportMobile = mobile;
        call(c -> service.getActiveCode(mobile, sid, c));
        String loginName = "hpf" + RANDOM.nextInt(100000000);
        call(c -> service.saveCreditReportUser(loginName, "pass1234", code("sms", mobile, "hpf-report-activate"), sid, mobile, c));
        return loginName;
    }

    /** Logs in to the credit report; returns the session's sid (the crawl status is the caller's to check). */
    HPFCreditReportLoginResp reportLogin(String loginName) throws Exception {
        String sid = ((HPFCreditReportLoginResp) call(c -> service.loginCheckCode(c))).getData().getSid();
        return (HPFCreditReportLoginResp) call(c -> service.creditReportDoLogin(loginName, "pass1234", code("image", sid, "hpf-report-login"), sid, c));
    }

    /** The whole credit report (flow 30): questions answered right, the identity code, the crawl. */
    void creditReport() throws Exception {
        String loginName = reportAccount();
        String sid = reportLogin(loginName).getData().getSid();
        call(c -> service.getQuestion(sid, c));
        call(c -> service.submitAnswers(sid, "132", c));
        String sid2 = reportLogin(loginName).getData().getSid();
        call(c -> service.submitCrawlInfo(sid2, code("sms", reportMobile, "hpf-report-identity"), c));
        for (int i = 0; i < 3; i++) {
            call(c -> service.queryCrawlStatus(loginName, sid2, c));
        }
    }

    /** Flow 50: estimate, confirm, credit report, identity, first trial. */
    void firstTrial() throws Exception {
        estimate();
        call(c -> service.confirmLimitValue(c));
        creditReport();
        call(c -> service.verifyIdentity(name, idCard, c));
        call(c -> service.submitFirstTrial(c));
    }

    interface Request {
        void send(RespCallback callback) throws Exception;
    }

    /** One request through the app's service; its response, or an AssertionError with the server's message. */
    static BaseResp call(Request request) throws Exception {
        final BaseResp[] resp = new BaseResp[1];
        request.send(new Answer() {
            @Override
            public void onResp(BaseResp r) {
                resp[0] = r;
            }
        });
        return resp[0];
    }

    static class Answer implements RespCallback {
        public void onResp(BaseResp resp) {
        }

        public void onValues(String type, String value) {
            throw new AssertionError(value);
        }

        public void onUpdate(String type, String value) {
            throw new AssertionError(value);
        }
    }

    // ------------------------------------------------------------------ screens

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

    /** The screens subscribe to the one EventBus: end them so they don't answer the next test's events. */
    void finishScreens() {
        for (ActivityController<?> controller : started) {
            try {
                controller.pause().stop().destroy();
            } catch (RuntimeException e) {
                // already finished and destroyed
            }
        }
        CreditPersonApplication.getInstance().logout();
        try {
            freshEventBus();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The latest message dialog (CommonDialog) shown, or null; loading dialogs are passed over. */
    static Dialog messageDialog() {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i).findViewById(R.id.dialog_message) != null) {
                return shown.get(i);
            }
        }
        return null;
    }

    /** The text of the latest message dialog, "" when none is shown. */
    static String dialogMessage() {
        Dialog dialog = messageDialog();
        return dialog == null || !dialog.isShowing() ? "" : ((TextView) dialog.findViewById(R.id.dialog_message)).getText().toString();
    }

    /** Taps the right (confirm) button of the latest message dialog. */
    static void confirmDialog() {
        ((Button) messageDialog().findViewById(R.id.dialog_right_button)).performClick();
        ShadowLooper.idleMainLooper();
    }

    static boolean waitFor(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 300; i++) {
            ShadowLooper.idleMainLooper();
            if (condition.call()) {
                return true;
            }
            Thread.sleep(50);
        }
        return false;
    }
}
