/*
 * Full-screen page that hosts an ActivityFragment in container_layout. start builds the intent and
 * slides in from the left, and finish always slides out to the right.
 */
package com.melmevio.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;

import com.melmevio.R;
import com.melmevio.ui.fragment.ActivityFragment;
import com.melmevio.util.UiUtil;

public class WebActivity extends BasicActivity {

    /**
     * comefromMsgActivity: opened from a message or push; the page itself does not depend on it.
     */
    public static void start(Activity activity, String url, boolean comefromMsgActivity) {
        Intent intent = new Intent();
        intent.setClass(activity, WebActivity.class);
        Bundle b = new Bundle();
        intent.putExtras(b);
        // TextUtils.isEmpty covers both null and "", so for either the ACTIVITY_URL extra is
        // absent rather than empty.
        if (!TextUtils.isEmpty(url)) {
            intent.putExtra("ACTIVITY_URL", url);
        }
        activity.startActivity(intent);
        UiUtil.pushLeftTransition(activity);
    }

    @Override
    protected void initViews() {
        fragmentManager = getSupportFragmentManager();
        // Reuses an ActivityFragment already in the container, as after recreation, instead of
        // adding another.
        if (fragmentManager.findFragmentById(R.id.container_layout) instanceof ActivityFragment) {
            webFragment = (ActivityFragment) fragmentManager.findFragmentById(R.id.container_layout);
            return;
        }
        webFragment = new ActivityFragment();
        fragmentManager.beginTransaction().add(R.id.container_layout, webFragment).commit();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web;
    }

    ActivityFragment webFragment = null;
    FragmentManager fragmentManager = null;

    @Override
    public void finish() {
        super.finish();
        UiUtil.pushRightTransition(this);
    }

}
