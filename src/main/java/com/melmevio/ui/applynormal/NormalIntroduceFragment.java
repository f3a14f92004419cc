package com.melmevio.ui.applynormal;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.melmevio.R;
import com.melmevio.ui.BaseFragment;

/**
 * 普通模式介绍页，由入口页的banner打开，返回键回到入口页。
 */
public class NormalIntroduceFragment extends BaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.web_normal_introduce, container, false);
    }

    @Override
    protected void createHandler() {
    }

    @Override
    protected String getPageName() {
        return "普通模式介绍页面";
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }
}
