package com.melmevio.ui;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;

import com.melmevio.R;
import com.melmevio.app.AppController;

/**
 * 广告页：停留片刻后进入首页
 */
public class FullAdvertiseActivity extends Activity implements Runnable {

    private static final long SHOW_TIME = 2000;

    private final Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fulladvertise);
        findViewById(R.id.skip).setOnClickListener(v -> run());
        handler.postDelayed(this, SHOW_TIME);
    }

    @Override
    public void run() {
        handler.removeCallbacks(this);
        if (!isFinishing()) {
            AppController.getInstance().setActivity(this);
            AppController.getInstance().launchHome();
            finish();
        }
    }
}
