package com.melmevio.ui.applynormal.picturecard;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.melmevio.app.store.PictureRepository;
import com.melmevio.service.PictureDownloadService;
import com.melmevio.ui.adapter.IdentityPictureAdapter;
import com.melmevio.util.PictureStore;
import com.melmevio.util.ToastUtil;

import java.util.ArrayList;

/**
 * Messages of the front-of-ID-card page: 501 opens the upload page while no front picture is
 * stored; 60003 merges the server's list and downloads missing files; 60004 and 60005 redraw
 * (60005 after dropping stored URLs).
 */
class IdentityFirstHandler extends Handler {
    final IdentityFirstActivity activity;

    IdentityFirstHandler(IdentityFirstActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 501:
                if (PictureStore.getPicturesByType(0).size() == 0) {
                    PictureRepository.getInstance(activity).saveCachedPaths(new ArrayList<String>());
                    activity.startActivity(new Intent(activity, IdentityFirstUploadActivity.class));
                } else {
                    ToastUtil.showText(activity.getApplicationContext(),
                            "\u8eab\u4efd\u8bc1\u6b63\u9762\u53ea\u80fd\u4e0a\u4f201\u5f20", ToastUtil.DURATION_SHORT);
                }
                break;
            case 60003:
                if (activity.loanPictures != null) {
                    PictureStore.syncPictures(0, activity.loanPictures);
                    activity.startService(PictureDownloadService.newIntent(activity, 0));
                }
                redraw();
                break;
            case 60004:
                redraw();
                break;
            case 60005:
                PictureStore.clearUploadedUrls(0);
                redraw();
                break;
        }
    }

    private void redraw() {
        activity.pictureAdapter = new IdentityPictureAdapter(activity, this, activity.imageLoader);
        activity.pictureGrid.setAdapter(activity.pictureAdapter);
        activity.refreshFailureBanner();
    }
}
