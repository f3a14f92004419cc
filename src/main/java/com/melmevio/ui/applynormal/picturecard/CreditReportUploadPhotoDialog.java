/*
 * Photo-source dialog created by CreditReportUploadHandler. The album action opens a
 * PhotoPickerIntent limited to maxPictures, with preview off and request code 4. The camera action
 * records a timestamped .jpg name in tempImageName and starts the camera with request code 60001
 * and an output file in the screenshots directory. Both actions log an event and dismiss the
 * dialog before launching.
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

class CreditReportUploadPhotoDialog  extends BaseDialog{
	final CreditReportUploadHandler handler;
	CreditReportUploadPhotoDialog(CreditReportUploadHandler handler, Context context){
		super(context);
		this.handler=handler;
		
	}
	@Override
	public void onAlbumClick() {
		EventTracker.trackEvent(handler.activity.getApplicationContext(),
				"普通/资料上传-选择相册");
		dismiss();// 关闭对话框
		PhotoPickerIntent intent = new PhotoPickerIntent(handler.activity);
		 // The handler set this limit to the smaller of the room left in the 24-picture total and
		 // in the 6-picture batch.
		 intent.setMaxCount(handler.activity. maxPictures);// 图片获取最大数量
		intent.setMediaType(4);// 设置媒体类型
		intent.setShowCamera(false);// 设置是否显示相机
		intent.setPreview(false);
		handler.activity.startActivityForResult(intent, 4);// 启动活动
	}

	@Override
	public void onCameraClick() {
		EventTracker.trackEvent(handler.activity.getApplicationContext(),
				"普通/资料上传-拍照");
		dismiss();// 关闭对话框
		// When external storage is not mounted, the click only dismisses the dialog.
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			try {
				handler.activity. tempImageName = "";
				handler.activity. tempImageName = String.valueOf(new Date()
						.getTime()) + ".jpg";
				File myCaptureFile = new File(StoragePaths.SCREENSHOTS_DIR);
				// mkdirs creates any missing parents; its result is not checked.
				if (!myCaptureFile.exists()) {
					myCaptureFile.mkdirs();
				}

				Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
				File uriFile = new File(myCaptureFile, handler.activity. tempImageName);
				if (handler.activity.selectedPaths != null
						&& handler.activity.selectedPaths.size() > 0) {
				}

				Uri uri = Uri.fromFile(uriFile);
				intent.putExtra("orientation", 0);
				// EXTRA_OUTPUT makes the camera app write the full-size image to uriFile rather
				// than returning a thumbnail.
				intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
				handler.activity.startActivityForResult(intent,
						60001);// 启动活动
			} catch (ActivityNotFoundException e) {
				// Reached when no app handles the capture intent; a short toast reports that no
				// camera app was found.
				e.printStackTrace();
				Toast.makeText(handler.activity, "未找到可用的相机应用",
						Toast.LENGTH_SHORT).show();
			}
		}
	}

}
