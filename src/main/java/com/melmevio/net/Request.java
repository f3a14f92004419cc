package com.melmevio.net;

import java.util.HashMap;
import java.util.Map;

/**
 * 一次同步请求：地址、参数和返回数据要解析成的类
 */
public class Request {

    private String url;
    private final Map<String, Object> parameters = new HashMap<String, Object>();
    private Class<?> r_calzz;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void addParameter(String name, Object value) {
        parameters.put(name, value);
    }

    public Object getParameter(String name) {
        return parameters.get(name);
    }

    public Class<?> getR_calzz() {
        return r_calzz;
    }

    public void setR_calzz(Class<?> r_calzz) {
        this.r_calzz = r_calzz;
    }
}
