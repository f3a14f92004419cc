/*
 * Click listener that shuts scanning down. It uninitializes the card kernel, cancels and clears
 * the timer, then releases the camera through scanCamera, printing any failure.
 */
package com.melmevio.wintoneocr;

import android.view.View;

class ReleaseClickListener implements View.OnClickListener {
    final ScanCamera scanCamera;

    ReleaseClickListener(ScanCamera scanCamera) {
        this.scanCamera = scanCamera;
    }

    @Override
    public void onClick(View view) {
        scanCamera.cardKernel.WTUnInitCardKernal();
        if (scanCamera.timer != null) {
            scanCamera.timer.cancel();
            // A cancelled Timer cannot schedule new tasks, so the field is cleared rather than
            // left holding a dead timer.
            scanCamera.timer = null;
        }
        if (scanCamera.camera != null) {
            try {
                scanCamera.releaseCamera(scanCamera.camera);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
