package com.melmevio.picture;

import static com.melmevio.picture.IdCardTest.grid;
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
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.melmevio.R;
import com.melmevio.app.store.PictureRepository;
import com.melmevio.ui.applynormal.picturecard.BankWaterActivity;
import com.melmevio.ui.applynormal.picturecard.BankWaterUploadActivity;
import com.melmevio.ui.photo.PhotoAlbumActivity;
import com.melmevio.ui.photo.PhotoPreviewActivity;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BankWaterTest {

    /**
     * Bank statements: six from the album (a seventh refused), one deleted in the preview, one
     * more by the camera, uploaded as a batch and listed; then one deleted from the list and from
     * the stand-in.
     */
    @Test
    public void addPreviewDeleteUploadAndDeleteUploaded() throws Exception {
        final Application app = signIn();
        final BankWaterActivity page = Robolectric.buildActivity(BankWaterActivity.class).setup().get();
        waitFor(() -> shadowOf(app).peekNextStartedService() != null);
        page.findViewById(R.id.bank_water_upload).performClick();
        Intent next = shadowOf(page).getNextStartedActivity();
        ActivityController<BankWaterUploadActivity> uploadPage = Robolectric.buildActivity(BankWaterUploadActivity.class, next).setup();
        final BankWaterUploadActivity upload = uploadPage.get();

        clickCell(grid(upload), 0);
        clickDialog(R.id.pick_picture_album);
        File[] photos = new File[7];
        for (int i = 0; i < 7; i++) {
            photos[i] = jpeg(new File(app.getCacheDir(), "DCIM/bill" + i + ".jpg"), 600, 800);
        }
        Intent picker = shadowOf(upload).getNextStartedActivityForResult().intent;
        PhotoAlbumActivity album = openAlbum(picker, upload, photos);
        pickFromAlbum(album, 0, 1, 2, 3, 4, 5, 6);
        assertEquals("最多只能选择6张图片", ShadowToast.getTextOfLatestToast());
        shadowOf(upload).receiveResult(picker, shadowOf(album).getResultCode(), shadowOf(album).getResultIntent());
        assertEquals(7, grid(upload).getAdapter().getCount()); // six and the add cell

        clickCell(grid(upload), 6);
        assertEquals("添加图片上限为6张", ShadowToast.getTextOfLatestToast());

        clickCell(grid(upload), 0);
        uploadPage.pause();
        Intent previewIntent = shadowOf(upload).getNextStartedActivityForResult().intent;
        PhotoPreviewActivity preview = Robolectric.buildActivity(PhotoPreviewActivity.class, previewIntent).setup().get();
        preview.findViewById(R.id.photo_preview_delete).performClick();
        shadowOf(upload).receiveResult(previewIntent, shadowOf(preview).getResultCode(), shadowOf(preview).getResultIntent());
        uploadPage.resume();
        assertEquals(6, grid(upload).getAdapter().getCount());
        assertEquals(5, PictureRepository.getInstance(app).getCachedPaths().size());

        clickCell(grid(upload), 5);
        clickDialog(R.id.pick_picture_camera);
        takePhoto(upload);
        assertEquals(7, grid(upload).getAdapter().getCount());
        upload.findViewById(R.id.submitbutton).performClick();
        clickDialog(R.id.dialog_right_button);
        runStartedServices(app);
        waitFor(() -> uploaded(3).size() == 6);
        waitFor(() -> grid(page).getAdapter().getCount() == 7);

        View first = ((AdapterView<?>) grid(page)).getAdapter().getView(0, null, grid(page));
        first.findViewById(R.id.loan_picture_delete).performClick();
        clickDialog(R.id.dialog_right_button);
        waitFor(() -> uploaded(3).size() == 5);
        // the delete thread drops it from the store first, then posts the redraw to the main looper
        waitFor(() -> grid(page).getAdapter().getCount() == 6);
    }
}
