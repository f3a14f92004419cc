// Stand-in for MobTools' log class, called by its obfuscated name as c.a(); it does nothing.
package com.mob.tools.log;

public class c {
    public static void a() {
    }
}
