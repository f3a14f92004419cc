/*
 * Picture-source dialog for the first upload page, built by IdentityFirstUploadHandler; it reaches
 * the activity through that handler's activity field. Both choices log a tracking event and
 * dismiss the dialog first. The album choice opens the photo picker for a single picture with
 * request code 1. The camera choice names a timestamped JPEG in the screenshots directory, keeps
 * that name in the activity's tempImageName, and launches an image-capture app that writes to the
 * file with request code 60001.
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

class IdentityFirstPickDialog extends BaseDialog {
    final IdentityFirstUploadHandler handler;

    IdentityFirstPickDialog(IdentityFirstUploadHandler handler, Context context) {
        super(context);

        this.handler = handler;
    }

    @Override
    public void onAlbumClick() {
        EventTracker.trackEvent(handler.activity.getApplicationContext(),
                "\u666e\u901a/\u8d44\u6599\u4e0a\u4f20-\u9009\u62e9\u76f8\u518c");

        dismiss();

        PhotoPickerIntent intent = new PhotoPickerIntent(handler.activity);
        // Single picture, single select, no camera tile in the grid; the selection comes back to
        // the activity's onActivityResult under request code 1.
        intent.setSelectMode(1);
        intent.setMaxCount(1);
        intent.setShowCamera(false);
        intent.setMultiSelect(false);

        handler.activity.startActivityForResult(intent, 1);
    }

    @Override
    public void onCameraClick() {
        EventTracker.trackEvent(handler.activity.getApplicationContext(),
                "\u666e\u901a/\u8d44\u6599\u4e0a\u4f20-\u62cd\u7167");

        dismiss();

        // Capture is only attempted when external storage is mounted; otherwise nothing more
        // happens after the dialog closes, and no message is shown.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            try {
                handler.activity.tempImageName = "";
                // The file name is the current time in milliseconds, so a time of 123456789 ms
                // gives 123456789.jpg.
                handler.activity.tempImageName = String.valueOf(new Date().getTime()) + ".jpg";
                File imageDir = new File(StoragePaths.SCREENSHOTS_DIR);
                if (!imageDir.exists()) {
                    // mkdirs also creates missing parent directories, and its result is not
                    // checked.
                    imageDir.mkdirs();
                }
                Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
                File file = new File(imageDir, handler.activity.tempImageName);
                if (handler.activity.selectedPaths != null && handler.activity.selectedPaths.size() > 0) {
                }
                Uri uri = Uri.fromFile(file);
                intent.putExtra(MediaStore.Images.ImageColumns.ORIENTATION, 0);
                // EXTRA_OUTPUT asks the capture app to write the full image to this file URI
                // instead of returning only a thumbnail.
                intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                handler.activity.startActivityForResult(intent, 60001);
            } catch (ActivityNotFoundException e) {
                // Reached when no installed app handles the capture intent; the user sees a short
                // toast instead of a crash.
                e.printStackTrace();
                Toast.makeText(handler.activity, "未找到可用的相机应用", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
