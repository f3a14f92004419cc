package com.melmevio.util;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * 只允许输入数字。
 */
class DigitFilter implements InputFilter {
    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String kept = source.subSequence(start, end).toString().replaceAll("[^0-9]", "");
        return kept.length() == end - start ? null : kept;
    }
}
