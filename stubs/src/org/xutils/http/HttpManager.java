// Stand-in for xUtils 3: the HTTP client that x.http() returns. It sends real requests through
// HttpURLConnection on the request's executor (or a shared one) and reports to the callback on
// the main looper: GET (to a file when a save path is set), form POST (UTF-8), and multipart POST
// when a parameter is a file or multipart is set. The result is the file when a save path is set,
// else the body text.
package org.xutils.http;

import android.os.Handler;
import android.os.Looper;

import org.xutils.common.Callback;
import org.xutils.common.task.PriorityExecutor;
import org.xutils.common.util.KeyValue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.Executor;

public final class HttpManager {
    private static final Executor DEFAULT_EXECUTOR = new PriorityExecutor(3, true);
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public <T> Callback.Cancelable get(RequestParams params, Callback.CommonCallback<T> callback) {
        return start("GET", params, callback);
    }

    public <T> Callback.Cancelable post(RequestParams params, Callback.CommonCallback<T> callback) {
        return start("POST", params, callback);
    }

    @SuppressWarnings("unchecked")
    private Callback.Cancelable start(String method, RequestParams params, Callback.CommonCallback<?> callback) {
        Task task = new Task(method, params, (Callback.CommonCallback<Object>) callback);
        (params.executor != null ? params.executor : DEFAULT_EXECUTOR).execute(task);
        return task;
    }

    private static final class Task implements Runnable, Callback.Cancelable {
        final String method;
        final RequestParams params;
        final Callback.CommonCallback<Object> callback;
        volatile boolean cancelled;
        volatile HttpURLConnection connection;

        Task(String method, RequestParams params, Callback.CommonCallback<Object> callback) {
            this.method = method;
            this.params = params;
            this.callback = callback;
        }

        @Override
        public void cancel() {
            cancelled = true;
            HttpURLConnection conn = connection;
            if (params.cancelFast && conn != null) {
                conn.disconnect();
            }
        }

        @Override
        public void run() {
            Object result = null;
            Throwable error = null;
            try {
                if (!cancelled) {
                    result = execute();
                }
            } catch (Throwable t) {
                error = t;
            }
            final Object finalResult = result;
            final Throwable finalError = error;
            MAIN.post(new Runnable() {
                @Override
                public void run() {
                    deliver(finalResult, finalError);
                }
            });
        }

        void deliver(Object result, Throwable error) {
            try {
                if (cancelled) {
                    callback.onCancelled(new Callback.CancelledException("cancelled"));
                } else if (error != null) {
                    callback.onError(error, false);
                } else {
                    try {
                        callback.onSuccess(result);
                    } catch (Throwable t) {
                        callback.onError(t, true);
                    }
                }
            } finally {
                callback.onFinished();
            }
        }

        Object execute() throws IOException {
            String url = params.uri;
            if ("GET".equals(method) && !params.bodyParams.isEmpty()) {
                url += (url.contains("?") ? "&" : "?") + formEncode(params.bodyParams);
            }
            HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
            connection = conn;
            try {
                conn.setConnectTimeout(15000);
                conn.setReadTimeout(30000);
                conn.setRequestMethod(method);
                File temp = null;
                long offset = 0;
                if (params.saveFilePath != null) {
                    temp = new File(params.saveFilePath + ".tmp");
                    if (params.autoResume && temp.length() > 0) {
                        offset = temp.length();
                        conn.setRequestProperty("Range", "bytes=" + offset + "-");
                    }
                }
                if ("POST".equals(method)) {
                    writeBody(conn);
                }
                int code = conn.getResponseCode();
                if (code >= 300) {
                    if (code == 416 && temp != null) {
                        temp.delete();
                    }
                    InputStream err = conn.getErrorStream();
                    throw new IOException("HTTP " + code + " " + url
                            + (err == null ? "" : ": " + readText(err, conn)));
                }
                if (temp == null) {
                    return readText(conn.getInputStream(), conn);
                }
                return download(conn, temp, code == 206 ? offset : 0);
            } finally {
                conn.disconnect();
            }
        }

