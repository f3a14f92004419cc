package com.melmevio.ui.widget;

import android.view.View;

/**
 * Runs once AnimationBrand is laid out: shows its content, starts the fan and the first animation cycle.
 */
class ViewReadyRunnable implements Runnable {
    final AnimationBrand host;
    final View content;

    ViewReadyRunnable(AnimationBrand host, View content) {
        this.host = host;
        this.content = content;
    }

    @Override
    public void run() {
        content.setVisibility(View.VISIBLE);
        host.fanView.setAnimating(true);
        host.fanView.invalidate();
        host.startAnimation();
    }
}
