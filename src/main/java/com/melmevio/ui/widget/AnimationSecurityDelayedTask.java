package com.melmevio.ui.widget;

/**
 * Starts the next cycle of AnimationSecurity's animation, so the cycles repeat in a loop.
 */
class AnimationSecurityDelayedTask implements Runnable {
    final AnimationSecurity host;

    AnimationSecurityDelayedTask(AnimationSecurity host) {
        this.host = host;
    }

    @Override
    public void run() {
        host.startAnimation();
    }
}
