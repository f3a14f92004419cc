/*
 * Picture-source dialog for IdentitySecondActivity, created by IdentitySecondActivityHandler. Both
 * choices log a tracking event and dismiss the dialog first. The album choice opens the photo
 * picker for up to two pictures using startActivity, so no result for it comes back through
 * onActivityResult. The camera choice stores a timestamped JPEG name in the activity's
 * tempImageName and launches image capture into the screenshots directory with request code 60001.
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

class IdentitySecondPickDialog extends BaseDialog {
    final IdentitySecondActivityHandler handler;

    IdentitySecondPickDialog(IdentitySecondActivityHandler handler, Context context) {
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
        // Up to two pictures may be picked; setMultiSelect is not called here, unlike the other
        // pick dialogs in this package.
        intent.setMaxCount(2);
        intent.setShowCamera(false);
        handler.activity.startActivity(intent);
    }

    @Override
    public void onCameraClick() {
        EventTracker.trackEvent(handler.activity.getApplicationContext(),
                "\u666e\u901a/\u8d44\u6599\u4e0a\u4f20-\u62cd\u7167");

        dismiss();

        // Nothing is launched when external storage is not mounted.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            try {
                // The millisecond time becomes the file name: a time of 123456789 ms gives
                // 123456789.jpg.
                handler.activity.tempImageName = String.valueOf(new Date().getTime()) + ".jpg";
                File imageDir = new File(StoragePaths.SCREENSHOTS_DIR);
                if (!imageDir.exists()) {
                    imageDir.mkdirs();
                }
                Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
                Uri uri = Uri.fromFile(new File(imageDir, handler.activity.tempImageName));
                intent.putExtra(MediaStore.Images.ImageColumns.ORIENTATION, 0);
                // The capture app writes to this file, and the name stays in tempImageName for
                // when request code 60001 returns.
                intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                handler.activity.startActivityForResult(intent, 60001);
            } catch (ActivityNotFoundException e) {
                // No app handles the capture intent, so the stack trace is logged and a short
                // toast is shown instead of a crash.
                e.printStackTrace();
                Toast.makeText(handler.activity, "未找到可用的相机应用", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
