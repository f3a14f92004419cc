package com.melmevio.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.ConnectivityManager;

import cn.sharesdk.wechat.utils.WXMediaMessage;

import com.melmevio.R;
import com.melmevio.app.AppController;
import com.melmevio.app.store.PreferenceStore;
import com.melmevio.receiver.ConnectivityReceiver;
import com.melmevio.sharesdk.WXEntryActivity;
import com.melmevio.ui.SplashActivity;
import com.melmevio.ui.MainActivity;
import com.melmevio.ui.WebActivity;
import com.melmevio.util.PushUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class ShareAndPushTest {

    /** A logged-in user shares the activity page: the share content comes from the server, with the user's code in the link. */
    @Test
    public void shareTheActivityPage() {
        Home.login("700301");
        WebActivity web = Robolectric.buildActivity(WebActivity.class,
                new Intent().putExtra("ACTIVITY_URL", "http://api.lending.example/static/page.html?title=a")).setup().get();
        web.findViewById(R.id.action_right).performClick();
        Home.until(() -> !ShadowLog.getLogsForTag("OnekeyShare").isEmpty());
        String shown = ShadowLog.getLogsForTag("OnekeyShare").get(0).msg;
        assertTrue(shown, shown.contains("title=邀请好友领现金券"));
        assertTrue(shown, shown.contains("ucode=U700301&media=weibo"));

        // a message from WeChat opens the app
        WXEntryActivity wechat = Robolectric.buildActivity(WXEntryActivity.class).setup().get();
        wechat.onGetMessageFromWXReq(new WXMediaMessage());
        assertEquals(SplashActivity.class.getName(), shadowOf(wechat).getNextStartedActivity().getComponent().getClassName());
    }

    /** Push: the alias is the user on login and the device on logout; a failed alias is set again when the network is back. */
    @Test
    public void pushAliasFollowsLoginAndNetwork() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        PreferenceStore store = PreferenceStore.getInstance(home);
        Home.login("700302");
        PushUtil.refreshPushAlias(home);
        ShadowLooper.idleMainLooper();
        assertEquals("PID", store.getLastPushTarget());
        AppController.getInstance().setActivity(home);
        AppController.getInstance().logout();
        ShadowLooper.idleMainLooper();
        assertEquals("IMEI", store.getLastPushTarget());

        Home.login("700302");
        store.setLastPushTarget("PID-");
        new ConnectivityReceiver().onReceive(home, new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        ShadowLooper.idleMainLooper();
        assertEquals("PID", store.getLastPushTarget());
    }

    /** A received push status broadcast logs the user in again behind a progress dialog, which closes when the answer is in. */
    @Test
    public void pushStatusLogsInAgain() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        Home.login("700303");
        home.sendBroadcast(new Intent(MainActivity.PUSH_STATUS_ACTION));
        ShadowLooper.idleMainLooper();
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());
        Home.until(() -> !progress.isShowing());
        assertFalse(progress.isShowing());
    }
}
