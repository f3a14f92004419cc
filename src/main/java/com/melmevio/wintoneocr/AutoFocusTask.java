/*
 * Timer task that, on each run, starts an autofocus pass on scanCamera.camera unless focusStopped
 * is set or the camera is null. Exceptions are caught so that one failed call does not end the
 * Timer's thread.
 */
package com.melmevio.wintoneocr;

import java.util.TimerTask;

class AutoFocusTask extends TimerTask {
    final ScanCamera scanCamera;

    AutoFocusTask(ScanCamera scanCamera) {
        this.scanCamera = scanCamera;
    }

    @Override
    public void run() {
        if (!scanCamera.focusStopped && scanCamera.camera != null) {
            try {
                scanCamera.camera.autoFocus(new AutoFocusTaskCallback(this));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
