// Part of stubs/server, the stand-in for the lender's servers (which can't be had).
// PhoneDataApi: the phone's data that the app's CreditInfoUploader sends, the call log
// (/phone/uploadCallLog, parameter callLog) and the installed apps (/phone/uploadAppList, parameter
// apps), each a JSON array, with the token (BaseRespNew). The app's code names no address for
// them: these are the stand-in's own. Each user's latest lists are kept.
package server;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

final class PhoneDataApi {
    /** user -> "callLog" / "apps" -> the entries the app sent last. */
    private static final Map<String, Map<String, List<?>>> sent = new ConcurrentHashMap<>();

    private PhoneDataApi() {
    }

    static void register(Routes routes, State state) {
        routes.add("/phone/uploadCallLog", req -> keep(req, state, "callLog"));
        routes.add("/phone/uploadAppList", req -> keep(req, state, "apps"));
    }

    private static Reply keep(Req req, State state, String key) {
        String token = req.param("token", "");
        if (token.isEmpty()) {
            return Resp.bizError("10001", "请先登录");
        }
        List<?> entries = Json.GSON.fromJson(req.param(key, "[]"), List.class);
        String user = state.tokens.getOrDefault(token, token);
        sent.computeIfAbsent(user, k -> new ConcurrentHashMap<>()).put(key, entries);
        Log.info("phone data: %d entries of %s kept for %s", entries.size(), key, user);
        return Resp.ok(Map.of("count", entries.size()));
    }
}
