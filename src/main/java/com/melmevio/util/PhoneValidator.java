package com.melmevio.util;

import android.text.TextUtils;

/**
 * 手机号与数字格式判断
 */
public class PhoneValidator {

    /**
     * 11位、以1开头的手机号（忽略空格）
     */
    public static boolean isValidPhone(String phone) {
        return !TextUtils.isEmpty(phone) && phone.replace(" ", "").matches("1[3-9]\\d{9}");
    }

    /**
     * 非空且只由数字组成
     */
    public static boolean isValid(String text) {
        return !TextUtils.isEmpty(text) && text.matches("\\d+");
    }
}
