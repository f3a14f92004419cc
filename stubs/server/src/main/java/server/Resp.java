// Part of stubs/server, the stand-in for the lender's servers (which can't be had).
// Resp: the two JSON envelopes the app parses every answer into (its entity.base classes).
package server;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The app's two response bases (src/main/java/com/melmevio/entity/base):
 * <ul>
 * <li>{@code BaseResp} (older "api.*" interfaces): {@code {"status":200,"message":"...","data":...}};
 * success is status 200, anything else is an error the app shows by its message.</li>
 * <li>{@code BaseRespNew extends BaseResp} (newer "app.*" interfaces):
 * {@code {"status":0,"message":"","errorcode":"","errormsg":"","berrorcode":"","berrormsg":"","data":...}};
 * status 0 is success, 1 a business error (the app shows berrorcode/berrormsg), anything else a
 * system error (errorcode/errormsg).</li>
 * </ul>
 * "data" is whatever the response class's data field holds (its Java field names are the JSON names);
 * it is left out when null.
 */
final class Resp {
    private Resp() {
    }

    // ---- BaseResp ----

    static Reply ok200(String message, Object data) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("status", 200);
        m.put("message", message);
        if (data != null) {
            m.put("data", data);
        }
        return Reply.json(m);
    }

    static Reply fail(int status, String message) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("status", status);
        m.put("message", message);
        return Reply.json(m);
    }

    // ---- BaseRespNew ----

    static Reply ok(Object data) {
        return newShape(0, "", "", "", "", data);
    }

    /** status 1: a business error (berrorcode/berrormsg), e.g. a wrong code or an unknown account. */
    static Reply bizError(String code, String message) {
        return newShape(1, "", "", code, message, null);
    }

    /** status 2: a system error (errorcode/errormsg). */
    static Reply sysError(String code, String message) {
        return newShape(2, code, message, "", "", null);
    }

    private static Reply newShape(int status, String errorcode, String errormsg, String berrorcode,
            String berrormsg, Object data) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("status", status);
        m.put("message", !berrormsg.isEmpty() ? berrormsg : errormsg);
        m.put("errorcode", errorcode);
        m.put("errormsg", errormsg);
        m.put("berrorcode", berrorcode);
        m.put("berrormsg", berrormsg);
        if (data != null) {
            m.put("data", data);
        }
        return Reply.json(m);
    }
}
