package com.melmevio.picture;

import static com.melmevio.picture.IdCardTest.text;
import static com.melmevio.picture.PictureTestSupport.clickDialog;
import static com.melmevio.picture.PictureTestSupport.signIn;
import static com.melmevio.picture.PictureTestSupport.takePhoto;
import static com.melmevio.picture.PictureTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.melmevio.R;
import com.melmevio.ui.CropImageActivity;
import com.melmevio.ui.applynormal.picturecard.NormalApplyPictureActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CropTest {

    /** The picture page's camera icon: the capture goes to the crop page, which uploads it; the page then counts it. */
    @Test
    public void captureGoesThroughCropPageAndIsCounted() throws Exception {
        signIn();
        final NormalApplyPictureActivity hub = Robolectric.buildActivity(NormalApplyPictureActivity.class).setup().get();
        hub.findViewById(R.id.identity_card_back_add).performClick();
        clickDialog(R.id.pick_picture_camera);
        takePhoto(hub);
        Intent crop = shadowOf(hub).getNextStartedActivityForResult().intent;
        assertEquals(13, crop.getIntExtra("view_flag", -1));
        CropImageActivity page = Robolectric.buildActivity(CropImageActivity.class, crop).setup().get();
        page.findViewById(R.id.crop_submit_button).performClick();
        clickDialog(R.id.dialog_right_button); // 现在处于3G/2G情况下，您是否上传图片？ -> 上传
        waitFor(() -> "图片上传成功".equals(ShadowToast.getTextOfLatestToast()));
        waitFor(() -> "已上传1张".equals(text(hub, R.id.identity_card_back_count)));
    }
}
