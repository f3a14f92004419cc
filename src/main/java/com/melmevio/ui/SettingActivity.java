/*
 * Settings screen that hosts a SettingFragment in container_layout and closes when the fragment
 * calls onClose. It registers itself by class name in ActivityRegistry from onCreate to onDestroy,
 * and every finish, including the one from onClose, slides out to the right.
 */
package com.melmevio.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;

import com.melmevio.R;
import com.melmevio.callback.FragmentCallback;
import com.melmevio.ui.fragment.SettingFragment;
import com.melmevio.util.ActivityRegistry;
import com.melmevio.util.UiUtil;

public class SettingActivity extends BasicActivity implements FragmentCallback {

    public static void open(Activity activity) {
        Intent intent = new Intent(activity, SettingActivity.class);
        activity.startActivity(intent);

        UiUtil.pushLeftTransition(activity);
    }

    @Override
    protected void initViews() {
        fragmentManager = getSupportFragmentManager();
        // Reuses a SettingFragment already in the container, as after recreation, instead of
        // adding a second one on top.
        if (fragmentManager.findFragmentById(R.id.container_layout) instanceof SettingFragment) {
            settingFragment = (SettingFragment) fragmentManager.findFragmentById(R.id.container_layout);
            return;
        }
        settingFragment = new SettingFragment();
        fragmentManager.beginTransaction().add(R.id.container_layout, settingFragment).commit();
    }
    
    @Override
    protected void initData() {
        setTitle("设置");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting;
    }

    /**
     * Fragment updates need no action here.
     */
    @Override
    public void onUpdate() {
    }

    @Override
    public void onClose() {
        finish();
    }
    
    SettingFragment settingFragment = null;
    FragmentManager fragmentManager = null;


    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        ActivityRegistry.register(SettingActivity.class.getName(), this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityRegistry.unregister(SettingActivity.class.getName());
    }
    
    @Override
    public void finish(){
        super.finish();
        UiUtil.pushRightTransition(this);
    }
    
}
