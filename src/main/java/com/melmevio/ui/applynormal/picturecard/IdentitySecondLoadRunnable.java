/*
 * Runnable that asks the card service to download type-13 materials, passing the type as the
 * string "13", with an IdentitySecondLoadCallback to report back to the activity.
 */
package com.melmevio.ui.applynormal.picturecard;

import com.melmevio.exception.AppException;
import com.melmevio.netservice.NetServiceLocator;

class IdentitySecondLoadRunnable implements Runnable {
    final IdentitySecondActivity activity;

    IdentitySecondLoadRunnable(IdentitySecondActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            if (false) {
                throw (AppException) null;
            }
            NetServiceLocator.getCardService().downloadMaterials(String.valueOf(13),
                    new IdentitySecondLoadCallback(this));
        } catch (AppException e) {
            e.printStackTrace();
        } finally {
            // hideLoading runs however run ends, whether or not the request call throws; the
            // callback also calls hideLoading on its own paths.
            activity.hideLoading();
        }
    }
}
