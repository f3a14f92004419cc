package com.melmevio.ui.applynormal.picturecard;

import android.os.Handler;
import android.os.Message;

import com.melmevio.service.PictureDownloadService;
import com.melmevio.ui.adapter.BankWaterAdapter;
import com.melmevio.util.PictureStore;

/**
 * Messages of the bank statement page: 501 (the grid's add cell) opens the upload page; 60003
 * merges the server's type-3 list and downloads missing files; 60004 and 60005 redraw (60005
 * after dropping stored URLs).
 */
class BankWaterHandler extends Handler {
	final BankWaterActivity activity;

	BankWaterHandler(BankWaterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 501:
			activity.onClickAction();
			break;
		case 60003:
			if (activity.pictureList != null) {
				PictureStore.syncPictures(3, activity.pictureList);
				activity.startService(PictureDownloadService.newIntent(activity, 3));
			}
			redraw();
			break;
		case 60004:
			redraw();
			break;
		case 60005:
			PictureStore.clearUploadedUrls(3);
			redraw();
			break;
		}
	}

	private void redraw() {
		activity.adapter = new BankWaterAdapter(activity, this);
		activity.gridView.setAdapter(activity.adapter);
		activity.refreshPictures();
	}
}
