package com.melmevio.ui.widget;

/**
 * Advances the fan by one step and redraws it; draw posts the next step until the fan is full.
 */
class FanStepRunnable implements Runnable {
    final DanimicFanView view;

    FanStepRunnable(DanimicFanView view) {
        this.view = view;
    }

    @Override
    public void run() {
        view.currentStep++;
        view.invalidate();
    }
}
