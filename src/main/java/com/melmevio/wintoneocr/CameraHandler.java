/*
 * Handler that hands every message to scanCamera.onHandlerMessage without reading its contents, so
 * any message sent to it triggers the same step.
 */
package com.melmevio.wintoneocr;

import android.os.Handler;
import android.os.Message;

class CameraHandler extends Handler {
    final ScanCamera scanCamera;

    CameraHandler(ScanCamera scanCamera) {
        this.scanCamera = scanCamera;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        scanCamera.onHandlerMessage();
    }
}
