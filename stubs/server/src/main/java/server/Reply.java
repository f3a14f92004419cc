// Part of stubs/server, the stand-in for the lender's servers (which can't be had).
package server;

import java.nio.charset.StandardCharsets;

/** What a handler answers: HTTP status, content type and body. */
final class Reply {
    final int status;
    final String contentType;
    final byte[] body;

    private Reply(int status, String contentType, byte[] body) {
        this.status = status;
        this.contentType = contentType;
        this.body = body;
    }

    static Reply json(Object value) {
        return of(200, "application/json;charset=UTF-8", Json.GSON.toJson(value).getBytes(StandardCharsets.UTF_8));
    }

    static Reply text(String text) {
        return of(200, "text/plain;charset=UTF-8", text.getBytes(StandardCharsets.UTF_8));
    }

    static Reply html(String html) {
        return of(200, "text/html;charset=UTF-8", html.getBytes(StandardCharsets.UTF_8));
    }

    static Reply of(int status, String contentType, byte[] body) {
        return new Reply(status, contentType, body);
    }

    static Reply error(int status, String text) {
        return of(status, "text/plain;charset=UTF-8", text.getBytes(StandardCharsets.UTF_8));
    }

    /** The body for the log: text as is (shortened), binary as its size. */
    String preview() {
        if (!contentType.startsWith("text/") && !contentType.startsWith("application/json")) {
            return "<" + body.length + " bytes " + contentType + ">";
        }
        String s = new String(body, StandardCharsets.UTF_8);
        return s.length() > 600 ? s.substring(0, 600) + "...(" + s.length() + " chars)" : s;
    }
}
