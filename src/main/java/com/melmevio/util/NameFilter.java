package com.melmevio.util;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * 账号、验证码：只允许输入字母、数字和邮箱符号。
 */
class NameFilter implements InputFilter {
    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String kept = source.subSequence(start, end).toString().replaceAll("[^A-Za-z0-9@._-]", "");
        return kept.length() == end - start ? null : kept;
    }
}
