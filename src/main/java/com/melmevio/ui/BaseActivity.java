/*
 * Subclassed screens share setup: creation hands the activity to g.a() and stores a helper from
 * b.b, each start calls that helper, and pause and resume are reported to the TalkingData and
 * JPush SDKs.
 */
package com.melmevio.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import cn.jpush.android.api.JPushInterface;

import com.tendcloud.tenddata.TCAgent;
import com.melmevio.core.b;

public class BaseActivity extends Activity {
    public b helper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        com.melmevio.core.g.a().a(this);
        helper = b.b(this);
    }

    @Override
    protected void onPause() {
        TCAgent.onPause(this);
        JPushInterface.onPause(this);
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        TCAgent.onResume(this);
        JPushInterface.onResume(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // helper is assigned in onCreate, which runs before onStart, so it is non-null here.
        helper.a(this);
    }


    /**
     * Public with a View parameter so layouts can bind it as an onClick handler.
     */
    public void servicePhone(View view){
        new com.melmevio.ui.b.g(this).b().show();
    }
}
