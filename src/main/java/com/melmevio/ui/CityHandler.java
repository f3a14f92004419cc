package com.melmevio.ui;

import android.os.Handler;
import android.os.Message;

import com.melmevio.util.ToastUtil;

/**
 * 省市区数据加载完后显示省份列表；加载失败时提示并关闭页面
 */
class CityHandler extends Handler {
    final CityActivity activity;

    CityHandler(CityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == CityActivity.MSG_LOAD_DONE) {
            activity.currentList = activity.provinces;
            activity.updateAdapter();
        } else if (msg.what == CityActivity.MSG_LOAD_FAILED) {
            ToastUtil.showText(activity, "城市数据加载失败", ToastUtil.DURATION_SHORT);
            activity.finish();
        }
    }
}
