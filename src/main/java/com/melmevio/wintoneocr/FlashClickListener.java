/*
 * Click listener that toggles the camera torch. If the device lacks the flash feature, or the
 * camera rejects the new parameters, it shows the no_flash string as a long toast. Otherwise it
 * switches between torch mode with exposure compensation -1 and flash off with compensation 0.
 */
package com.melmevio.wintoneocr;

import android.hardware.Camera;
import android.view.View;
import android.widget.Toast;

class FlashClickListener implements View.OnClickListener {
    final ScanCamera scanCamera;

    FlashClickListener(ScanCamera scanCamera) {
        this.scanCamera = scanCamera;
    }

    @Override
    public void onClick(View view) {
        if (!scanCamera.getPackageManager().hasSystemFeature("android.hardware.camera.flash")) {
            // The message is looked up by resource name at runtime through getIdentifier, so a
            // no_flash string resource must exist or getString throws.
            Toast.makeText(scanCamera,
                    scanCamera.getResources().getString(
                            scanCamera.getResources().getIdentifier("no_flash", "string", scanCamera.getPackageName())),
                    Toast.LENGTH_LONG).show();
        } else if (scanCamera.camera != null) {
            Camera.Parameters parameters = scanCamera.camera.getParameters();
            // Toggle the torch and adjust exposure accordingly
            if (parameters.getFlashMode().equals("torch")) {
                parameters.setFlashMode("off");
                parameters.setExposureCompensation(0);
            } else {
                parameters.setFlashMode("torch");
                parameters.setExposureCompensation(-1);
            }
            try {
                scanCamera.camera.setParameters(parameters);
            } catch (Exception e) {
                Toast.makeText(scanCamera,
                        scanCamera.getResources().getString(
                                scanCamera.getResources().getIdentifier("no_flash", "string", scanCamera.getPackageName())),
                        Toast.LENGTH_LONG).show();
            }
            // This runs even after a failed setParameters, so the preview is restarted either way.
            scanCamera.camera.startPreview();
        }
    }
}
