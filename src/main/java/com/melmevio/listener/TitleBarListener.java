package com.melmevio.listener;

/**
 * 标题栏按钮的回调：左边返回，右边操作
 */
public interface TitleBarListener {
    void onBack();

    void onAction();
}