        private void writeBody(HttpURLConnection conn) throws IOException {
            conn.setDoOutput(true);
            boolean multipart = params.multipart;
            for (KeyValue kv : params.bodyParams) {
                multipart |= kv.value instanceof File;
            }
            if (!multipart) {
                byte[] body = formEncode(params.bodyParams).getBytes("UTF-8");
                conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
                conn.setFixedLengthStreamingMode(body.length);
                OutputStream out = conn.getOutputStream();
                out.write(body);
                out.close();
                return;
            }
            String boundary = "----" + UUID.randomUUID().toString().replace("-", "");
            conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
            OutputStream out = conn.getOutputStream();
            for (KeyValue kv : params.bodyParams) {
                StringBuilder head = new StringBuilder("--").append(boundary).append("\r\n")
                        .append("Content-Disposition: form-data; name=\"").append(kv.key).append('"');
                if (kv.value instanceof File) {
                    File file = (File) kv.value;
                    String type = URLConnection.guessContentTypeFromName(file.getName());
                    head.append("; filename=\"").append(file.getName()).append("\"\r\n")
                            .append("Content-Type: ")
                            .append(type == null ? "application/octet-stream" : type)
                            .append("\r\n\r\n");
                    out.write(head.toString().getBytes("UTF-8"));
                    InputStream in = new FileInputStream(file);
                    try {
                        copy(in, out);
                    } finally {
                        in.close();
                    }
                } else {
                    head.append("\r\n\r\n").append(kv.value == null ? "" : kv.getValueStr());
                    out.write(head.toString().getBytes("UTF-8"));
                }
                out.write("\r\n".getBytes("UTF-8"));
            }
            out.write(("--" + boundary + "--\r\n").getBytes("UTF-8"));
            out.close();
        }

        private File download(HttpURLConnection conn, File temp, long offset) throws IOException {
            File parent = temp.getParentFile();
            if (parent != null) {
                parent.mkdirs();
            }
            long length = conn.getContentLengthLong();
            long total = length < 0 ? -1 : offset + length;
            long current = offset;
            long lastReport = 0;
            InputStream in = conn.getInputStream();
            OutputStream out = new FileOutputStream(temp, offset > 0);
            try {
                byte[] buf = new byte[8192];
                int n;
                while ((n = in.read(buf)) != -1) {
                    if (cancelled) {
                        throw new Callback.CancelledException("cancelled");
                    }
                    out.write(buf, 0, n);
                    current += n;
                    long now = System.currentTimeMillis();
                    if (now - lastReport >= 300) {
                        lastReport = now;
                        reportLoading(total, current);
                    }
                }
            } finally {
                out.close();
                in.close();
            }
            reportLoading(total, current);
            File target = new File(params.saveFilePath);
            if (target.exists() && !target.delete()) {
                throw new IOException("cannot replace " + target);
            }
            if (!temp.renameTo(target)) {
                throw new IOException("cannot move " + temp + " to " + target);
            }
            return target;
        }

        private void reportLoading(final long total, final long current) {
            if (!(callback instanceof Callback.ProgressCallback)) {
                return;
            }
            MAIN.post(new Runnable() {
                @Override
                public void run() {
                    if (!cancelled) {
                        ((Callback.ProgressCallback<Object>) callback).onLoading(total, current, true);
                    }
                }
            });
        }
    }

    private static String formEncode(List<KeyValue> list) throws IOException {
        StringBuilder sb = new StringBuilder();
        for (KeyValue kv : list) {
            if (sb.length() > 0) {
                sb.append('&');
            }
            sb.append(URLEncoder.encode(kv.key, "UTF-8")).append('=')
                    .append(URLEncoder.encode(kv.value == null ? "" : kv.getValueStr(), "UTF-8"));
        }
        return sb.toString();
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
            copy(in, bytes);
        } finally {
            in.close();
        }
        return bytes.toString(charset);
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) != -1) {
            out.write(buf, 0, n);
        }
    }
}
