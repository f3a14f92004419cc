/*
 * Autofocus callback that takes a picture only once focus succeeds, using scanCamera's shutter and
 * picture callbacks. A failed focus takes nothing. When restoreParameters is set, the stored
 * parameters are applied afterwards.
 */
package com.melmevio.wintoneocr;

import android.hardware.Camera;

class TakePictureCallback implements Camera.AutoFocusCallback {
    final ScanCamera scanCamera;
    final boolean restoreParameters;
    final Camera.Parameters parameters;

    TakePictureCallback(ScanCamera scanCamera, boolean restoreParameters, Camera.Parameters parameters) {
        this.scanCamera = scanCamera;
        this.restoreParameters = restoreParameters;
        this.parameters = parameters;
    }

    @Override
    public void onAutoFocus(boolean success, Camera camera) {
        if (success) {
            camera.stopPreview();
            camera.startPreview();
            camera.takePicture(scanCamera.shutterCallback, null, scanCamera.pictureCallback);
            // takePicture returns before the capture completes, so these parameters are set while
            // it may still be running. A rejected set is only printed.
            if (restoreParameters) {
                try {
                    camera.setParameters(parameters);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
