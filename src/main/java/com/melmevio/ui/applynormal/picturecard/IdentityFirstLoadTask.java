package com.melmevio.ui.applynormal.picturecard;

import com.melmevio.exception.AppException;
import com.melmevio.netservice.NetServiceLocator;

/**
 * Fetches the front-of-ID-card pictures (type 0) from the server in the background.
 */
class IdentityFirstLoadTask implements Runnable {
    final IdentityFirstActivity activity;

    IdentityFirstLoadTask(IdentityFirstActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            NetServiceLocator.getCardService().downloadMaterials(String.valueOf(0),
                    new IdentityFirstLoadCallback(this));
        } catch (AppException e) {
            e.printStackTrace();
        } finally {
            activity.hideLoading();
        }
    }
}
