/*
 * Photo-source dialog shown by CreditReportHandler. The album action opens a PhotoPickerIntent
 * limited to maxPictures using startActivity, so no onActivityResult is delivered for it. The
 * camera action stores a timestamped .jpg name in tempImageName and starts the camera with request
 * code 60001, writing the image into the screenshots directory. Both actions log an event and
 * dismiss the dialog first.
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

class CreditReportPhotoDialog extends BaseDialog {
	final CreditReportHandler handler;

	CreditReportPhotoDialog(CreditReportHandler handler, Context context) {
		super(context);
		this.handler = handler;
	}

	@Override
	public void onAlbumClick() {
		EventTracker.trackEvent(
				handler.activity.getApplicationContext(),
				"普通/资料上传-选择相册");
		this.dismiss();// 关闭对话框
		PhotoPickerIntent intent = new PhotoPickerIntent(handler.activity);
		// 图片获取最大数量
		intent.setMaxCount(handler.activity.maxPictures);
		// 设置媒体类型
		intent.setMediaType(4);
		// 设置是否显示相机
		intent.setShowCamera(false);
		// 启动活动
		handler.activity.startActivity(intent);
	}

	@Override
	public void onCameraClick() {
		EventTracker.trackEvent(
				handler.activity.getApplicationContext(),
				"普通/资料上传-拍照");

		this.dismiss();// 关闭对话框

		// When external storage is not mounted, the click only dismisses the dialog.
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			try {
				// The millisecond timestamp keeps successive shots from overwriting each other
				// unless two fall in the same millisecond.
				handler.activity.tempImageName = String
						.valueOf(new Date().getTime())
						+ ".jpg";

				File myCaptureFile = new File(StoragePaths.SCREENSHOTS_DIR);
				if (!myCaptureFile.exists()) {
					myCaptureFile.mkdirs();
				}

				Intent intent = new Intent(
						MediaStore.ACTION_IMAGE_CAPTURE);

				// Uri.fromFile yields a file URI that serves as the camera's EXTRA_OUTPUT target.
				Uri uri = Uri.fromFile(new File(myCaptureFile,
						handler.activity.tempImageName));
				intent.putExtra("orientation", 0);
				intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
				handler.activity.startActivityForResult(intent,
						60001);// 启动活动
			} catch (ActivityNotFoundException e) {
				e.printStackTrace();
				Toast.makeText(handler.activity, "未找到可用的相机应用",
						Toast.LENGTH_SHORT).show();
			}
		}
	}
}
