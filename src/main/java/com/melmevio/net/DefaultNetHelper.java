package com.melmevio.net;

import com.google.gson.Gson;
import com.melmevio.util.LogUtil;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.common.util.KeyValue;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 以表单POST提交请求参数，返回的JSON用Gson解析为请求指定的类；请求失败时返回null
 */
public class DefaultNetHelper implements NetHelper {

    private static final int TIMEOUT = 15 * 1000;

    @Override
    public Object execute(Request request) {
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(request.getUrl()).openConnection();
            conn.setConnectTimeout(TIMEOUT);
            conn.setReadTimeout(TIMEOUT);
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            OutputStream out = conn.getOutputStream();
            out.write(formBody(request).getBytes("UTF-8"));
            out.close();
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                LogUtil.logError("DefaultNetHelper", request.getUrl() + " HTTP " + conn.getResponseCode());
                return null;
            }
            InputStream in = conn.getInputStream();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) != -1;) {
                body.write(buffer, 0, n);
            }
            in.close();
            return new Gson().fromJson(body.toString("UTF-8"), request.getR_calzz());
        } catch (Exception e) {
            LogUtil.logError("DefaultNetHelper", request.getUrl() + " " + e);
            return null;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    private static String formBody(Request request) throws Exception {
        StringBuilder body = new StringBuilder();
        List<?> params = (List<?>) request.getParameter("AjaxParams");
        if (params != null) {
            for (Object item : params) {
                KeyValue param = (KeyValue) item;
                if (body.length() > 0) {
                    body.append('&');
                }
                body.append(URLEncoder.encode(param.key, "UTF-8")).append('=')
                        .append(URLEncoder.encode(param.getValueStr() == null ? "" : param.getValueStr(), "UTF-8"));
            }
        }
        return body.toString();
    }

    @Override
    public Callback.Cancelable execute(RequestParams params, Callback.CommonCallback<String> callback) {
        return x.http().post(params, callback);
    }

    @Override
    public Callback.Cancelable executeAsync(RequestParams params, Callback.CommonCallback<String> callback) {
        return x.http().post(params, callback);
    }
}
