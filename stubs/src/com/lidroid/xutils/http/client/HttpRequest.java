// Stand-in for xUtils 2: holds the HTTP method type that HttpUtils.send takes.
package com.lidroid.xutils.http.client;

public final class HttpRequest {
    private HttpRequest() {
    }

    public enum HttpMethod {
        POST
    }
}
