/*
 * Mirrors page-load progress onto HpfWebFragment's progress bar: it shows the current value while
 * loading and hides the bar at 100, then runs the base client's handling.
 */
package com.melmevio.ui.hpf;

import android.view.View;
import android.webkit.WebView;

import com.melmevio.ui.widget.BaseWebChromeClient;

class ProgressWebChromeClient extends BaseWebChromeClient {
    final HpfWebFragment fragment;

    ProgressWebChromeClient(HpfWebFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onProgressChanged(WebView arg0, int progress) {
        // Only exactly 100 hides the bar; for example, 99 keeps it shown with the bar at 99.
        if (progress == 100) {
            fragment.progressBar.setVisibility(View.GONE);
        } else {
            fragment.progressBar.setVisibility(View.VISIBLE);
            fragment.progressBar.setProgress(progress);
        }
        super.onProgressChanged(arg0, progress);
    }
}
