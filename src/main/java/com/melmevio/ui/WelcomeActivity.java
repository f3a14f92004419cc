package com.melmevio.ui;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.melmevio.R;
import com.melmevio.app.AppController;
import com.melmevio.app.DeviceInfo;
import com.melmevio.app.store.PreferenceStore;

/**
 * 新安装或新版本首次启动时的欢迎页，最后一页进入首页
 */
public class WelcomeActivity extends Activity {

    private static final int[] PAGES = { R.layout.welcome_vp_body1, R.layout.welcome_vp_body2,
            R.layout.welcome_vp_body3, R.layout.welcome_vp_body4, R.layout.welcome_vp_body5 };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.welcome);
        ViewPager pager = (ViewPager) findViewById(R.id.welcome_pager);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return PAGES.length;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View page = getLayoutInflater().inflate(PAGES[position], container, false);
                View start = page.findViewById(R.id.welcome_start);
                if (start != null) {
                    start.setOnClickListener(v -> enterHome());
                }
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
    }

    void enterHome() {
        PreferenceStore.getInstance(this).saveVersionName(DeviceInfo.getVersionName(this));
        AppController.getInstance().setActivity(this);
        AppController.getInstance().launchHome();
        finish();
    }
}
