package com.melmevio.ui.widget;

import android.view.View;

/**
 * Runs once AnimationSecurity is laid out: shows its content, starts the fan and the first animation cycle.
 */
class AnimationSecurityPostTask implements Runnable {
    final AnimationSecurity host;
    final View content;

    AnimationSecurityPostTask(AnimationSecurity host, View content) {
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
