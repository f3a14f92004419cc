package com.melmevio.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;

import com.melmevio.R;
import com.melmevio.ui.fragment.ActivityFragment;
import com.melmevio.util.ActivityTransitionUtil;

public class WebActivity extends BasicActivity {

    public static void open(Activity activity, String url) {
        Intent intent = new Intent();
        intent.setClass(activity, WebActivity.class);
        Bundle b = new Bundle();
        intent.putExtras(b);
        if (!TextUtils.isEmpty(url)) {
            intent.putExtra("ACTIVITY_URL", url);
        }
        activity.startActivity(intent);
        ActivityTransitionUtil.openAnim(activity);
    }

    @Override
    protected void initView() {
        fragmentManager = getSupportFragmentManager();
        webFragment = new ActivityFragment();
        fragmentManager.beginTransaction().add(R.id.container_layout, webFragment).commit();
    }

    @Override
    protected void setView() {
    }

    @Override
    protected void findView() {
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_web;
    }

    ActivityFragment webFragment = null;
    FragmentManager fragmentManager = null;

    @Override
    public void finish() {
        super.finish();
        ActivityTransitionUtil.closeAnim(this);
    }

}
