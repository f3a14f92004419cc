/*
 * Handler for the first upload page that reacts only to message 501. It reloads the cached picture
 * paths from PictureRepository into the activity's selectedPaths. If any paths exist, it shows a
 * short toast. If none exist, it opens an IdentityFirstPickDialog wired back to this handler.
 */
package com.melmevio.ui.applynormal.picturecard;

import android.os.Handler;
import android.os.Message;

import com.melmevio.app.store.PictureRepository;
import com.melmevio.util.ToastUtil;

class IdentityFirstUploadHandler extends Handler {
    final IdentityFirstUploadActivity activity;

    IdentityFirstUploadHandler(IdentityFirstUploadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 501:
                activity.selectedPaths = PictureRepository.getInstance(activity).getCachedPaths();
                if (activity.selectedPaths.size() > 0) {
                    ToastUtil.showText(activity.getApplicationContext(),
                            "\u8eab\u4efd\u8bc1\u6b63\u9762\u53ea\u80fd\u9009\u62e9\u4e00\u5f20", ToastUtil.DURATION_SHORT);
                } else if (activity.dialog == null || !activity.dialog.isShowing()) {
                    // The null-or-hidden check keeps repeated 501 messages from stacking a second
                    // dialog over one already visible.
                    activity.dialog = new IdentityFirstPickDialog(this, activity);
                    activity.dialog.show();
                }
                break;
        }
    }
}
