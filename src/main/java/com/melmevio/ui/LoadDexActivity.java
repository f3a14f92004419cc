package com.melmevio.ui;

import android.app.Activity;
import android.os.Bundle;
import android.support.multidex.MultiDex;

import com.melmevio.CreditPersonApplication;
import com.melmevio.R;

/**
 * 首次启动时在:mini进程中加载第二个dex，完成后保存其摘要并关闭
 */
public class LoadDexActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_load_dex);
        new Thread(new Runnable() {
            @Override
            public void run() {
                MultiDex.install(getApplication());
                ((CreditPersonApplication) getApplication()).saveDexDigest(LoadDexActivity.this);
                finish();
            }
        }).start();
    }

    @Override
    public void onBackPressed() {
    }
}
