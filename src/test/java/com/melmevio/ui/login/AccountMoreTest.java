package com.melmevio.ui.login;

import static com.melmevio.ui.login.AccountTest.code;
import static com.melmevio.ui.login.AccountTest.newMobile;
import static com.melmevio.ui.login.AccountTest.register;
import static com.melmevio.ui.login.AccountTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.TextView;

import com.melmevio.CreditPersonApplication;
import com.melmevio.R;
import com.melmevio.app.AppController;
import com.melmevio.entity.Point;
import com.melmevio.fast.FastVerifyTest;
import com.melmevio.ui.MainActivity;
import com.melmevio.ui.loanfast.FastCardActivity;
import com.melmevio.ui.lockPattern.LockOriginalActivity;
import com.melmevio.ui.lockPattern.LockPatternActivity;
import com.melmevio.ui.lockPattern.LocusPassWordView;

import java.lang.reflect.Field;
import java.net.URL;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** Bind mobile, reset password and the gesture lock, from their screens against the running backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AccountMoreTest {

    private static final String PATTERN = "0,1,2,5";

    /** The activity the page started last, checked to be of the given class. */
    private static Intent started(Activity page, Class<?> expected) throws InterruptedException {
        waitFor(() -> Shadows.shadowOf(page).peekNextStartedActivity() != null);
        Intent next = Shadows.shadowOf(page).getNextStartedActivity();
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return next;
    }

    private static String text(Activity page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    private static void type(Activity page, int id, String value) {
        ((TextView) page.findViewById(id)).setText(value);
    }

    /** Draws the cells (0..8, row by row) on the page's pattern view with one finger, as a user would. */
    private static void draw(Activity page, int... cells) throws Exception {
        LocusPassWordView view = page.findViewById(R.id.lockView);
        // the first frame lays the dots out
        view.draw(new Canvas(Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888)));
        Field field = LocusPassWordView.class.getDeclaredField("points");
        field.setAccessible(true);
        Point[][] points = (Point[][]) field.get(view);
        long t = SystemClock.uptimeMillis();
        Point p = null;
        for (int i = 0; i < cells.length; i++) {
            p = points[cells[i] / 3][cells[i] % 3];
            view.dispatchTouchEvent(MotionEvent.obtain(t, t, i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, p.x, p.y, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, p.x, p.y, 0));
        ShadowLooper.idleMainLooper();
    }

    private static LockPatternActivity lockScreen(int status) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LockPatternActivity.class).putExtra("LockPattern_status", status);
        return Robolectric.buildActivity(LockPatternActivity.class, intent).setup().get();
    }

    private static Dialog dialogSaying(String message) throws InterruptedException {
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(((TextView) dialog.findViewById(R.id.dialog_message)).getText().toString().contains(message));
        return dialog;
    }

    /** An account the lender opened by e-mail has no mobile: its login goes on to binding one, the number shown masked. */
    @Test
    public void accountWithoutMobileBindsOneAtLogin() throws Exception {
        String email = "u" + System.nanoTime() + "@example.com";
        // the lender's back office opens it
        new URL("https://app.normal.loanapp.example/backoffice/account?email=" + email + "&password=abc12345").openStream().close();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.et_body_account, email);
        type(login, R.id.et_body_pwd, "abc12345");
        login.findViewById(R.id.bt_top_login).performClick();
        BandMobileActivity page = Robolectric.buildActivity(BandMobileActivity.class, started(login, BandMobileActivity.class)).setup().get();
        // a number whose middle digits also start it
        String mobile = "1391391" + newMobile().substring(7);
        type(page, R.id.phoneInput, mobile);
        page.findViewById(R.id.getCodeButton).performClick();
        Intent next = started(page, BandMobileCodeActivity.class);

        BandMobileCodeActivity codePage = Robolectric.buildActivity(BandMobileCodeActivity.class, next).setup().get();
        assertEquals("请输入手机 139****" + mobile.substring(7) + " 收到的短信验证码", text(codePage, R.id.mobile_input_tv));
        String first = code(mobile, "bind");
        assertFalse(codePage.resendText.isEnabled());
        ShadowLooper.idleMainLooper(61, TimeUnit.SECONDS);
        assertEquals("重新发送", codePage.resendText.getText().toString());
        codePage.resendText.performClick();
        waitFor(() -> !codePage.requesting);
        String second = code(mobile, "bind");
        assertNotEquals(first, second);
        assertFalse(codePage.resendText.isEnabled());

        type(codePage, R.id.code_input, second);
        codePage.findViewById(R.id.submit_btn).performClick();
        waitFor(codePage::isFinishing);
        assertEquals(LockPatternActivity.class.getName(),
                Shadows.shadowOf(codePage).getNextStartedActivity().getComponent().getClassName());
        // the bound mobile now logs in
        LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(again, R.id.et_body_account, mobile);
        type(again, R.id.et_body_pwd, "abc12345");
        again.findViewById(R.id.bt_top_login).performClick();
        waitFor(again::isFinishing);
    }

    @Test
    public void wrongBindCodeIsRefused() throws Exception {
        register(newMobile(), "abc12345");
        BandMobileActivity page = Robolectric.buildActivity(BandMobileActivity.class).setup().get();
        String mobile = newMobile();
        type(page, R.id.phoneInput, mobile);
        page.findViewById(R.id.getCodeButton).performClick();
        Intent next = started(page, BandMobileCodeActivity.class);

        BandMobileCodeActivity codePage = Robolectric.buildActivity(BandMobileCodeActivity.class, next).setup().get();
        type(codePage, R.id.code_input, code(mobile, "bind").equals("000000") ? "000001" : "000000");
        codePage.findViewById(R.id.submit_btn).performClick();
        waitFor(() -> !codePage.requesting);
        assertEquals("短信验证码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(codePage.isFinishing());
    }

    @Test
    public void resetPasswordThenLogInWithIt() throws Exception {
        String mobile = newMobile();
        register(mobile, "abc12345");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.tv_top_findPwd).performClick();
        Intent next = started(login, EnsurePhoneOrMailActivity.class);

        EnsurePhoneOrMailActivity ensure = Robolectric.buildActivity(EnsurePhoneOrMailActivity.class, next).setup().get();
        waitFor(() -> !ensure.requesting);
        assertTrue(((ImageView) ensure.findViewById(R.id.refresh_img_code)).getDrawable() != null);
        type(ensure, R.id.login_name_input, mobile);
        type(ensure, R.id.img_code, code("captcha", "captcha"));
        ensure.findViewById(R.id.findpwd_next_btn).performClick();
        next = started(ensure, MsgCodeForPwdActivity.class);

        MsgCodeForPwdActivity msgCode = Robolectric.buildActivity(MsgCodeForPwdActivity.class, next).setup().get();
        waitFor(() -> !msgCode.requesting);
        type(msgCode, R.id.et_code, code(mobile, "reset"));
        msgCode.findViewById(R.id.bt_nextstep).performClick();
        next = started(msgCode, NewPwdActivity.class);

        NewPwdActivity newPwd = Robolectric.buildActivity(NewPwdActivity.class, next).setup().get();
        type(newPwd, R.id.et_inputpwd, "new12345");
        type(newPwd, R.id.et_inputpwdagain, "new12345");
        newPwd.findViewById(R.id.bt_nextstep_newpwd).performClick();
        waitFor(newPwd::isFinishing);

        LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals(mobile, text(again, R.id.et_body_account));
        type(again, R.id.et_body_pwd, "new12345");
        again.findViewById(R.id.bt_top_login).performClick();
        waitFor(again::isFinishing);
    }

    /** Once the fast loan's ID step has verified the user's ID card, the reset asks for it: another is refused. */
    @Test
    public void resetAsksForTheVerifiedIdCard() throws Exception {
        String mobile = newMobile();
        register(mobile, "abc12345");
        CreditPersonApplication.getInstance().setLoggedIn();
        String ucode = CreditPersonApplication.getInstance().getAccountInfo().getUcode();
        new URL("http://api.lending.example/backoffice/fast?flowStatus=30&accountName=zhang&ucode=" + ucode).openStream().close();
        FastCardActivity card = Robolectric.buildActivity(FastCardActivity.class).setup().get();
        waitFor(() -> "zhang".equals(text(card, R.id.tv_creditcard_name)));
        String idCard = FastVerifyTest.idCard(false);
        type(card, R.id.et_idcard, idCard);
        card.findViewById(R.id.cb_idcard_agreement).performClick();
        card.findViewById(R.id.btn_idcard_next).performClick();
        waitFor(card::isFinishing);

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.tv_top_findPwd).performClick();
        EnsurePhoneOrMailActivity ensure = Robolectric.buildActivity(EnsurePhoneOrMailActivity.class,
                started(login, EnsurePhoneOrMailActivity.class)).setup().get();
        waitFor(() -> !ensure.requesting);
        type(ensure, R.id.login_name_input, mobile);
        type(ensure, R.id.img_code, code("captcha", "captcha"));
        ensure.findViewById(R.id.findpwd_next_btn).performClick();
        IdentifyIdCardActivity page = Robolectric.buildActivity(IdentifyIdCardActivity.class,
                started(ensure, IdentifyIdCardActivity.class)).setup().get();
        type(page, R.id.et_body_idCard, "11010519491231002X");
        page.findViewById(R.id.bt_nextstep_idCard).performClick();
        waitFor(() -> !page.requesting);
        assertEquals("身份证号码与账号不符", ShadowToast.getTextOfLatestToast());
        type(page, R.id.et_body_idCard, idCard);
        page.findViewById(R.id.bt_nextstep_idCard).performClick();
        started(page, MsgCodeForPwdActivity.class);
    }

    @Test
    public void setPatternDrawnTwice() throws Exception {
        register(newMobile(), "abc12345");
        LockPatternActivity lock = lockScreen(1);
        assertEquals("请绘制解锁图案", text(lock, R.id.hint_title));
        draw(lock, 0, 1, 2, 5);
        assertEquals("请再次绘制解锁图案", text(lock, R.id.hint_title));
        draw(lock, 0, 1, 2, 4);
        assertEquals("请与首次绘制解锁图案保持一致", text(lock, R.id.hint_title));
        draw(lock, 0, 1, 2, 5);
        assertTrue(lock.isFinishing());
        assertEquals(PATTERN, LocusPassWordView.getAccountPassword(lock));
        assertTrue(CreditPersonApplication.getInstance().isLoggedIn());
    }

    @Test
    public void unlockOnStartExchangesTheToken() throws Exception {
        register(newMobile(), "abc12345");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        LocusPassWordView.saveAccountPassword(host, PATTERN);
        String token = CreditPersonApplication.getInstance().getAccountInfo().getToken();
        AppController.getInstance().setActivity(host);
        AppController.getInstance().launchHome();
        // the lock screen, started last, over the home
        Intent next = Shadows.shadowOf(host).getNextStartedActivity();
        assertEquals(LockPatternActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(MainActivity.class.getName(), Shadows.shadowOf(host).getNextStartedActivity().getComponent().getClassName());

        LockPatternActivity lock = Robolectric.buildActivity(LockPatternActivity.class, next).setup().get();
        draw(lock, 0, 1, 2, 5);
        waitFor(lock::isFinishing);
        assertTrue(CreditPersonApplication.getInstance().isLoggedIn());
        assertNotEquals(token, CreditPersonApplication.getInstance().getAccountInfo().getToken());
    }

    @Test
    public void fiveWrongDrawsForceAFreshLogin() throws Exception {
        String mobile = newMobile();
        register(mobile, "abc12345");
        LocusPassWordView.saveAccountPassword(RuntimeEnvironment.getApplication(), PATTERN);
        LockPatternActivity lock = lockScreen(1);
        for (int i = 1; i < 5; i++) {
            draw(lock, 3, 4, 5, 8);
            assertEquals("绘制错误，您还可以再输入" + (5 - i) + "次", text(lock, R.id.hint_title));
        }
        draw(lock, 3, 4, 5, 8);
        dialogSaying("连续5次").findViewById(R.id.dialog_right_button).performClick();
        assertEquals(LoginActivity.class.getName(), Shadows.shadowOf(lock).getNextStartedActivity().getComponent().getClassName());
        assertEquals("", LocusPassWordView.decrypt(lock.getSharedPreferences("LocusPassWordView", 0).getString(mobile, "")));
        assertNull(CreditPersonApplication.getInstance().getAccountInfo());
    }

    @Test
    public void changePatternAfterAWrongOldOne() throws Exception {
        register(newMobile(), "abc12345");
        LocusPassWordView.saveAccountPassword(RuntimeEnvironment.getApplication(), PATTERN);
        // as the settings page's gesture item starts it
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LockOriginalActivity.class).putExtra("LockPattern_status", -1);
        LockOriginalActivity original = Robolectric.buildActivity(LockOriginalActivity.class, intent).setup().get();
        assertEquals("请输入原手势密码", text(original, R.id.hint_title));
        draw(original, 3, 4, 5, 8);
        assertEquals("绘制错误，您还可以再输入4次", text(original, R.id.hint_title));
        draw(original, 0, 1, 2, 5);
        assertTrue(original.isFinishing());
        Intent next = started(original, LockPatternActivity.class);

        LockPatternActivity lock = Robolectric.buildActivity(LockPatternActivity.class, next).setup().get();
        assertEquals("请绘制解锁图案", text(lock, R.id.hint_title));
        draw(lock, 3, 4, 5, 8);
        draw(lock, 3, 4, 5, 8);
        assertTrue(lock.isFinishing());
        // the next lock screen asks for the new pattern
        assertEquals("3,4,5,8", LocusPassWordView.getAccountPassword(lockScreen(1)));
    }

    @Test
    public void forgotPatternLogsOutAndLogsInAgain() throws Exception {
        String mobile = newMobile();
        register(mobile, "abc12345");
        LocusPassWordView.saveAccountPassword(RuntimeEnvironment.getApplication(), PATTERN);
        LockPatternActivity lock = lockScreen(1);
        lock.findViewById(R.id.reset).performClick();
        dialogSaying("忘记手势密码").findViewById(R.id.dialog_right_button).performClick();
        Intent next = started(lock, LoginActivity.class);
        assertNull(CreditPersonApplication.getInstance().getAccountInfo());

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, next).setup().get();
        type(login, R.id.et_body_account, mobile);
        type(login, R.id.et_body_pwd, "abc12345");
        login.findViewById(R.id.bt_top_login).performClick();
        waitFor(login::isFinishing);
        assertFalse(LocusPassWordView.hasPassword(login));
        assertEquals(LockPatternActivity.class.getName(), Shadows.shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }
}
