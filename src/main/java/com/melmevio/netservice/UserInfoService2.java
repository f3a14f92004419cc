package com.melmevio.netservice;

import org.xutils.common.Callback;

import com.melmevio.callback.RespCallback;
import com.melmevio.exception.AppException;

/**
 * Describe: 用户服务接口.
 */

public interface UserInfoService2 {
    void queryPagedUserInfo(int page, int pageSize, RespCallback callback);

    /**
     * Returns a Cancelable and delivers the raw response string, unlike the RespCallback methods
     * here.
     */
    Callback.Cancelable getUserInfo(Callback.CommonCallback<String> callback);

    void getUserInfoList(RespCallback callback);

    void getUserInfoByKey(String key, RespCallback callback);

    void getUserAccountInfo(RespCallback callback);

    void getUserBaseInfo(RespCallback callback) throws AppException;

    void getUserLimitInfo(RespCallback callback);
}
