/*
 * Click listener that calls finish on the ScanCamera it was built with whenever the view is
 * clicked.
 */
package com.melmevio.wintoneocr;

import android.view.View;

class FinishClickListener implements View.OnClickListener {
    final ScanCamera scanCamera;

    FinishClickListener(ScanCamera scanCamera) {
        this.scanCamera = scanCamera;
    }

    @Override
    public void onClick(View view) {
        scanCamera.finish();
    }
}
