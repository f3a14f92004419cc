package com.melmevio.util;

import android.util.Base64;

import java.security.MessageDigest;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * 账号、手机号和密码提交前的加密：AES，密钥取自应用密钥串的SHA-256，密文以Base64提交
 */
public class CryptoUtil2 {

    private static final String APP_KEY = "<APP_CRYPTO_KEY>";

    public static String encrypt(String text) {
        try {
            byte[] key = Arrays.copyOf(MessageDigest.getInstance("SHA-256").digest(APP_KEY.getBytes("UTF-8")), 16);
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"));
            return Base64.encodeToString(cipher.doFinal(text.getBytes("UTF-8")), Base64.NO_WRAP);
        } catch (Exception e) {
            return null;
        }
    }
}
