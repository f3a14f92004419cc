// Stand-in for the channel reader library that DeviceInfo calls in obfuscated form: reads the
// channel from a marker entry "META-INF/<prefix>_<channel>" of the installed APK.
package com.a.a.a;

import android.content.Context;

import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class a {

    public static String a(Context context, String prefix, String defaultChannel) {
        String marker = "META-INF/" + prefix + "_";
        try (ZipFile apk = new ZipFile(context.getApplicationInfo().sourceDir)) {
            for (Enumeration<? extends ZipEntry> entries = apk.entries(); entries.hasMoreElements();) {
                String name = entries.nextElement().getName();
                if (name.startsWith(marker)) {
                    return name.substring(marker.length());
                }
            }
        } catch (Exception e) {
            // no readable APK: the default channel
        }
        return defaultChannel;
    }
}
