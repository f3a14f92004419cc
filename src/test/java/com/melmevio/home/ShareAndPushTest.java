package com.melmevio.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;

import cn.jpush.android.api.JPushInterface;
import cn.sharesdk.onekeyshare.ShareSheetActivity;
import cn.sharesdk.wechat.utils.WechatHandlerActivity;

import com.melmevio.R;
import com.melmevio.app.AppController;
import com.melmevio.app.store.PreferenceStore;
import com.melmevio.receiver.ConnectivityReceiver;
import com.melmevio.sharesdk.WXEntryActivity;
import com.melmevio.ui.SplashActivity;
import com.melmevio.ui.MainActivity;
import com.melmevio.ui.WebActivity;
import com.melmevio.util.PushUtil;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ShareAndPushTest {

    /** A logged-in user shares the activity page: the share content comes from the server, with the user's code in the link;
     * the sheet opens again once the page is back. */
    @Test
    public void shareTheActivityPage() {
        Home.login("700301");
        ActivityController<WebActivity> controller = Robolectric.buildActivity(WebActivity.class,
                new Intent().putExtra("ACTIVITY_URL", "http://api.lending.example/static/page.html?title=a")).setup();
        WebActivity web = controller.get();
        web.findViewById(R.id.action_right).performClick();
        Home.until(() -> !ShadowLog.getLogsForTag("OnekeyShare").isEmpty());
        String shown = ShadowLog.getLogsForTag("OnekeyShare").get(0).msg;
        assertTrue(shown, shown.contains("title=邀请好友领现金券"));
        assertTrue(shown, shown.contains("ucode=U700301&media=weibo"));

        // the sheet is a screen of its own over the page; WeChat gets the custom title, description and its own link
        ShareSheetActivity sheet = sheet(controller);
        row(sheet, "微信").performClick();
        assertTrue(sheet.isFinishing());
        String shared = ShadowLog.getLogsForTag("OnekeyShare").get(1).msg;
        assertTrue(shared, shared.contains("share Wechat title=好友邀请你领取现金券 text=注册并借款成功即可领取"));
        assertTrue(shared, shared.contains("ucode=U700301&media=wechat"));
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());

        // back on the page, the sheet again: 复制链接
        controller.resume();
        web.findViewById(R.id.action_right).performClick();
        Home.until(() -> ShadowLog.getLogsForTag("OnekeyShare").size() == 3);
        row(sheet(controller), "复制链接").performClick();
        ClipboardManager clipboard = (ClipboardManager) web.getSystemService(Context.CLIPBOARD_SERVICE);
        assertTrue(clipboard.getPrimaryClip().getItemAt(0).getText().toString().endsWith("ucode=U700301&media=copy"));
        assertEquals("链接已复制", ShadowToast.getTextOfLatestToast());

        // a message from WeChat opens the app
        WXEntryActivity wechat = Robolectric.buildActivity(WXEntryActivity.class, new Intent()
                .putExtra(WechatHandlerActivity.EXTRA_COMMAND, WechatHandlerActivity.COMMAND_GET_MESSAGE)).setup().get();
        assertEquals(SplashActivity.class.getName(), shadowOf(wechat).getNextStartedActivity().getComponent().getClassName());
    }

    /** The share sheet the page opened, over the page, which pauses. */
    private static ShareSheetActivity sheet(ActivityController<WebActivity> page) {
        Intent opened = shadowOf(page.get()).getNextStartedActivity();
        page.pause();
        return Robolectric.buildActivity(ShareSheetActivity.class, opened).setup().get();
    }

    private static View row(ShareSheetActivity sheet, String label) {
        ArrayList<View> found = new ArrayList<>();
        sheet.getWindow().getDecorView().findViewsWithText(found, label, View.FIND_VIEWS_WITH_TEXT);
        return found.get(0);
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

        // offline the alias fails and is marked; back online it is set again
        Home.login("700302");
        ConnectivityManager connectivity = (ConnectivityManager) home.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(null);
        PushUtil.refreshPushAlias(home);
        ShadowLooper.idleMainLooper();
        assertEquals("PID-", store.getLastPushTarget());
        ShadowConnectivityManager.reset();
        new ConnectivityReceiver().onReceive(home, new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        ShadowLooper.idleMainLooper();
        assertEquals("PID", store.getLastPushTarget());
    }

    /** A custom push message (a status update) logs the user in again behind a progress dialog, which closes when the answer is in;
     * with no saved account it is let go. */
    @Test
    public void pushStatusLogsInAgain() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        Home.login("700303");
        home.sendBroadcast(new Intent(JPushInterface.ACTION_MESSAGE_RECEIVED));
        ShadowLooper.idleMainLooper();
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());
        Home.until(() -> !progress.isShowing());
        assertFalse(progress.isShowing());

        // with no account saved (logged out) the message is let go
        Home.logout();
        home.sendBroadcast(new Intent(JPushInterface.ACTION_MESSAGE_RECEIVED));
        ShadowLooper.idleMainLooper();
        assertSame(progress, ShadowDialog.getLatestDialog());
        assertFalse(home.isFinishing());
    }
}
