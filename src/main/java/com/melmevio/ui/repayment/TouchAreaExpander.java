/*
 * Posted from setupViews so it runs after layout. It attaches the detail and auto-repay click
 * listeners and enlarges the detail icon's touch area through the icon's parent, but only when
 * that parent is a View.
 */
package com.melmevio.ui.repayment;

import android.graphics.Rect;
import android.view.TouchDelegate;
import android.view.View;

class TouchAreaExpander implements Runnable {
    final RepaymentFragment fragment;

    TouchAreaExpander(RepaymentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.repayDetailIcon.setOnClickListener(fragment.detailListener);
        Rect touchBounds = new Rect();
        fragment.repayDetailIcon.getHitRect(touchBounds);
        // Grows the hit rectangle by 10 pixels on each side; for example, a left of 100 and a
        // right of 140 become 90 and 150.
        touchBounds.left -= 10;
        touchBounds.right += 10;
        touchBounds.top -= 10;
        touchBounds.bottom += 10;
        TouchDelegate touchDelegate = new TouchDelegate(touchBounds, fragment.repayDetailIcon);
        if (View.class.isInstance(fragment.repayDetailIcon.getParent())) ((View) fragment.repayDetailIcon.getParent()).setTouchDelegate(touchDelegate);
        fragment.autoRepayButton.setOnClickListener(fragment.settingsListener);
    }
}
