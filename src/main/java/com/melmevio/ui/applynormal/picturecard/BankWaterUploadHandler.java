/*
 * Handles message 501 for BankWaterUploadActivity by deciding whether more pictures may be added.
 * It reads the stored type-3 pictures and the cached selected paths, enforces a 36-picture total
 * and a 6-picture batch, sets maxPictures and shows a BankWaterPhotoDialog. When a limit is
 * reached it shows a toast instead.
 */
package com.melmevio.ui.applynormal.picturecard;

import com.melmevio.R;
import android.os.Handler;
import android.os.Message;

import com.melmevio.app.store.PictureRepository;
import com.melmevio.entity.PictureInfo;
import com.melmevio.util.PictureStore;
import com.melmevio.util.ToastUtil;

import java.util.ArrayList;

class BankWaterUploadHandler  extends Handler {
	final BankWaterUploadActivity activity;

	BankWaterUploadHandler(BankWaterUploadActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 501:
			ArrayList<PictureInfo> basePictures = PictureStore
					.getPicturesByType(3);
			// Reloads the cached selections into the activity, so the limit checks and the dialog
			// use the current list.
			activity.selectedPaths  = PictureRepository.getInstance(activity).getCachedPaths();
			if (basePictures.size() + activity.selectedPaths .size() < 36) {
				if (activity.selectedPaths .size() < 6) {
					// The break leaves the switch, so an already-visible dialog is never stacked
					// with a second one.
					if (activity.dialog != null && activity.dialog.isShowing()) {
						break;
					}
					// maxPictures is the smaller of the room left in the total and in the batch.
					// With 30 stored and 2 selected, 36-32=4 and 6-2=4, so the result is 4. With
					// 32 stored and 1 selected, 3 is compared with 5, so the result is 3.
					if (36 - basePictures.size() - activity.selectedPaths .size() >= 6 - activity.selectedPaths .size()) {
						activity. maxPictures = 6 - activity.selectedPaths .size();
					} else {
						activity. maxPictures = 36 - basePictures.size()
								- activity.selectedPaths .size();
					}
					activity. dialog = new BankWaterPhotoDialog(this, activity);
					activity.dialog.setMessage(activity
							.getString(R.string.picture_dialog_bank_water));
					activity.dialog.show();
				} else {
					ToastUtil.showText(activity.getApplicationContext(), "添加图片上限为6张",
							ToastUtil.DURATION_SHORT);
				}
			} else {
				ToastUtil.showText(activity.getApplicationContext(), "工资流水只能上传36张",
						ToastUtil.DURATION_SHORT);
			}
			break;
		}
	}
}
