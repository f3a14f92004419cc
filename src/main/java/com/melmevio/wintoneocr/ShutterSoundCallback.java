/*
 * Plays a tone on each shutter event through one ToneGenerator, which is created on first use and
 * kept on scanCamera for reuse. Failures, such as a generator that cannot be created, are printed,
 * not thrown.
 */
package com.melmevio.wintoneocr;

import android.hardware.Camera;
import android.media.ToneGenerator;

class ShutterSoundCallback implements Camera.ShutterCallback {
    final ScanCamera scanCamera;

    ShutterSoundCallback(ScanCamera scanCamera) {
        this.scanCamera = scanCamera;
    }

    @Override
    public void onShutter() {
        try {
            if (scanCamera.toneGenerator == null) {
                scanCamera.toneGenerator = new ToneGenerator(1, 0);
            }
            scanCamera.toneGenerator.startTone(24);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
