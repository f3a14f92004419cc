package com.melmevio.net;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;

/**
 * 网络请求：同步提交Request并解析结果，或异步提交xUtils的参数
 */
public interface NetHelper {

    Object execute(Request request);

    Callback.Cancelable execute(RequestParams params, Callback.CommonCallback<String> callback);

    Callback.Cancelable executeAsync(RequestParams params, Callback.CommonCallback<String> callback);
}
