/*
 * Click listener that shows scanCamera.shownView and sets hiddenView to GONE, which frees its
 * layout space. It never swaps them back.
 */
package com.melmevio.wintoneocr;

import android.view.View;

class PreviewToggleClickListener implements View.OnClickListener {
    final ScanCamera scanCamera;

    PreviewToggleClickListener(ScanCamera scanCamera) {
        this.scanCamera = scanCamera;
    }

    @Override
    public void onClick(View view) {
        scanCamera.shownView.setVisibility(View.VISIBLE);
        scanCamera.hiddenView.setVisibility(View.GONE);
    }
}
