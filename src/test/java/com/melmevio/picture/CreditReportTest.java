package com.melmevio.picture;

import static com.melmevio.picture.IdCardTest.grid;
import static com.melmevio.picture.PictureTestSupport.clickCell;
import static com.melmevio.picture.PictureTestSupport.clickDialog;
import static com.melmevio.picture.PictureTestSupport.runStartedServices;
import static com.melmevio.picture.PictureTestSupport.signIn;
import static com.melmevio.picture.PictureTestSupport.takePhoto;
import static com.melmevio.picture.PictureTestSupport.uploaded;
import static com.melmevio.picture.PictureTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import com.melmevio.R;
import com.melmevio.app.store.PreferenceStore;
import com.melmevio.ui.applynormal.picturecard.CreditReportActivity;
import com.melmevio.ui.applynormal.picturecard.CreditReportUploadActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class CreditReportTest {

    /** Credit report: the add cell offers camera or album with the limits, the capture goes to the upload page and up. */
    @Test
    public void takePhotoAndUpload() throws Exception {
        final Application app = signIn();
        PreferenceStore.getInstance(app).setMobileUploadAllowed(true);
        final CreditReportActivity page = Robolectric.buildActivity(CreditReportActivity.class).setup().get();
        waitFor(() -> shadowOf(app).peekNextStartedService() != null);

        clickCell(grid(page), 0);
        assertEquals("信用报告最多上传24张，每次最多添加6张",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.pick_picture_message)).getText().toString());
        clickDialog(R.id.pick_picture_camera);
        takePhoto(page);
        Intent next = shadowOf(page).getNextStartedActivity();
        CreditReportUploadActivity upload = Robolectric.buildActivity(CreditReportUploadActivity.class, next).setup().get();
        assertEquals(2, grid(upload).getAdapter().getCount());
        upload.findViewById(R.id.submitbutton).performClick();
        runStartedServices(app);
        waitFor(() -> uploaded(8).size() == 1);
        waitFor(() -> grid(page).getAdapter().getCount() == 2);
    }
}
