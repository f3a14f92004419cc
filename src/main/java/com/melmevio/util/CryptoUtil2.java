package com.melmevio.util;

/**
 * 账号、手机号和密码提交前的加密：CryptoUtil的方案，使用应用密钥串
 */
public class CryptoUtil2 {

    private static final String APP_KEY = "<APP_CRYPTO_KEY>";

    public static String encrypt(String text) {
        try {
            return CryptoUtil.encrypt(text, APP_KEY);
        } catch (Exception e) {
            return null;
        }
    }
}
