package com.melmevio.ui.widget.slidingmenu;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

/**
 * 侧滑菜单：菜单在下层，内容在上层，打开菜单时内容向右移开
 */
public class SlidingMenu extends FrameLayout {

    private final FrameLayout menuFrame;
    private final FrameLayout contentFrame;
    private boolean menuShowing;

    public SlidingMenu(Context context) {
        super(context);
        menuFrame = new FrameLayout(context);
        contentFrame = new FrameLayout(context);
        addView(menuFrame, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(contentFrame, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        menuFrame.setVisibility(View.INVISIBLE);
    }

    public void setMenu(View view) {
        menuFrame.removeAllViews();
        menuFrame.addView(view);
    }

    public void setContent(View view) {
        contentFrame.removeAllViews();
        contentFrame.addView(view);
    }

    public FrameLayout getContentFrame() {
        return contentFrame;
    }

    public boolean isMenuShowing() {
        return menuShowing;
    }

    public void showMenu() {
        menuShowing = true;
        menuFrame.setVisibility(View.VISIBLE);
        contentFrame.setTranslationX(getWidth() * 0.75f);
    }

    public void showContent() {
        menuShowing = false;
        contentFrame.setTranslationX(0);
        menuFrame.setVisibility(View.INVISIBLE);
    }

    public void toggle() {
        if (menuShowing) {
            showContent();
        } else {
            showMenu();
        }
    }
}
