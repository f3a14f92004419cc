// Part of stubs/server, the stand-in for the lender's servers (which can't be had).
// Log: one line per event on stdout; start.sh sends stdout to target/server/server.log.
package server;

import java.time.LocalTime;
import java.time.format.DateTimeFormatter;

final class Log {
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("HH:mm:ss.SSS");

    private Log() {
    }

    static synchronized void info(String format, Object... args) {
        System.out.println(LocalTime.now().format(TIME) + " " + (args.length == 0 ? format : String.format(format, args)));
        System.out.flush();
    }

    static synchronized void error(String what, Throwable t) {
        info("ERROR %s: %s", what, t);
        t.printStackTrace(System.out);
        System.out.flush();
    }

    /** A code the real servers would send by SMS or mail: testers read it here. */
    static void code(String channel, String target, String purpose, String code) {
        info("*** %s CODE to %s (%s): %s", channel, target, purpose, code);
    }
}
