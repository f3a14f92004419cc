package com.melmevio.ui;

import android.app.Activity;
import android.os.Bundle;

import com.melmevio.R;
import com.melmevio.app.AppController;

/**
 * 启动页：交给AppController决定显示欢迎页还是广告页
 */
public class SplashActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash);
        AppController controller = AppController.getInstance();
        controller.setActivity(this);
        controller.onLaunch();
        controller.launchSplash();
        finish();
    }
}
