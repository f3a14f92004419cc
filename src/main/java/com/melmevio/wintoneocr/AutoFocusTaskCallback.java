/*
 * Supplies the callback object that Camera.autoFocus requires, so AutoFocusTask can start a focus
 * pass on each timer tick.
 */
package com.melmevio.wintoneocr;

import android.hardware.Camera;

class AutoFocusTaskCallback implements Camera.AutoFocusCallback {
    final AutoFocusTask task;

    AutoFocusTaskCallback(AutoFocusTask task) {
        this.task = task;
    }

    @Override
    public void onAutoFocus(boolean success, Camera camera) {
        // The focus result is not used.
    }
}
