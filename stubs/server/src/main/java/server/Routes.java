// Part of stubs/server, the stand-in for the lender's servers (which can't be had).
package server;

import java.util.Map;
import java.util.TreeMap;

/**
 * The registry: URL path -> handler. Every host of stubs/hosts reaches this one server and no two
 * hosts of the app share a path with different meanings, so the path alone picks the handler
 * (a handler that must tell hosts apart reads {@link Req#host}). Each area registers its paths in its
 * own class ({@code XxxApi.register(routes, state)}), called from {@link Main}.
 */
final class Routes {
    private final Map<String, Handler> byPath = new TreeMap<>();

    synchronized void add(String path, Handler handler) {
        if (byPath.putIfAbsent(path, handler) != null) {
            throw new IllegalStateException("two handlers for " + path);
        }
    }

    synchronized Handler find(String path) {
        return byPath.get(path);
    }

    synchronized int size() {
        return byPath.size();
    }
}
