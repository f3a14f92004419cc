package com.melmevio.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.melmevio.R;
import com.melmevio.app.DeviceInfo;
import com.melmevio.app.store.PreferenceStore;
import com.melmevio.ui.FullAdvertiseActivity;
import com.melmevio.ui.MainActivity;
import com.melmevio.ui.MessageActivity;
import com.melmevio.ui.SplashActivity;
import com.melmevio.ui.WebActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class MessageTest {

    private static ListView list(Activity activity) {
        return (ListView) activity.findViewById(R.id.message_list);
    }

    private static View row(ListView list, int position) {
        return list.getAdapter().getView(position, null, list);
    }

    /** A user's personal messages: listed unread, marked read once shown, one deleted stays deleted. */
    @Test
    public void personalMessagesAreReadAndDeleted() {
        Home.login("700101");
        MessageActivity activity = Robolectric.buildActivity(MessageActivity.class,
                new Intent().putExtra("flag", "personal")).setup().get();
        ListView list = list(activity);
        Home.until(() -> list.getAdapter().getCount() == 2);
        assertEquals(View.VISIBLE, row(list, 0).findViewById(R.id.message_item_flag).getVisibility());

        // shown again: the server has them as read now
        activity.findViewById(R.id.message_tab_personal).performClick();
        Home.until(() -> list.getAdapter().getCount() == 2
                && row(list, 0).findViewById(R.id.message_item_flag).getVisibility() == View.INVISIBLE);

        row(list, 0).findViewById(R.id.message_item_delete).performClick();
        Home.until(() -> list.getAdapter().getCount() == 1);
        activity.findViewById(R.id.message_tab_personal).performClick();
        Home.until(() -> list.getAdapter().getCount() == 1);
    }

    /** System messages: one with a link opens the web page, one without shows its text. */
    @Test
    public void systemMessageOpensItsPageOrItsText() {
        Home.logout();
        MessageActivity activity = Robolectric.buildActivity(MessageActivity.class).setup().get();
        ListView list = list(activity);
        Home.until(() -> list.getAdapter().getCount() == 2);
        // newest first: the invitation has a link
        list.performItemClick(row(list, 0), 0, 0);
        Intent web = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertTrue(web.getStringExtra("ACTIVITY_URL").contains("/static/page.html?title=invite"));
        list.performItemClick(row(list, 1), 1, 1);
        Dialog detail = ShadowDialog.getLatestDialog();
        assertEquals("系统升级公告", ((TextView) detail.findViewById(R.id.message_detail_title)).getText().toString());
    }

    /** An opened push notification opens the app, which lands in the message center (the push's flag) on the way home;
     * the personal messages show once the user is in. */
    @Test
    public void openedPushLandsInTheMessageCenter() {
        Home.logout();
        Application app = RuntimeEnvironment.getApplication();
        PreferenceStore.getInstance(app).saveVersionName(DeviceInfo.getVersionName(app)); // not the first start: the ad page
        app.sendBroadcast(new Intent(JPushInterface.ACTION_NOTIFICATION_OPENED)
                .putExtra(JPushInterface.EXTRA_EXTRA, "{\"flag\":\"personal\"}"));
        ShadowLooper.idleMainLooper();
        Intent opened = shadowOf(app).getNextStartedActivity();
        Activity splash = Robolectric.buildActivity(SplashActivity.class, opened).setup().get();
        Activity ad = Robolectric.buildActivity(FullAdvertiseActivity.class, shadowOf(splash).getNextStartedActivity()).setup().get();
        ad.findViewById(R.id.skip).performClick();
        // the most recent first: the message center on top of the home
        Intent messages = shadowOf(ad).getNextStartedActivity();
        assertEquals(MessageActivity.class.getName(), messages.getComponent().getClassName());
        assertEquals("personal", messages.getStringExtra("flag"));
        assertEquals(MainActivity.class.getName(), shadowOf(ad).getNextStartedActivity().getComponent().getClassName());

        // the message center opens under the lock screen, before the user is in: no personal messages yet
        ActivityController<MessageActivity> center = Robolectric.buildActivity(MessageActivity.class, messages).setup();
        ListView list = list(center.get());
        Dialog loading = ShadowDialog.getLatestDialog();
        Home.until(() -> !loading.isShowing());
        assertEquals(0, list.getAdapter().getCount());
        // unlocked: back on the page, the user's personal messages show
        Home.login("700102");
        center.pause().resume();
        Home.until(() -> list.getAdapter().getCount() == 2);
    }
}
