package com.melmevio.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import com.melmevio.R;
import com.melmevio.app.store.PreferenceStore;
import com.melmevio.ui.AdviceActivity;
import com.melmevio.ui.MainActivity;
import com.melmevio.ui.MessageActivity;
import com.melmevio.ui.SettingActivity;
import com.melmevio.ui.WebActivity;
import com.melmevio.ui.loannormal.report.InformationActivity;
import com.melmevio.ui.fragment.ActivityFragment;
import com.melmevio.ui.fragment.WebFragment;
import com.melmevio.ui.loanfast.FastApplyActivity;
import com.melmevio.ui.login.LoginActivity;
import com.melmevio.ui.login.RegisterActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    @Before
    public void loggedOut() {
        Home.logout();
    }

    private static Class<?> next(Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent == null ? null : intent.getComponent() == null ? null : loadClass(intent.getComponent().getClassName());
    }

    private static Class<?> loadClass(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The menu button opens and closes the menu; each menu entry opens its page; the activity entry shows the activity page once the server's page list arrived
     * and keeps it when the screen is made again. */
    @Test
    public void menuOpensAndEachEntryOpensItsPage() {
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity home = screen.get();
        home.findViewById(R.id.action_left).performClick();
        assertTrue(home.getSlidingMenu().isMenuShowing());
        home.findViewById(R.id.action_left).performClick();
        assertFalse(home.getSlidingMenu().isMenuShowing());

        home.findViewById(R.id.menu_message).performClick();
        assertEquals(MessageActivity.class, next(home));
        home.findViewById(R.id.menu_advice).performClick();
        assertEquals(AdviceActivity.class, next(home));
        home.findViewById(R.id.menu_setting).performClick();
        assertEquals(SettingActivity.class, next(home));
        home.findViewById(R.id.menu_head).performClick();
        assertEquals(LoginActivity.class, next(home));

        // the server has a hot activity: the menu shows "new" once the home data arrived
        Home.until(() -> home.findViewById(R.id.menu_activity_new).getVisibility() == View.VISIBLE);
        home.findViewById(R.id.menu_activity).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, home.findViewById(R.id.web_page).getVisibility());
        assertTrue(home.getSupportFragmentManager().findFragmentById(R.id.web_page) instanceof WebFragment);
        screen.recreate();
        assertTrue(screen.get().getSupportFragmentManager().findFragmentById(R.id.web_page) instanceof WebFragment);
    }

    /** The tabs and the loan flows' broadcasts switch between the home and "me"; the loan entries start the flows. */
    @Test
    public void tabsAndLoanEntries() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.findViewById(R.id.tab_my).performClick();
        assertEquals(View.VISIBLE, home.findViewById(R.id.my_page).getVisibility());
        home.sendBroadcast(new Intent(MainActivity.CHANGE_TAB_FROM_STATUS_ACTION));
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, home.findViewById(R.id.home_page).getVisibility());
        home.sendBroadcast(new Intent(MainActivity.CHANGE_TAB_ACTION).putExtra("status_borrow_repay", 1));
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, home.findViewById(R.id.my_page).getVisibility());
        // "my loans" needs a login first
        home.findViewById(R.id.my_loan).performClick();
        assertEquals(LoginActivity.class, next(home));

        home.findViewById(R.id.home_fast).findViewById(R.id.loan_apply).performClick();
        assertEquals(FastApplyActivity.class, next(home));
        assertTrue(PreferenceStore.getInstance(home).isSpeedMode());
    }

    /** The home web page (JS name yrd) hands its calls to the app's screens: credit report, mode choice, login, register, share, copy. */
    @Test
    public void webPagesHandTheirCallsToScreens() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        Home.until(() -> home.findViewById(R.id.menu_activity_new).getVisibility() == View.VISIBLE);
        home.findViewById(R.id.menu_activity).performClick();
        ShadowLooper.idleMainLooper();
        WebFragment page = (WebFragment) home.getSupportFragmentManager().findFragmentById(R.id.web_page);
        // a link to another site goes to the browser, away from the bridge; the site's own links stay on the page
        WebView view = page.getView().findViewById(R.id.app_webview);
        assertFalse(shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, view.getUrl() + "#more"));
        assertTrue(shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, "https://other.example/page"));
        assertEquals(Intent.ACTION_VIEW, shadowOf(home).getNextStartedActivity().getAction());
        page.getCreditReport();
        assertEquals(InformationActivity.class, next(home));
        home.getSlidingMenu().showMenu();
        page.requestNormalMode();
        assertFalse(PreferenceStore.getInstance(home).isSpeedMode());
        assertFalse(home.getSlidingMenu().isMenuShowing());

        WebActivity web = Robolectric.buildActivity(WebActivity.class,
                new Intent().putExtra("ACTIVITY_URL", "http://api.lending.example/static/page.html?title=a")).setup().get();
        ActivityFragment fragment = (ActivityFragment) web.getSupportFragmentManager().findFragmentById(R.id.container_layout);
        fragment.login();
        assertEquals(LoginActivity.class, next(web));
        fragment.register();
        assertEquals(RegisterActivity.class, next(web));
        Home.login("700001");
        fragment.share("标题", "http://img", "http://share?u=%ucode", "内容", "自定义", "描述");
        assertTrue(ShadowLog.getLogsForTag("OnekeyShare").get(0).msg.contains("title=标题"));
    }
}
