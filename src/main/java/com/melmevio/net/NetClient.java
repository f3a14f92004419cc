package com.melmevio.net;

import com.lidroid.xutils.HttpUtils;

/**
 * 图片上传使用的xUtils2 HTTP客户端及上送的系统类型
 */
public class NetClient {

    private static final NetClient INSTANCE = new NetClient();

    private final HttpUtils httpUtils = new HttpUtils();

    public static NetClient getInstance() {
        return INSTANCE;
    }

    public HttpUtils getHttpUtils() {
        return httpUtils;
    }

    public String getSystem() {
        return ApiParams.getSystem();
    }
}
