/*
 * Handler that turns IdentitySecondActivity's message codes into UI updates. Message 501 opens an
 * IdentitySecondPickDialog when PictureStore holds no type-13 pictures; otherwise it shows a short
 * toast. Messages 60003, 60004 and 60005, sent by IdentitySecondLoadCallback, each rebuild a
 * PictureAdapter from itemsOne and itemsTwo and set it on pictureGrid. Before that, 60003 syncs
 * the downloaded pictures and starts PictureDownloadService for type 13, and 60005 clears the
 * stored uploaded URLs for type 13.
 */
package com.melmevio.ui.applynormal.picturecard;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.melmevio.app.store.PictureRepository;
import com.melmevio.service.PictureDownloadService;
import com.melmevio.ui.adapter.PictureAdapter;
import com.melmevio.util.PictureStore;
import com.melmevio.util.ToastUtil;

import java.util.ArrayList;

class IdentitySecondActivityHandler extends Handler {
    final IdentitySecondActivity activity;

    IdentitySecondActivityHandler(IdentitySecondActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 501:
                // The dialog only opens when the count is exactly zero; one stored picture or more
                // leads to the toast instead.
                if (PictureStore.getPicturesByType(13).size() == 0) {
                    ArrayList<String> paths = new ArrayList<String>();
                    // Stores an empty list as the cached paths, so later reads of the repository
                    // see zero selected paths.
                    PictureRepository.getInstance(activity).saveCachedPaths(paths);

                    if (activity.dialog == null || !activity.dialog.isShowing()) {
                        activity.dialog = new IdentitySecondPickDialog(this, activity);
                        activity.dialog.show();
                    }
                } else {
                    ToastUtil.showText(activity.getApplicationContext(),
                            "\u8eab\u4efd\u8bc1\u53cd\u9762\u53ea\u80fd\u4e0a\u4f201\u5f20", ToastUtil.DURATION_SHORT);
                }

                break;
            case 60003:
                // pictures is set from the response data and can be null; then nothing is synced
                // or downloaded, but the grid is still rebuilt below.
                if (activity.pictures != null) {
                    PictureStore.syncPictures(13, activity.pictures);

                    Intent intent = PictureDownloadService.newIntent(activity, 13);
                    activity.startService(intent);
                }
                // A fresh adapter is created and set, so the grid is rebuilt from itemsOne and
                // itemsTwo as they are at this moment.
                activity.adapter = new PictureAdapter(activity, activity.handler,
                        activity.itemsOne, activity.itemsTwo);
                activity.pictureGrid.setAdapter(activity.adapter);
                break;
            case 60004:
                activity.adapter = new PictureAdapter(activity, activity.handler,
                        activity.itemsOne, activity.itemsTwo);
                activity.pictureGrid.setAdapter(activity.adapter);
                break;
            case 60005:
                // Unlike 60003, no download is started; only the type-13 uploaded URLs are cleared
                // before the grid is rebuilt.
                PictureStore.clearUploadedUrls(13);
                activity.adapter = new PictureAdapter(activity, activity.handler,
                        activity.itemsOne, activity.itemsTwo);
                activity.pictureGrid.setAdapter(activity.adapter);
                break;
        }
    }
}
