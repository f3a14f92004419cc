/*
 * Picture-source dialog for NormalApplyPictureActivity, created by NormalApplyPictureHandler. Both
 * choices log a tracking event and dismiss the dialog first. The album choice opens the photo
 * picker for up to three pictures using the activity's own select mode. The camera choice stores a
 * timestamped JPEG name in tempImageName and launches image capture into the screenshots directory
 * with request code 60001.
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

class NormalApplyPickDialog extends BaseDialog {
    final NormalApplyPictureHandler handler;

    NormalApplyPickDialog(NormalApplyPictureHandler handler, Context context) {
        super(context);

        this.handler = handler;
    }

    @Override
    public void onAlbumClick() {
        EventTracker.trackEvent(handler.activity.getApplicationContext(),
                "\u666e\u901a/\u8d44\u6599\u4e0a\u4f20-\u9009\u62e9\u76f8\u518c");

        dismiss();

        PhotoPickerIntent intent = new PhotoPickerIntent(handler.activity);
        // The select mode comes from the activity, not a fixed value, and up to three pictures are
        // allowed.
        intent.setSelectMode(handler.activity.selectMode);
        intent.setMaxCount(3);
        intent.setShowCamera(false);
        // Started without a request code, so no result for this launch comes back through
        // onActivityResult.
        handler.activity.startActivity(intent);
    }

    @Override
    public void onCameraClick() {
        EventTracker.trackEvent(handler.activity.getApplicationContext(),
                "\u666e\u901a/\u8d44\u6599\u4e0a\u4f20-\u62cd\u7167");

        dismiss();

        // Without mounted external storage, the camera choice only closes the dialog.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            try {
                // The millisecond time names the file: a time of 123456789 ms gives 123456789.jpg.
                handler.activity.tempImageName = String.valueOf(new Date().getTime()) + ".jpg";
                File imageDir = new File(StoragePaths.SCREENSHOTS_DIR);
                if (!imageDir.exists()) {
                    imageDir.mkdirs();
                }
                Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
                Uri uri = Uri.fromFile(new File(imageDir, handler.activity.tempImageName));
                intent.putExtra(MediaStore.Images.ImageColumns.ORIENTATION, 0);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                handler.activity.startActivityForResult(intent, 60001);
            } catch (ActivityNotFoundException e) {
                // No capture app is available, so the trace is logged and a short toast is shown.
                e.printStackTrace();
                Toast.makeText(handler.activity, "未找到可用的相机应用", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
