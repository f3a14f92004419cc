package com.melmevio.net;

import org.xutils.http.RequestParams;

/**
 * 异步接口(xUtils)的请求参数：按地址生成参数，以及随请求上送的系统类型
 */
public class ApiParams {

    private static final ApiParams INSTANCE = new ApiParams();

    public static ApiParams getInstance() {
        return INSTANCE;
    }

    public RequestParams buildParams(String url) {
        return new RequestParams(url);
    }

    public static String getSystem() {
        return "android";
    }
}
