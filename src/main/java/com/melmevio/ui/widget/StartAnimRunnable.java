package com.melmevio.ui.widget;

/**
 * Starts the next cycle of AnimationBrand's animation, so the cycles repeat in a loop.
 */
class StartAnimRunnable implements Runnable {
    final AnimationBrand host;

    StartAnimRunnable(AnimationBrand host) {
        this.host = host;
    }

    @Override
    public void run() {
        host.startAnimation();
    }
}
