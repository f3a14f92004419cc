package com.melmevio.ui.applynormal.picturecard;

import android.os.Handler;
import android.os.Message;

/**
 * Main-thread messages of the apply-picture page: after the picture lists are reloaded, the
 * counts are shown.
 */
class NormalApplyPictureHandler extends Handler {
    static final int MSG_PICTURES_LOADED = 1;
    static final int MSG_COMMITTED = 2;
    static final int MSG_COMMIT_FAILED = 3;

    final NormalApplyPictureActivity activity;

    NormalApplyPictureHandler(NormalApplyPictureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case MSG_PICTURES_LOADED:
                activity.showCounts();
                break;
            case MSG_COMMITTED:
                activity.onCommitted();
                break;
            case MSG_COMMIT_FAILED:
                activity.onCommitFailed((String) msg.obj);
                break;
        }
    }
}
