/*
 * Main-thread handler for CreditReportActivity. Message 501 opens a CreditReportPhotoDialog when
 * fewer than 24 type-8 pictures are stored. Messages 60003, 60004 and 60005 come from
 * CreditReportLoadCallback, and each one rebuilds the list adapter. Before rebuilding, 60003 syncs
 * the downloaded list and starts PictureDownloadService, and 60005 clears the stored upload URLs.
 */
package com.melmevio.ui.applynormal.picturecard;

import com.melmevio.R;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.melmevio.app.store.PictureRepository;
import com.melmevio.entity.PictureInfo;
import com.melmevio.service.PictureDownloadService;
import com.melmevio.ui.adapter.CreditReportAdapter;
import com.melmevio.util.PictureStore;
import com.melmevio.util.ToastUtil;

import java.util.ArrayList;

class CreditReportHandler  extends Handler {
	final CreditReportActivity activity;

	CreditReportHandler(CreditReportActivity target) {
		activity = target;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 501:
			ArrayList<PictureInfo> creditReportPictures = PictureStore
					.getPicturesByType(8);
			if (creditReportPictures.size() < 24) {
				ArrayList<String> imageId = new ArrayList<String>();
				// Saving an empty list clears any cached selected paths before a new pick.
				PictureRepository.getInstance(activity).saveCachedPaths(imageId);
				// The batch is capped at 6 or at the room left. With 20 stored, 24-20=4, so
				// maxPictures is 4; with 10 stored, 14 is at least 6, so it is 6.
				if (24 - creditReportPictures.size() >= 6) {
					activity.maxPictures = 6;
				} else {
					activity.maxPictures = 24 - creditReportPictures.size();
				}
				// maxPictures is set before this check, so a click while the dialog is open still
				// updates it.
				if (activity.photoDialog != null
						&& activity.photoDialog.isShowing()) {
					break;
				}
				activity.photoDialog = new CreditReportPhotoDialog(this,
						activity);
				activity.photoDialog.setMessage(activity
						.getString(R.string.picture_dialog_credit_report));
				activity.photoDialog.show();
			} else {
				ToastUtil.showText(activity.getApplicationContext(),
						"信用报告只能上传24张", ToastUtil.DURATION_SHORT);
			}
			break;
		case 60003:
			// 若返回非空列表则填充
			if (activity.pictureList != null) {
				PictureStore.syncPictures(8,
						activity.pictureList);
				Intent intent = PictureDownloadService.newIntent(activity,
						8);
				activity.startService(intent);
			}
			// 初始化适配器并为列表视图设置适配器
			activity.adapter = new CreditReportAdapter(activity, activity.handler,
					activity.canAdd, activity.canDelete);
			activity.listView.setAdapter(activity.adapter);
			break;
		case 60004:
			// Rebuilds the adapter from local data without syncing anything first.
			activity.adapter = new CreditReportAdapter(activity, activity.handler,
					activity.canAdd, activity.canDelete);
			activity.listView.setAdapter(activity.adapter);
			break;
		case 60005:
			// 清空
			PictureStore.clearUploadedUrls(8);
			// 初始化适配器
			activity.adapter = new CreditReportAdapter(activity, activity.handler,
					activity.canAdd, activity.canDelete);
			// 为列表视图设置适配器
			activity.listView.setAdapter(activity.adapter);
			break;
		}
	}
}
