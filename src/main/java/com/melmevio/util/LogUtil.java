/*
 * Every method body is empty, so calls run but discard their tag and message without producing
 * output.
 */
package com.melmevio.util;

/**
 * 日志输出已关闭，各方法均为空操作
 */
public class LogUtil {

    public static void logMessage(String message) {
    }

    public static void logTagged(String tag, String message) {
    }

    public static void logWarning(String tag, String message) {
    }

    public static void logError(String tag, String message) {
    }

}
