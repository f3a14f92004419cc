/*
 * Handles the end of a capture. It converts scanCamera.previewData, using the current preview
 * size, through a.a into ARGB pixels and stores them in scanCamera.bitmap. It passes that bitmap
 * to processBitmap, clears previewData, turns the flash off, stops the preview and finishes
 * ScanCamera. The bitmap comes from the preview frame held on scanCamera, not from the picture
 * bytes passed in.
 */
package com.melmevio.wintoneocr;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Camera;

class PictureTakenCallback implements Camera.PictureCallback {
    final ScanCamera scanCamera;

    PictureTakenCallback(ScanCamera scanCamera) {
        this.scanCamera = scanCamera;
    }

    @Override
    public void onPictureTaken(byte[] data, Camera camera) {
        if (camera != null) {
            // Clearing the preview callback stops further preview frames from being delivered
            // while the held frame is converted.
            camera.setPreviewCallback(null);
        }
        Camera.Parameters parameters = camera.getParameters();
        int width = parameters.getPreviewSize().width;
        int height = parameters.getPreviewSize().height;
        if (scanCamera.previewData != null) {
            // createBitmap needs at least width*height colors. A 640x480 preview needs 307200
            // ints.
            int[] pixels = com.dalbelia.b.a.a(scanCamera.previewData, width, height);
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inInputShareable = true;
            options.inPurgeable = true;
            scanCamera.bitmap = Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
        }
        // If previewData was null, a bitmap already held on scanCamera is processed here. If there
        // is no bitmap at all, nothing further happens and the screen stays open.
        if (scanCamera.bitmap != null) {
            // Card frame bounds on screen and their scaled values (computed but not used)
            int top = scanCamera.surfaceHeight / 10;
            int bottom = scanCamera.surfaceHeight - top;
            int left = (scanCamera.surfaceWidth - (int) ((bottom - top) * 1.58577)) / 2;
            int right = scanCamera.surfaceWidth - left;
            double scale = (double) scanCamera.surfaceWidth / scanCamera.previewWidth;
            int cropLeft = (int) (left / scale);
            int cropTop = (int) (top / scale);
            int cropRight = (int) (right / scale);
            int cropBottom = (int) (bottom / scale);
            scanCamera.processBitmap(scanCamera.bitmap);
            scanCamera.previewData = null;
            // The camera stops its preview when a picture is taken. It is started again here so
            // the flash-off parameters can be applied, then stopped before finish.
            camera.startPreview();
            parameters.setFlashMode("off");
            camera.setParameters(parameters);
            camera.stopPreview();
            scanCamera.finish();
        }
    }
}
