/*
 * Photo-source dialog for the bank water upload flow, created by BankWaterUploadHandler. The album
 * action launches a PhotoPickerIntent capped at the activity's maxPictures, with preview off and
 * request code 3. The camera action stores a timestamped .jpg name in the activity's tempImageName
 * and launches the system camera with request code 60001. The shot's file name is recorded only in
 * that field. Both actions log an event and dismiss the dialog first.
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

class BankWaterPhotoDialog extends BaseDialog {
	final BankWaterUploadHandler handler;

	BankWaterPhotoDialog(BankWaterUploadHandler handler, Context context) {
		super(context);
		this.handler = handler;
	}

	@Override
	public void onAlbumClick() {
		EventTracker.trackEvent(
				handler.activity.getApplicationContext(),
				"普通/资料上传-选择相册");
		this.dismiss();
		PhotoPickerIntent intent = new PhotoPickerIntent(this.handler.activity);
		// maxPictures was computed by BankWaterUploadHandler just before it showed this dialog.
		intent.setMaxCount(handler.activity.maxPictures);
		intent.setMediaType(3);
		intent.setShowCamera(false);
		intent.setPreview(false);
		handler.activity.startActivityForResult(intent,
				3);
	}

	@Override
	public void onCameraClick() {
		EventTracker.trackEvent(
				handler.activity.getApplicationContext(),
				"普通/资料上传-拍照");
		this.dismiss();
		// When external storage is not mounted, the click only dismisses the dialog.
		String status = Environment.getExternalStorageState();
		if (status.equals(Environment.MEDIA_MOUNTED)) {
			try {
				handler.activity.tempImageName = "";
				// The millisecond timestamp keeps successive shots from overwriting each other
				// unless two fall in the same millisecond.
				handler.activity.tempImageName = String
						.valueOf(new Date().getTime())
						+ ".jpg";
				File myCaptureFile = new File(StoragePaths.SCREENSHOTS_DIR);
				// mkdirs also creates missing parent directories; its result is not checked.
				if (!myCaptureFile.exists()) {
					myCaptureFile.mkdirs();
				}
				Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
				Uri uri = Uri.fromFile(new File(myCaptureFile,
						handler.activity.tempImageName));
				intent.putExtra("orientation", 0);
				// EXTRA_OUTPUT makes the camera app write the full-size image to this file rather
				// than returning a thumbnail.
				intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);// 保存的是原始图像
				// 指定照片的存放路径
				handler.activity.startActivityForResult(intent,
						60001);
			} catch (ActivityNotFoundException e) {
				// Reached when no installed app handles the capture intent; a short toast tells
				// the user that no camera app was found.
				e.printStackTrace();
				Toast.makeText(handler.activity, "未找到可用的相机应用",
						Toast.LENGTH_SHORT).show();
			}
		}
	}
}
