package com.melmevio.listener;

/**
 * 身份证信息提交结果的观察者
 */
public interface ObserverCallback {
    void onSuccess();

    void onFailure();
}
