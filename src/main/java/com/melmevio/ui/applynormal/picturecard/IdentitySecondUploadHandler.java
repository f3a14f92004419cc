/*
 * Handler for the second upload page that reacts only to message 501. It reloads the cached
 * picture paths from PictureRepository into selectedPaths. If any paths exist, it shows a short
 * toast. If none exist, it opens an IdentitySecondUploadPickDialog wired back to this handler.
 */
package com.melmevio.ui.applynormal.picturecard;

import android.os.Handler;
import android.os.Message;

import com.melmevio.app.store.PictureRepository;
import com.melmevio.util.ToastUtil;

class IdentitySecondUploadHandler extends Handler {
    final IdentitySecondUploadActivity activity;

    IdentitySecondUploadHandler(IdentitySecondUploadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 501:
                activity.selectedPaths = PictureRepository.getInstance(activity).getCachedPaths();
                if (activity.selectedPaths.size() > 0) {
                    ToastUtil.showText(activity.getApplicationContext(),
                            "\u8eab\u4efd\u8bc1\u53cd\u9762\u53ea\u80fd\u9009\u62e9\u4e00\u5f20", ToastUtil.DURATION_SHORT);
                } else if (activity.dialog == null || !activity.dialog.isShowing()) {
                    // This runs only when no dialog exists or the current one is hidden, so
                    // repeated 501 messages never stack dialogs.
                    activity.dialog = new IdentitySecondUploadPickDialog(this, activity);
                    activity.dialog.show();
                }
                break;
        }
    }
}
