package com.melmevio.picture;

import static com.melmevio.picture.PictureTestSupport.clickCell;
import static com.melmevio.picture.PictureTestSupport.clickDialog;
import static com.melmevio.picture.PictureTestSupport.jpeg;
import static com.melmevio.picture.PictureTestSupport.openAlbum;
import static com.melmevio.picture.PictureTestSupport.pickFromAlbum;
import static com.melmevio.picture.PictureTestSupport.runStartedServices;
import static com.melmevio.picture.PictureTestSupport.signIn;
import static com.melmevio.picture.PictureTestSupport.takePhoto;
import static com.melmevio.picture.PictureTestSupport.uploaded;
import static com.melmevio.picture.PictureTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.AdapterView;
import android.widget.TextView;

import com.melmevio.R;
import com.melmevio.entity.PictureInfo;
import com.melmevio.ui.applynormal.picturecard.IdentityFirstActivity;
import com.melmevio.ui.applynormal.picturecard.IdentityFirstUploadActivity;
import com.melmevio.ui.applynormal.picturecard.IdentitySecondActivity;
import com.melmevio.ui.applynormal.picturecard.IdentitySecondUploadActivity;
import com.melmevio.ui.applynormal.picturecard.NormalApplyPictureActivity;
import com.melmevio.ui.photo.PhotoAlbumActivity;
import com.melmevio.util.PictureStore;

import java.io.File;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class IdCardTest {

    /**
     * From the picture page: the front by the camera, the back from the album, each uploaded after
     * the mobile-data question; after a restart (empty local store) both are listed again and the
     * back is downloaded back from the stand-in.
     */
    @Test
    public void frontByCameraBackFromAlbumUploadedAndListedAgainAfterRestart() throws Exception {
        final Application app = signIn();
        NormalApplyPictureActivity hub = Robolectric.buildActivity(NormalApplyPictureActivity.class).setup().get();

        hub.findViewById(R.id.identity_card_head_layout).performClick();
        IdentityFirstActivity front = open(IdentityFirstActivity.class, shadowOf(hub).getNextStartedActivity());
        clickCell(grid(front), 0);
        IdentityFirstUploadActivity frontUpload = open(IdentityFirstUploadActivity.class,
                shadowOf(front).getNextStartedActivity());
        clickCell(grid(frontUpload), 0);
        clickDialog(R.id.pick_picture_camera);
        takePhoto(frontUpload);
        assertEquals(2, grid(frontUpload).getAdapter().getCount());
        frontUpload.findViewById(R.id.submitbutton).performClick();
        clickDialog(R.id.dialog_right_button); // 现在处于3G/2G情况下，您是否上传图片？ -> 上传
        runStartedServices(app);
        waitFor(() -> uploaded(0).size() == 1);

        hub.findViewById(R.id.identity_card_back_layout).performClick();
        IdentitySecondActivity back = open(IdentitySecondActivity.class, shadowOf(hub).getNextStartedActivity());
        clickCell(grid(back), 0);
        clickDialog(R.id.pick_picture_album);
        File photo = jpeg(new File(app.getCacheDir(), "DCIM/back.jpg"), 800, 500);
        PhotoAlbumActivity album = openAlbum(shadowOf(back).getNextStartedActivity(), null, photo);
        pickFromAlbum(album, 0);
        IdentitySecondUploadActivity backUpload = open(IdentitySecondUploadActivity.class,
                shadowOf(album).getNextStartedActivity());
        backUpload.findViewById(R.id.submitbutton).performClick(); // mobile uploads allowed now: no question
        runStartedServices(app);
        waitFor(() -> uploaded(13).size() == 1);

        PictureStore.savePictureList(new ArrayList<PictureInfo>());
        final NormalApplyPictureActivity hub2 = Robolectric.buildActivity(NormalApplyPictureActivity.class).setup().get();
        waitFor(() -> "已上传1张".equals(text(hub2, R.id.identity_card_head_count))
                && "已上传1张".equals(text(hub2, R.id.identity_card_back_count)));
        hub2.findViewById(R.id.identity_card_back_layout).performClick();
        open(IdentitySecondActivity.class, shadowOf(hub2).getNextStartedActivity());
        runStartedServices(app);
        // the service marks the picture in the store first, then saves the store and broadcasts
        waitFor(() -> PictureStore.getPicturesByType(13).get(0).getDownProcessFlag() == PictureInfo.DOWNLOAD_SUCCESS
                && broadcast(app, "DOWNLOAD_IDENTITY_BACK"));
        assertTrue(new File(PictureStore.getPicturesByType(13).get(0).getFilePath()).length() > 0);
    }

    /** Whether the app sent a broadcast of that action (services send them from their own threads). */
    static boolean broadcast(Application app, String action) {
        for (Intent broadcast : new ArrayList<Intent>(shadowOf(app).getBroadcastIntents())) {
            if (action.equals(broadcast.getAction())) {
                return true;
            }
        }
        return false;
    }

    /** Builds the page the app started and waits until its list came from the stand-in (it then starts the download service). */
    static <T extends Activity> T open(Class<T> type, Intent intent) throws Exception {
        assertEquals(type.getName(), intent.getComponent().getClassName());
        final T page = Robolectric.buildActivity(type, intent).setup().get();
        if (type == IdentityFirstActivity.class || type == IdentitySecondActivity.class) {
            final Application app = page.getApplication();
            waitFor(() -> shadowOf(app).peekNextStartedService() != null);
        }
        return page;
    }

    static AdapterView<?> grid(Activity page) {
        return (AdapterView<?>) page.findViewById(R.id.GridView);
    }

    static String text(Activity page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }
}
