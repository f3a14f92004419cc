package com.melmevio.ui.repayment;

import android.os.Bundle;

import com.melmevio.ui.BasicActivity;
import com.melmevio.util.UiUtil;

/**
 * 还款页面基类：页面建好(initViews、initListeners、initData)之后调用refreshView按数据刷新；
 * goBack关闭页面并播放返回动画。
 */
public abstract class BaseRepayActivity extends BasicActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        refreshView();
    }

    protected abstract void refreshView();

    protected void goBack() {
        finish();
        UiUtil.pushRightTransition(this);
    }
}
