package com.melmevio.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.melmevio.CreditPersonApplication;
import com.melmevio.R;
import com.melmevio.ui.AdviceActivity;
import com.melmevio.ui.SettingActivity;
import com.melmevio.ui.about.BrandIntroduceActivity;
import com.melmevio.ui.lockPattern.LockOriginalActivity;
import com.melmevio.ui.lockPattern.LocusPassWordView;
import com.melmevio.ui.login.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SettingsAndFeedbackTest {

    /** Settings: gesture lock asks for a login first, then opens the drawing of a new pattern; about; the server's version is the installed one; log out. */
    @Test
    public void settingsEntries() {
        Home.logout();
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.findViewById(R.id.set_gesture).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
        settings.findViewById(R.id.set_about).performClick();
        assertEquals(BrandIntroduceActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
        settings.findViewById(R.id.set_update).performClick();
        Home.until(() -> "当前已是最新版本".equals(ShadowToast.getTextOfLatestToast()));

        Home.login("700201");
        settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.findViewById(R.id.set_gesture).performClick();
        Intent draw = shadowOf(settings).getNextStartedActivity();
        assertEquals(LockOriginalActivity.class.getName(), draw.getComponent().getClassName());
        assertEquals(-1, draw.getIntExtra("LockPattern_status", 0));

        settings.findViewById(R.id.set_logout).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.dialog_right_button).performClick();
        assertFalse(CreditPersonApplication.getInstance().isLoggedIn());
        assertTrue(settings.isFinishing());
    }

    /** Settings: with a pattern set, 修改手势密码 starts the drawing screen the manifest declares; it asks for the old pattern. */
    @Test
    public void changePatternOpensTheDeclaredDrawingScreen() {
        Home.login("700202");
        LocusPassWordView.saveAccountPassword(RuntimeEnvironment.getApplication(), "0,1,2,5");
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.findViewById(R.id.set_gesture_change).performClick();
        Intent draw = shadowOf(settings).getNextStartedActivity();
        LockOriginalActivity page = Robolectric.buildActivity(LockOriginalActivity.class, draw).setup().get();
        assertEquals("请输入原手势密码", ((TextView) page.findViewById(R.id.hint_title)).getText().toString());
    }

    /** Feedback: an empty text is refused on the spot; a text is sent, kept by the server, and the page closes. */
    @Test
    public void feedbackRefusesEmptyAndSendsText() {
        AdviceActivity advice = Robolectric.buildActivity(AdviceActivity.class).setup().get();
        advice.findViewById(R.id.advice_submit).performClick();
        assertEquals("请输入您的意见或建议", ShadowToast.getTextOfLatestToast());
        assertFalse(advice.isFinishing());

        ((EditText) advice.findViewById(R.id.advice_content)).setText("希望增加夜间模式");
        advice.findViewById(R.id.advice_submit).performClick();
        Home.until(advice::isFinishing);
        assertEquals("提交成功，感谢您的反馈", ShadowToast.getTextOfLatestToast());
    }
}
