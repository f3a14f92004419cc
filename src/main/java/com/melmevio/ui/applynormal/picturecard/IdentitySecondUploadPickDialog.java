/*
 * Picture-source dialog for IdentitySecondUploadActivity, created by IdentitySecondUploadHandler.
 * Both choices log a tracking event and dismiss the dialog first. The album choice opens the photo
 * picker with request code 2. The camera choice keeps a timestamped JPEG name in the activity's
 * tempImageName and launches image capture, writing into the screenshots directory, with request
 * code 60001. Results for both request codes return to the activity's onActivityResult.
 */
package com.melmevio.ui.applynormal.picturecard;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.Toast;

import com.melmevio.ui.dialog.BaseDialog;
import com.melmevio.ui.photo.utils.PhotoPickerIntent;
import com.melmevio.util.EventTracker;
import com.melmevio.util.StoragePaths;

import java.io.File;
import java.util.Date;

class IdentitySecondUploadPickDialog extends BaseDialog {
    final IdentitySecondUploadHandler handler;

    IdentitySecondUploadPickDialog(IdentitySecondUploadHandler handler, Context context) {
        super(context);

        this.handler = handler;
    }

    @Override
    public void onAlbumClick() {
        EventTracker.trackEvent(handler.activity.getApplicationContext(),
                "\u666e\u901a/\u8d44\u6599\u4e0a\u4f20-\u9009\u62e9\u76f8\u518c");

        dismiss();

        PhotoPickerIntent intent = new PhotoPickerIntent(handler.activity);
        intent.setSelectMode(1);
        // The maximum count is two, but multi-select is turned off and no camera tile is shown;
        // the result arrives under request code 2.
        intent.setMaxCount(2);
        intent.setShowCamera(false);
        intent.setMultiSelect(false);

        handler.activity.startActivityForResult(intent, 2);
    }

    @Override
    public void onCameraClick() {
        EventTracker.trackEvent(handler.activity.getApplicationContext(),
                "\u666e\u901a/\u8d44\u6599\u4e0a\u4f20-\u62cd\u7167");

        dismiss();

        // Capture is skipped without any message when external storage is not mounted.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            try {
                handler.activity.tempImageName = "";
                // Millisecond time as the name: a time of 123456789 ms gives 123456789.jpg.
                handler.activity.tempImageName = String.valueOf(new Date().getTime()) + ".jpg";
                File imageDir = new File(StoragePaths.SCREENSHOTS_DIR);
                if (!imageDir.exists()) {
                    imageDir.mkdirs();
                }
                Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
                File file = new File(imageDir, handler.activity.tempImageName);
                if (handler.activity.selectedPaths != null && handler.activity.selectedPaths.size() > 0) {
                }
                Uri uri = Uri.fromFile(file);
                intent.putExtra(MediaStore.Images.ImageColumns.ORIENTATION, 0);
                // EXTRA_OUTPUT makes the capture app write the full image to the file named in
                // tempImageName.
                intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                handler.activity.startActivityForResult(intent, 60001);
            } catch (ActivityNotFoundException e) {
                // Reached when no app handles the capture intent; a short toast replaces the
                // crash.
                e.printStackTrace();
                Toast.makeText(handler.activity, "未找到可用的相机应用", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
