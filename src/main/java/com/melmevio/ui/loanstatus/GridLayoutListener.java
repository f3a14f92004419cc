package com.melmevio.ui.loanstatus;

import android.view.ViewTreeObserver;

/**
 * 图片网格第一次布局后按宽度分成三列
 */
class GridLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final SupplementPictureDetialActivity activity;

    GridLayoutListener(SupplementPictureDetialActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGlobalLayout() {
        int width = activity.gridView.getWidth();
        if (width > 0) {
            activity.gridView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
            activity.gridView.setColumnWidth(width / 3);
        }
    }
}
