package com.melmevio.ui.widget;

/**
 * Starts the next cycle of AnimationPrivacy's animation, so the cycles repeat in a loop.
 */
class AnimationPrivacyDelayedTask implements Runnable {
    final AnimationPrivacy host;

    AnimationPrivacyDelayedTask(AnimationPrivacy host) {
        this.host = host;
    }

    @Override
    public void run() {
        host.startAnimation();
    }
}
