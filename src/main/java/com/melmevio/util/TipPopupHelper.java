package com.melmevio.util;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.melmevio.R;

/**
 * Only one tip is tracked at a time in static state; building a new tip dismisses the previous
 * one.
 */
public class TipPopupHelper {
    private static PopupWindow popupWindow;

    private static View anchorView;

    private static void requestViewFocus(View targetviews, boolean show) {
        if (show) {
            targetviews.setFocusable(true);
            targetviews.setFocusableInTouchMode(true);
            targetviews.requestFocus();
        }
    }

    /**
     * must call with an valid textId
     * 
     * @return true if show is set and the text is not empty
     */
    public static boolean showTipForResource(Context context, View targetView, int textId, boolean show) {
        return showTip(context, targetView, context.getString(textId), show);
    }

    /**
     * show the tips of a specific input view
     * 
     * @param targetView
     *            the tips shown under this view
     * @param text
     *            the tooltip text
     * @param show
     *            true if you want to show the tooltip
     * @return true if show is set and the text is not empty
     */
    public static boolean showTip(Context context, View targetView, String text, boolean show) {
        boolean succeeded = false;
        if (show && !TextUtils.isEmpty(text)) {
            // "dataEmpty" shows nothing but still returns true, the same as a shown tip.
            if (!"dataEmpty".equals(text)) {
                requestViewFocus(targetView, show);
                // This must run before showAsDropDown, because it is what assigns popupWindow.
                buildTipView(context, text, R.drawable.bg_input_tips, targetView);
                popupWindow.showAsDropDown(targetView, 0, 0);
                popupWindow.update();
            }
            succeeded = true;
        }
        return succeeded;
    }

    /**
     * Same as showTip, but offsets the popup by dx, dy pixels from the anchor's bottom-left
     * corner.
     */
    public static boolean showTipAt(Context context, View targetView, String text, boolean show, int dx, int dy) {
        boolean succeeded = false;
        if (show && !TextUtils.isEmpty(text)) {
            if (!"dataEmpty".equals(text)) {
                requestViewFocus(targetView, show);
                buildTipView(context, text, R.drawable.bg_input_tips, targetView);
                popupWindow.showAsDropDown(targetView, dx, dy);
                popupWindow.update();
            }
            succeeded = true;
        }
        return succeeded;
    }

    private static void buildTipView(Context context, String text, int drawableId, View targetView) {
        // Kept for dismissTipIfAnchored; it is not cleared when the tip is dismissed.
        anchorView = targetView;
        LinearLayout layout = new LinearLayout(context);
        layout.setGravity(Gravity.LEFT);

        TextView contentView = new TextView(context);
        contentView.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        contentView.setText(text);
        contentView.setGravity(Gravity.CENTER);
        contentView.setTextColor(Color.BLACK);

        contentView.setBackgroundResource(drawableId);
        layout.addView(contentView);

        showPopup(layout, targetView);
    }

    // replaces any current popup with a new one holding the layout; callers show it
    private static void showPopup(LinearLayout layout, View targetView) {
        // dismissTip only drops a showing popup; one that is built but hidden is simply replaced
        // here.
        dismissTip();
        popupWindow = new PopupWindow(layout, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        popupWindow.setOutsideTouchable(true);
        // On older Android versions, outside touches only dismiss a PopupWindow that has a
        // background; the empty drawable supplies one.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
    }

    public static void dismissTip() {
        // A popup already closed by an outside touch is not nulled, but isTipShowing still reports
        // false for it.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
            popupWindow = null;
        }
    }

    public static void dismissTipIfAnchored(View anchor) {
        // Matches by view id, not by identity, so any view sharing the id (including View.NO_ID)
        // dismisses the tip. The anchor must not be null.
        if (anchorView != null && anchor.getId() == anchorView.getId()) {
            dismissTip();
        }
    }

    public static boolean isTipShowing() {
        return popupWindow != null && popupWindow.isShowing();
    }
}
