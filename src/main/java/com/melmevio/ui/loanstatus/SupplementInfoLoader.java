package com.melmevio.ui.loanstatus;

import com.melmevio.callback.RespCallback;
import com.melmevio.entity.base.BaseResp;
import com.melmevio.entity.status.SupplementImageEntry;
import com.melmevio.entity.status.SupplementImageResp;
import com.melmevio.event.SupplementInfoEvent;
import com.melmevio.exception.AppException;
import com.melmevio.netservice.NetServiceLocator;

import java.util.ArrayList;

import de.greenrobot.event.EventBus;

/**
 * 按类型取补件影像文件，存入activity.imageEntries后发SupplementInfoEvent 0（"infoByType"）；
 * 失败发类型2和提示
 */
class SupplementInfoLoader implements Runnable, RespCallback {
    final SupplementPictureDetialActivity activity;
    final String type;
    final String supplementId;

    SupplementInfoLoader(SupplementPictureDetialActivity activity, String type, String supplementId) {
        this.activity = activity;
        this.type = type;
        this.supplementId = supplementId;
    }

    @Override
    public void run() {
        try {
            NetServiceLocator.getInfoService().checkCreditQuota(type, supplementId, this);
        } catch (AppException e) {
            post(2, e.generateTips(activity));
        } finally {
            activity.dismissLoading();
            synchronized (activity.lock) {
                activity.requesting = false;
            }
        }
    }

    private void post(int eventType, String message) {
        SupplementInfoEvent event = new SupplementInfoEvent();
        event.setType(eventType);
        event.setInfoType("infoByType");
        event.setMessage(message);
        EventBus.getDefault().post(event);
    }

    @Override
    public void onResp(BaseResp resp) {
        ArrayList<SupplementImageEntry> entries = ((SupplementImageResp) resp).getData();
        activity.imageEntries = entries == null ? new ArrayList<SupplementImageEntry>() : entries;
        post(0, "");
    }

    @Override
    public void onValues(String code, String message) {
    }

    @Override
    public void onUpdate(String code, String message) {
        post(2, message);
    }
}
