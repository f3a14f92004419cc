package com.melmevio.ui.applynormal;

import com.melmevio.callback.RespCallback;
import com.melmevio.entity.base.BaseResp;
import com.melmevio.exception.AppException;
import com.melmevio.netservice.NetServiceLocator;

/**
 * Refreshes the normal-mode fee table; updateNormalFee keeps it in the data cache under
 * "normal_fee_data", where the fee dialog of the amount page reads it.
 */
class FeeLoadTask implements Runnable, RespCallback {

    @Override
    public void run() {
        try {
            NetServiceLocator.getCardService().updateNormalFee(this);
        } catch (AppException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResp(BaseResp baseResp) {
    }

    @Override
    public void onValues(String type, String value) {
    }

    @Override
    public void onUpdate(String type, String value) {
    }
}
