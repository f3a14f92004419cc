package com.melmevio.ui.widget.slidingmenu;

import android.os.Bundle;
import android.view.View;

import com.melmevio.R;
import com.melmevio.ui.BaseFragmentActivity;

/**
 * 带侧滑菜单的FragmentActivity：setContentView的页面作为内容，left_menu_notice_layout作为菜单
 */
public class BaseSlidingFragmentActivity extends BaseFragmentActivity {

    private static final String KEY_OPEN = "SlidingActivityHelper.open";

    private SlidingMenu slidingMenu;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        slidingMenu = new SlidingMenu(this);
        super.setContentView(slidingMenu);
    }

    @Override
    public void setContentView(int layoutResID) {
        slidingMenu.setContent(getLayoutInflater().inflate(layoutResID, slidingMenu.getContentFrame(), false));
    }

    public SlidingMenu getSlidingMenu() {
        return slidingMenu;
    }

    public void initMenu() {
        slidingMenu.setMenu(getLayoutInflater().inflate(R.layout.left_menu_notice_layout, slidingMenu, false));
    }

    /**
     * 内容页的菜单按钮打开或关闭菜单
     */
    public void initContent(Bundle savedInstanceState) {
        View menuButton = findViewById(R.id.action_left);
        if (menuButton != null) {
            menuButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    slidingMenu.toggle();
                }
            });
        }
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        if (savedInstanceState != null && savedInstanceState.getBoolean(KEY_OPEN)) {
            slidingMenu.showMenu();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean(KEY_OPEN, slidingMenu.isMenuShowing());
    }
}
