package com.melmevio.service;

import android.text.TextUtils;

import com.melmevio.CreditPersonApplication;
import com.melmevio.callback.RespCallback;
import com.melmevio.entity.AccountInfo;
import com.melmevio.netservice.AccountApiImpl;

/**
 * 后台服务入口：首页启动时用保存的账号自动登录
 */
public class ServiceManager {

    private static final ServiceManager instance = new ServiceManager();

    public static ServiceManager getInstance() {
        return instance;
    }

    /**
     * 用保存的长期令牌换取新的登录令牌；没有保存的账号时直接回调，不发请求
     */
    public void autoLogin(final RespCallback callback) {
        final AccountInfo info = CreditPersonApplication.getInstance().getAccountInfo();
        if (info == null || TextUtils.isEmpty(info.getExpiredToken())) {
            callback.onValues("", "");
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                new AccountApiImpl().exchangeToken(info.getExpiredToken(), callback);
            }
        }).start();
    }
}
