// Stand-in for xUtils 2: sends real requests through HttpURLConnection on a background thread:
// a form POST (UTF-8), or a multipart POST when a parameter is a file. The callback hears, on the
// main looper, onStart, onLoading while the body goes out, then onSuccess with the body text or
// onFailure.
package com.lidroid.xutils;

import android.os.Handler;
import android.os.Looper;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public class HttpUtils {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final ExecutorService EXECUTOR = Executors.newFixedThreadPool(3, new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread t = new Thread(r, "xutils2-http");
            t.setDaemon(true);
            return t;
        }
    });

    public <T> void send(final HttpMethod method, final String url, final RequestParams params,
            final RequestCallBack<T> callBack) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                callBack.onStart();
            }
        });
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                request(method, url, params, callBack);
            }
        });
    }

    @SuppressWarnings("unchecked")
    private <T> void request(HttpMethod method, String url, RequestParams params, final RequestCallBack<T> callBack) {
        HttpException failure;
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
            try {
                conn.setConnectTimeout(15000);
                conn.setReadTimeout(30000);
                conn.setRequestMethod(method.name());
                writeBody(conn, params, callBack);
                final int code = conn.getResponseCode();
                InputStream in = code >= 400 ? conn.getErrorStream() : conn.getInputStream();
                final String body = in == null ? "" : readText(in, conn);
                if (code < 300) {
                    MAIN.post(new Runnable() {
                        @Override
                        public void run() {
                            callBack.onSuccess(new ResponseInfo<T>((T) body, code));
                        }
                    });
                    return;
                }
                failure = new HttpException(code, "HTTP " + code + " " + url + ": " + body);
            } finally {
                conn.disconnect();
            }
        } catch (IOException e) {
            failure = new HttpException(0, e.toString());
            failure.initCause(e);
        }
        final HttpException error = failure;
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                callBack.onFailure(error, error.getMessage());
            }
        });
    }

    /** The body is a list of pieces, byte[] or File, so that its length is known before sending. */
    private static void writeBody(HttpURLConnection conn, RequestParams params, final RequestCallBack<?> callBack)
            throws IOException {
        List<Object> pieces = new ArrayList<Object>();
        boolean multipart = false;
        for (Map.Entry<String, Object> e : params.getBodyParams()) {
            multipart |= e.getValue() instanceof File;
        }
        if (multipart) {
            String boundary = "----" + UUID.randomUUID().toString().replace("-", "");
            conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
            for (Map.Entry<String, Object> e : params.getBodyParams()) {
                StringBuilder head = new StringBuilder("--").append(boundary).append("\r\n")
                        .append("Content-Disposition: form-data; name=\"").append(e.getKey()).append('"');
                if (e.getValue() instanceof File) {
                    File file = (File) e.getValue();
                    String type = URLConnection.guessContentTypeFromName(file.getName());
                    head.append("; filename=\"").append(file.getName()).append("\"\r\n")
                            .append("Content-Type: ")
                            .append(type == null ? "application/octet-stream" : type)
                            .append("\r\n\r\n");
                    pieces.add(head.toString().getBytes("UTF-8"));
                    pieces.add(file);
                } else {
                    head.append("\r\n\r\n").append(e.getValue() == null ? "" : e.getValue());
                    pieces.add(head.toString().getBytes("UTF-8"));
                }
                pieces.add("\r\n".getBytes("UTF-8"));
            }
            pieces.add(("--" + boundary + "--\r\n").getBytes("UTF-8"));
        } else {
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            StringBuilder form = new StringBuilder();
            for (Map.Entry<String, Object> e : params.getBodyParams()) {
                if (form.length() > 0) {
                    form.append('&');
                }
                form.append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(e.getValue() == null ? "" : (String) e.getValue(), "UTF-8"));
            }
            pieces.add(form.toString().getBytes("UTF-8"));
        }

        long total = 0;
        for (Object piece : pieces) {
            total += piece instanceof File ? ((File) piece).length() : ((byte[]) piece).length;
        }
        conn.setDoOutput(true);
        conn.setFixedLengthStreamingMode(total);
        OutputStream out = conn.getOutputStream();
        long current = 0;
        long lastReport = 0;
        byte[] buf = new byte[8192];
        for (Object piece : pieces) {
            InputStream in = piece instanceof File
                    ? new FileInputStream((File) piece)
                    : new ByteArrayInputStream((byte[]) piece);
            try {
                int n;
                while ((n = in.read(buf)) != -1) {
                    out.write(buf, 0, n);
                    current += n;
                    long now = System.currentTimeMillis();
                    if (now - lastReport >= 300 || current == total) {
                        lastReport = now;
                        final long t = total;
                        final long c = current;
                        MAIN.post(new Runnable() {
                            @Override
                            public void run() {
                                callBack.onLoading(t, c, true);
                            }
                        });
                    }
                }
            } finally {
                in.close();
            }
        }
        out.close();
    }

    private static String readText(InputStream in, URLConnection conn) throws IOException {
        String charset = "UTF-8";
        String type = conn.getContentType();
        if (type != null && type.toLowerCase().contains("charset=")) {
            charset = type.substring(type.toLowerCase().indexOf("charset=") + 8).split(";")[0]
                    .replace("\"", "").trim();
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try {
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) != -1) {
                bytes.write(buf, 0, n);
            }
        } finally {
            in.close();
        }
        return bytes.toString(charset);
    }
}
