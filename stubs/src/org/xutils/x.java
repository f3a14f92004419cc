// Stand-in for xUtils 3: the entry point. init and the debug switch only log; http() gives the
// HTTP client.
package org.xutils;

import android.app.Application;
import android.util.Log;

import org.xutils.http.HttpManager;

public final class x {
    private static final HttpManager HTTP = new HttpManager();

    private x() {
    }

    public static HttpManager http() {
        return HTTP;
    }

    public static class Ext {
        public static void init(Application app) {
            Log.d("xUtils", "init " + app.getPackageName());
        }

        public static void setDebug(boolean debug) {
            Log.d("xUtils", "setDebug " + debug);
        }
    }
}
