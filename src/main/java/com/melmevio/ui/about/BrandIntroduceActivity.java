/*
 * Static brand introduction page: onCreate shows its layout, binds the shared header to it and
 * sets the title from a string resource.
 */
package com.melmevio.ui.about;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.melmevio.R;
import com.melmevio.ui.BasicActivity;

public class BrandIntroduceActivity extends BasicActivity {

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.brandintroduce;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflates the layout again here and binds its header.
        View mainView = LayoutInflater.from(this).inflate(R.layout.brandintroduce, null);
        setContentView(mainView);
        initHeadViews(mainView);
        setTitle(R.string.brand_introduce);
    }
}
