/*
 * Contract through which a pattern view reports to its host when drawing starts, whether a pattern
 * matched, and when verification failed.
 */
package com.melmevio.ui.lockPattern;

public interface LocusListener {
    
    /**
     * 锁屏图案绘制状态事件监听
     */
    public void onDrawChanged(boolean isMatch, int type);

    /**
     * 锁屏图案绘制密码输入错误事件监听
     */
    public void onVerifyFailed(int type, String password, String right);

    /**
     * 锁屏图案绘制开始事件监听
     */
    public void onStateChanged(boolean isDrawStart, int type);
}
