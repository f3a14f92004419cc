package com.melmevio.util;

import android.text.TextUtils;

/**
 * 身份证号校验
 */
public class IdCardUtil {

    private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final String CHECK_CODES = "10X98765432";

    /**
     * 返回空串表示通过，"dataEmpty"表示未填写，其余为提示文字。18位号码还校验末位校验码（x与X均可）。
     */
    public static String validate(String idCard) {
        if (TextUtils.isEmpty(idCard) || idCard.trim().length() == 0) {
            return "dataEmpty";
        }
        String id = idCard.trim().toUpperCase();
        if (id.matches("\\d{15}")) {
            return "";
        }
        if (!id.matches("\\d{17}[\\dX]")) {
            return "请输入正确的身份证号码";
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (id.charAt(i) - '0') * WEIGHTS[i];
        }
        return CHECK_CODES.charAt(sum % 11) == id.charAt(17) ? "" : "请输入正确的身份证号码";
    }
}
