package com.melmevio.util;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.InputStream;
import java.security.MessageDigest;

/**
 * 读取assets中的文本，以及字符串和文件内容的MD5摘要
 */
public class FileReader2 {

    public static String readAsset(Context context, String name) {
        try {
            return new String(readAll(context.getAssets().open(name)), "UTF-8");
        } catch (Exception e) {
            return null;
        }
    }

    public static String readTextFile(Context context, String name) {
        return readAsset(context, name);
    }

    /**
     * 字符串的MD5摘要
     */
    public static String readContent(String text) {
        try {
            return md5(text.getBytes("UTF-8"));
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 文件内容的MD5摘要，读取失败时为空串
     */
    public static String getFileTag(String path) {
        try {
            return md5(readAll(new FileInputStream(path)));
        } catch (Exception e) {
            return "";
        }
    }

    private static byte[] readAll(InputStream in) throws Exception {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) != -1;) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        } finally {
            in.close();
        }
    }

    private static String md5(byte[] data) throws Exception {
        StringBuilder hex = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest(data)) {
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }
}
