package com.melmevio.ui.lockPattern;

/**
 * 手势密码图案设置监听类
 */
public interface SetLocusListener {
    /**
     * 手势密码图案设置输入错误事件监听
     */
    public void onSetFailed(int type, String password, String right);

    /**
     * 手势密码图案绘制状态事件监听
     */
    public void onSetDrawChanged(boolean isMatch, int type);

    /**
     * 手势密码图案绘制开始事件监听
     */
    public void onSetStateChanged(boolean isDrawStart, int type);
}
