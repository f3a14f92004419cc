/*
 * Cycles HPFAnalysisActivity's content through three analysis views, one per tick, and reschedules
 * itself until the result page can be shown.
 */
package com.melmevio.ui.hpf;

import android.view.View;
import android.widget.LinearLayout;

import com.melmevio.ui.widget.AnalysisFirstView;
import com.melmevio.ui.widget.AnalysisSecondView;
import com.melmevio.ui.widget.AnalysisThirdView;

class AnalysisFlipRunnable implements Runnable {
    final HPFAnalysisActivity activity;

    AnalysisFlipRunnable(HPFAnalysisActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {

        // Clears the previous page so each tick leaves a single analysis view in the layout.
        activity.contentLayout.removeAllViews();
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        activity.loadingView.setVisibility(View.VISIBLE);
        // the three analysis pages are shown in turn
        if (activity.pageIndex % 3 == 0) {
            AnalysisFirstView one = new AnalysisFirstView(activity);
            activity.contentLayout.addView(one, params);
        } else if (activity.pageIndex % 3 == 1) {
            AnalysisSecondView two = new AnalysisSecondView(activity);
            activity.contentLayout.addView(two, params);
        } else if (activity.pageIndex % 3 == 2) {
            AnalysisThirdView three = new AnalysisThirdView(activity);
            activity.contentLayout.addView(three, params);
        }
        activity.pageIndex++;
        // Flipping continues while fewer than three pages have been shown or the activity's
        // animation has not finished. For example, pageIndex 2 shows the third view and becomes 3.
        // If animationDone is then set, the result page follows; otherwise index 3 maps back to
        // the first view 3700 ms later.
        if (activity.pageIndex < 3 || !activity.animationDone) {
            activity.getWindow()
                    .getDecorView()
                    .postDelayed(activity.flipRunnable, 3700);
        } else {
            activity.showResultPage();
        }
    }
}
