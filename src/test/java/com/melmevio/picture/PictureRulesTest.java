package com.melmevio.picture;

import static com.melmevio.picture.IdCardTest.grid;
import static com.melmevio.picture.PictureTestSupport.clickCell;
import static com.melmevio.picture.PictureTestSupport.clickDialog;
import static com.melmevio.picture.PictureTestSupport.runStartedServices;
import static com.melmevio.picture.PictureTestSupport.signIn;
import static com.melmevio.picture.PictureTestSupport.takePhoto;
import static com.melmevio.picture.PictureTestSupport.uploaded;
import static com.melmevio.picture.PictureTestSupport.jpeg;
import static com.melmevio.picture.PictureTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import com.melmevio.R;
import com.melmevio.app.store.PictureRepository;
import com.melmevio.app.store.PreferenceStore;
import com.melmevio.entity.PictureInfo;
import com.melmevio.ui.applynormal.picturecard.BankWaterActivity;
import com.melmevio.ui.applynormal.picturecard.BankWaterUploadActivity;
import com.melmevio.ui.applynormal.picturecard.CreditReportActivity;
import com.melmevio.ui.applynormal.picturecard.CreditReportUploadActivity;
import com.melmevio.ui.applynormal.picturecard.IdentityFirstActivity;
import com.melmevio.ui.photo.PhotoAlbumActivity;
import com.melmevio.util.PictureStore;
import com.melmevio.util.StoragePaths;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PictureRulesTest {

    /** The limits: one ID front, 36 bank statements, 24 credit report pictures, and the album allowance of what is left. */
    @Test
    public void limitsPerType() throws Exception {
        final Application app = signIn();
        ArrayList<PictureInfo> stored = new ArrayList<PictureInfo>();
        stored.add(stored(0));
        for (int i = 0; i < 36; i++) {
            stored.add(stored(3));
        }
        for (int i = 0; i < 22; i++) {
            stored.add(stored(8));
        }
        PictureStore.savePictureList(stored);

        IdentityFirstActivity front = Robolectric.buildActivity(IdentityFirstActivity.class).setup().get();
        clickCell(grid(front), 1);
        assertEquals("身份证正面只能上传1张", ShadowToast.getTextOfLatestToast());

        BankWaterUploadActivity bank = Robolectric.buildActivity(BankWaterUploadActivity.class).setup().get();
        clickCell(grid(bank), 0);
        assertEquals("工资流水只能上传36张", ShadowToast.getTextOfLatestToast());

        CreditReportActivity credit = Robolectric.buildActivity(CreditReportActivity.class).setup().get();
        clickCell(grid(credit), 22);
        clickDialog(R.id.pick_picture_album);
        Intent picker = shadowOf(credit).getNextStartedActivity();
        assertEquals(2, picker.getIntExtra(PhotoAlbumActivity.EXTRA_MAX_COUNT, 0));
        stored.add(stored(8));
        stored.add(stored(8));
        PictureStore.savePictureList(stored);
        clickCell(grid(credit), 22);
        assertEquals("信用报告只能上传24张", ShadowToast.getTextOfLatestToast());
    }

    /** With pictures already selected, the album may add only what is left of the six-picture batch, even when the type allows more. */
    @Test
    public void albumAllowanceIsCappedByTheBatch() throws Exception {
        final Application app = signIn();
        ArrayList<PictureInfo> stored = new ArrayList<PictureInfo>();
        for (int i = 0; i < 28; i++) {
            stored.add(stored(3));
        }
        for (int i = 0; i < 16; i++) {
            stored.add(stored(8));
        }
        PictureStore.savePictureList(stored);
        ArrayList<String> selected = new ArrayList<String>();
        for (int i = 0; i < 4; i++) {
            selected.add(new File(StoragePaths.SCREENSHOTS_DIR, "selected" + i + ".jpg").getAbsolutePath());
        }
        PictureRepository.getInstance(app).saveCachedPaths(selected);

        BankWaterUploadActivity bank = Robolectric.buildActivity(BankWaterUploadActivity.class).setup().get();
        clickCell(grid(bank), 4); // the add cell after the four selected
        clickDialog(R.id.pick_picture_album);
        assertEquals(2, shadowOf(bank).getNextStartedActivity().getIntExtra(PhotoAlbumActivity.EXTRA_MAX_COUNT, 0));

        CreditReportUploadActivity credit = Robolectric.buildActivity(CreditReportUploadActivity.class).setup().get();
        clickCell(grid(credit), 4);
        clickDialog(R.id.pick_picture_album);
        assertEquals(2, shadowOf(credit).getNextStartedActivity().getIntExtra(PhotoAlbumActivity.EXTRA_MAX_COUNT, 0));
    }

    /**
     * A picture the stand-in refuses (an empty file) is marked failed and counted on the page;
     * tapping the banner sends it again once the file is whole.
     */
    @Test
    public void failedUploadIsRetriedFromTheBanner() throws Exception {
        final Application app = signIn();
        PreferenceStore.getInstance(app).setMobileUploadAllowed(true);
        final BankWaterActivity page = Robolectric.buildActivity(BankWaterActivity.class).setup().get();
        waitFor(() -> shadowOf(app).peekNextStartedService() != null);
        page.findViewById(R.id.bank_water_upload).performClick();
        BankWaterUploadActivity upload = Robolectric.buildActivity(BankWaterUploadActivity.class,
                shadowOf(page).getNextStartedActivity()).setup().get();
        clickCell(grid(upload), 0);
        clickDialog(R.id.pick_picture_camera);
        File photo = takePhoto(upload);
        new FileOutputStream(photo).close(); // the file is empty now: no picture to decode
        ShadowBitmapFactory.setAllowInvalidImageData(false);
        upload.findViewById(R.id.submitbutton).performClick();
        runStartedServices(app);
        waitFor(() -> PictureStore.getPendingPictures(3).size() == 1);
        View banner = page.findViewById(R.id.failure_tip);
        waitFor(() -> banner.getVisibility() == View.VISIBLE);

        jpeg(photo, 640, 480);
        banner.performClick();
        runStartedServices(app);
        waitFor(() -> uploaded(3).size() == 1);
        waitFor(() -> banner.getVisibility() == View.GONE);
    }

    /** In a batch, a queued picture that left the store before its turn is skipped and the next one still goes up. */
    @Test
    public void batchSkipsAPictureGoneFromTheStore() throws Exception {
        final Application app = signIn();
        PreferenceStore.getInstance(app).setMobileUploadAllowed(true);
        CreditReportUploadActivity upload = Robolectric.buildActivity(CreditReportUploadActivity.class).setup().get();
        File[] photos = new File[3];
        for (int i = 0; i < 3; i++) {
            clickCell(grid(upload), i);
            clickDialog(R.id.pick_picture_camera);
            photos[i] = takePhoto(upload);
        }
        upload.findViewById(R.id.submitbutton).performClick();
        runStartedServices(app);
        // The first one is on its way (its upload copy is written) while the main looper holds its answer.
        File copy = new File(StoragePaths.UPLOAD_DIR, photos[0].getName());
        for (int i = 0; i < 200 && !copy.exists(); i++) {
            Thread.sleep(50);
        }
        ArrayList<PictureInfo> queued = PictureStore.loadPictureList();
        queued.remove(1);
        PictureStore.savePictureList(queued);
        waitFor(() -> uploaded(8).size() == 2);
    }

    private static PictureInfo stored(int type) {
        PictureInfo info = new PictureInfo();
        info.setFileType(type);
        info.setId(1);
        info.setUpProcessFlag(PictureInfo.UPLOAD_SUCCESS);
        return info;
    }
}
