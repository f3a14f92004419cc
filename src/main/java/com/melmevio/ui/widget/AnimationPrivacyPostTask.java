package com.melmevio.ui.widget;

import android.view.View;

/**
 * Runs once AnimationPrivacy is laid out: shows its content, starts the fan and the first animation cycle.
 */
class AnimationPrivacyPostTask implements Runnable {
    final AnimationPrivacy host;
    final View content;

    AnimationPrivacyPostTask(AnimationPrivacy host, View content) {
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
