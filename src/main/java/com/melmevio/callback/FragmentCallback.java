package com.melmevio.callback;

/**
 * 页面里的Fragment通知宿主Activity：数据有更新，或要关闭页面
 */
public interface FragmentCallback {
    public void onUpdate();

    public void onClose();
}
