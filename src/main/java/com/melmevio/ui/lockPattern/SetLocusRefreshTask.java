/*
 * Timer task that resets a pattern view used while a pattern is being set, then requests a redraw
 * from the timer thread.
 */
package com.melmevio.ui.lockPattern;

import java.util.TimerTask;

/**
 * 设置手势密码图案清除刷屏操作定时器
 */
class SetLocusRefreshTask extends TimerTask {
    final LocusPassWordView view;

    SetLocusRefreshTask(LocusPassWordView setLocusPassWordView) {
        this.view = setLocusPassWordView;
    }

    @Override
    public void run() {
        view.reset();
        view.postInvalidate();
    }
}
