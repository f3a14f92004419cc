package com.melmevio.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.melmevio.CreditPersonApplication;
import com.melmevio.app.AppController;
import com.melmevio.callback.RespCallback;
import com.melmevio.entity.AccountInfo;
import com.melmevio.entity.base.BaseResp;
import com.melmevio.entity.registlogin.RegistVerifyCodeResp;
import com.melmevio.netservice.AccountApiImpl;
import com.melmevio.service.ServiceManager;
import com.melmevio.ui.MainActivity;
import com.melmevio.ui.lockPattern.LockPatternActivity;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** The account jobs against the running backend stand-in; SMS and captcha codes are read from its log. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 600; i++) {
            ShadowLooper.idleMainLooper();
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(50);
        }
        fail("timed out");
    }

    /** The last code the server "sent" to the target for the purpose, from its log. */
    static String code(String target, String purpose) throws Exception {
        List<String> log = Files.readAllLines(Paths.get("target/server/server.log"));
        Pattern p = Pattern.compile("CODE to " + Pattern.quote(target) + " \\(" + purpose + "\\): (\\w+)");
        String code = null;
        for (String line : log) {
            Matcher m = p.matcher(line);
            if (m.find()) {
                code = m.group(1);
            }
        }
        return code;
    }

    static String newMobile() {
        return "139" + String.format("%08d", System.nanoTime() % 100000000L);
    }

    /** Registers through the app's account service, as RegisterActivity's tasks do; the account stays saved. */
    static void register(String mobile, String password) throws Exception {
        final String[] verifyId = new String[1];
        RespCallback callback = new RespCallback() {
            public void onResp(BaseResp resp) {
                if (resp instanceof RegistVerifyCodeResp) {
                    verifyId[0] = ((RegistVerifyCodeResp) resp).getData().getVerifyId();
                }
            }
            public void onValues(String type, String value) {
                fail(value);
            }
            public void onUpdate(String type, String value) {
                fail(value);
            }
        };
        AccountApiImpl api = new AccountApiImpl();
        api.sendRegisterCode(mobile, null, callback);
        api.registerAccount(mobile, password, code(mobile, "register"), verifyId[0], callback);
    }

    @Test
    public void registerWithCaptchaAndSmsCode() throws Exception {
        final RegisterActivity page = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        waitFor(() -> page.findViewById(com.melmevio.R.id.register_captcha_layout).getVisibility() == View.VISIBLE);
        String mobile = newMobile();
        ((TextView) page.findViewById(com.melmevio.R.id.register_phone_input)).setText(mobile);
        ((TextView) page.findViewById(com.melmevio.R.id.register_pwd_input)).setText("abc12345");
        ((TextView) page.findViewById(com.melmevio.R.id.register_captcha_input)).setText(code("captcha", "captcha"));
        ((android.widget.CheckBox) page.findViewById(com.melmevio.R.id.register_protocol_cb)).setChecked(true);
        page.findViewById(com.melmevio.R.id.register_next_btn).performClick();
        waitFor(() -> Shadows.shadowOf(page).peekNextStartedActivity() != null);
        Intent next = Shadows.shadowOf(page).getNextStartedActivity();
        assertEquals(RegisterCodeActivity.class.getName(), next.getComponent().getClassName());

        final RegisterCodeActivity codePage = Robolectric.buildActivity(RegisterCodeActivity.class, next).setup().get();
        ((TextView) codePage.findViewById(com.melmevio.R.id.register_code_input)).setText(code(mobile, "register"));
        codePage.findViewById(com.melmevio.R.id.register_submit_btn).performClick();
        waitFor(() -> codePage.isFinishing());
        assertEquals(LockPatternActivity.class.getName(),
                Shadows.shadowOf(codePage).getNextStartedActivity().getComponent().getClassName());
        AccountInfo saved = CreditPersonApplication.getInstance().getAccountInfo();
        assertEquals(mobile, saved.getAccount());
        assertNotNull(saved.getToken());
    }

    @Test
    public void wrongCaptchaSendsNoCode() throws Exception {
        final RegisterActivity page = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        waitFor(() -> page.findViewById(com.melmevio.R.id.register_captcha_layout).getVisibility() == View.VISIBLE);
        String mobile = newMobile();
        ((TextView) page.findViewById(com.melmevio.R.id.register_phone_input)).setText(mobile);
        ((TextView) page.findViewById(com.melmevio.R.id.register_pwd_input)).setText("abc12345");
        ((TextView) page.findViewById(com.melmevio.R.id.register_captcha_input)).setText("wrong");
        ((android.widget.CheckBox) page.findViewById(com.melmevio.R.id.register_protocol_cb)).setChecked(true);
        page.findViewById(com.melmevio.R.id.register_next_btn).performClick();
        waitFor(() -> !page.requesting);
        assertEquals(null, Shadows.shadowOf(page).getNextStartedActivity());
        assertEquals(null, code(mobile, "register"));
    }

    @Test
    public void loginAndWrongPassword() throws Exception {
        String mobile = newMobile();
        register(mobile, "abc12345");

        final LoginActivity page = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((TextView) page.findViewById(com.melmevio.R.id.et_body_account)).setText(mobile);
        ((TextView) page.findViewById(com.melmevio.R.id.et_body_pwd)).setText("wrong123");
        page.findViewById(com.melmevio.R.id.bt_top_login).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ((TextView) ShadowDialog.getLatestDialog().findViewById(com.melmevio.R.id.dialog_message)) != null);
        assertTrue(((TextView) ShadowDialog.getLatestDialog().findViewById(com.melmevio.R.id.dialog_message))
                .getText().toString().contains("密码错误"));
        ShadowDialog.getLatestDialog().dismiss();

        ((TextView) page.findViewById(com.melmevio.R.id.et_body_pwd)).setText("abc12345");
        page.findViewById(com.melmevio.R.id.bt_top_login).performClick();
        waitFor(() -> page.isFinishing());
        assertEquals(LockPatternActivity.class.getName(),
                Shadows.shadowOf(page).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void autoLoginOnHomeAndExpiredToken() throws Exception {
        register(newMobile(), "abc12345");
        Robolectric.buildActivity(MainActivity.class).setup();
        waitFor(() -> CreditPersonApplication.getInstance().isLoggedIn());

        CreditPersonApplication.getInstance().logout();
        AccountInfo info = CreditPersonApplication.getInstance().getAccountInfo();
        info.setExpiredToken("expired");
        CreditPersonApplication.getInstance().setAccount(info);
        final String[] message = new String[1];
        ServiceManager.getInstance().autoLogin(new RespCallback() {
            public void onResp(BaseResp resp) {
                message[0] = "logged in";
            }
            public void onValues(String type, String value) {
                message[0] = value;
            }
            public void onUpdate(String type, String value) {
                message[0] = value;
            }
        });
        waitFor(() -> message[0] != null);
        assertTrue(message[0].contains("过期"));
        assertFalse(CreditPersonApplication.getInstance().isLoggedIn());
    }

    @Test
    public void logoutClearsTheLogin() throws Exception {
        register(newMobile(), "abc12345");
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppController.getInstance().setActivity(home);
        AppController.getInstance().logout();
        assertFalse(CreditPersonApplication.getInstance().isLoggedIn());
        assertEquals(null, CreditPersonApplication.getInstance().getAccountInfo());
    }
}
