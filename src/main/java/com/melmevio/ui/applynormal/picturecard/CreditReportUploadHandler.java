/*
 * Handles message 501 for CreditReportUploadActivity. It reloads the cached selected paths and
 * checks them, together with the stored type-8 pictures, against a 24-picture total and a
 * 6-picture batch. If both checks pass, it opens a CreditReportUploadPhotoDialog with maxPictures
 * set; if a limit is hit, it shows a toast instead.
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

class CreditReportUploadHandler extends Handler {
	final CreditReportUploadActivity activity;
	CreditReportUploadHandler(CreditReportUploadActivity activity){
		super();
		this.activity=activity;
	}
		@Override
			public void handleMessage(Message msg) {
				switch (msg.what) {
				case 501:
					// 已有的信用报告图片列表
					ArrayList<PictureInfo> creditReportPictures = PictureStore
							.getPicturesByType(8);
					activity. selectedPaths = PictureRepository.getInstance(activity).getCachedPaths();
					// 若上传的图片列表长度加上选中的图片数目小于24张
					if ((creditReportPictures.size() + activity. selectedPaths
							.size()) < 24) 
					{// 若选中图片数目小于6则显示对话框
						if (activity. selectedPaths.size() < 6) {
							if (activity. dialog != null
									&& activity. dialog.isShowing()) {
								// The break leaves the switch, so a visible dialog is kept and
								// maxPictures is left unchanged.
								break;
							}
							// maxPictures takes the smaller of the remaining total and the
							// remaining batch. With 20 stored and 1 selected, 3 is compared with
							// 5, giving 3. With 5 stored and 2 selected, 17 is compared with 4,
							// giving 4.
							if ((24 - creditReportPictures.size() - activity. selectedPaths
									.size()) >= 6 - activity. selectedPaths.size()) {
								activity. maxPictures = 6 - activity. selectedPaths
										.size();
							} else {
								activity. maxPictures = 24
										- creditReportPictures.size()
										- activity. selectedPaths.size();
							}
							activity. dialog = new CreditReportUploadPhotoDialog(
									this, activity);
							activity. dialog.setMessage(activity
									.getString(R.string.picture_dialog_credit_report));
							activity. dialog.show();// 显示对话框
						} else {
							ToastUtil.showText(activity.getApplicationContext(),
									"添加图片上限为6张", ToastUtil.DURATION_SHORT);
						}
					} else {
						ToastUtil.showText(activity.getApplicationContext(),
								"信用报告只能上传24张", ToastUtil.DURATION_SHORT);
					}
					break;
				}
			}
		
}
