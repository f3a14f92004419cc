package com.melmevio.util;

import android.content.Context;
import android.text.TextUtils;

/**
 * 银行卡号、手机号的掩码显示与银行限额的显示
 */
public class MaskUtils {

    /**
     * 只显示卡号后四位，例如"**** **** **** 2233"
     */
    public static String maskCardNumber(Context context, String cardNumber) {
        if (TextUtils.isEmpty(cardNumber)) {
            return "";
        }
        String number = cardNumber.replace(" ", "");
        return "**** **** **** " + number.substring(Math.max(0, number.length() - 4));
    }

    /**
     * 隐藏手机号中间四位，例如"138****1234"
     */
    public static String maskPhone(String phone) {
        if (TextUtils.isEmpty(phone) || phone.length() < 11) {
            return phone;
        }
        return phone.substring(0, 3) + "****" + phone.substring(phone.length() - 4);
    }

    /**
     * 整万的限额显示为"5万元"，其余显示为"1,500.00元"
     */
    public static String formatLimit(Double limit) {
        if (limit >= 10000 && limit % 10000 == 0) {
            return (long) (limit / 10000) + "万元";
        }
        return AppUtils.formatAmount(String.valueOf(limit)) + "元";
    }
}
