/*
 * Timer task that clears a pattern view and asks for a redraw with postInvalidate, which can be
 * called from the timer thread.
 */
package com.melmevio.ui.lockPattern;

import java.util.TimerTask;

/**
 * 锁屏图案清除刷屏操作定时器
 */

class LocusRefreshTask extends TimerTask {
    final LocusPassWordView view;

    LocusRefreshTask(LocusPassWordView locusPassWordView) {
        this.view = locusPassWordView;
    }

    @Override
    public void run() {
        view.reset();
        view.postInvalidate();
    }
}
