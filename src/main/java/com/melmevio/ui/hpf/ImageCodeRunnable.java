package com.melmevio.ui.hpf;

import com.melmevio.callback.RespCallback;
import com.melmevio.entity.base.BaseResp;
import com.melmevio.entity.hpf.HPFImageCodeResp;
import com.melmevio.event.CodeImageEvent;
import com.melmevio.exception.AppException;
import com.melmevio.netservice.NetServiceLocator;
import com.melmevio.ui.widget.HPFArgItem;

import de.greenrobot.event.EventBus;

/**
 * Asks for a new image code of the chosen centre: kept in fragment.imageCode and reported as a
 * CodeImageEvent carrying the image view to show it in (null when the form has no code field).
 */
class ImageCodeRunnable implements Runnable, RespCallback {
    final ApplyInputFragment fragment;
    final HPFArgItem itemView;

    ImageCodeRunnable(ApplyInputFragment fragment, HPFArgItem itemView) {
        this.fragment = fragment;
        this.itemView = itemView;
    }

    @Override
    public void run() {
        try {
            String locationCId = fragment.hpfCenters.getCenters().get(fragment.cityIndex).getLocationCId();
            NetServiceLocator.getCreditService().validateImageCode(locationCId, fragment.sessionToken, this);
        } catch (AppException e) {
            post(2, "网络故障，请您稍后再试");
        } finally {
            synchronized (fragment.codeLock) {
                fragment.codeLoading = false;
            }
        }
    }

    private void post(int resultCode, String message) {
        CodeImageEvent event = new CodeImageEvent();
        event.setResultCode(resultCode);
        event.setMessage(message);
        event.setImageView(itemView == null ? null : itemView.getTypeIcon());
        EventBus.getDefault().post(event);
    }

    @Override
    public void onResp(BaseResp resp) {
        fragment.imageCode = ((HPFImageCodeResp) resp).getData();
        post(0, "");
    }

    @Override
    public void onUpdate(String code, String message) {
        post(1, message);
    }

    @Override
    public void onValues(String code, String message) {
    }
}
