// Part of stubs/server, the stand-in for the lender's servers (which can't be had).
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

/** The one Gson the server writes and reads JSON with (null fields are left out). */
final class Json {
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private Json() {
    }
}
