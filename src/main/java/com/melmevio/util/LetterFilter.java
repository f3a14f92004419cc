package com.melmevio.util;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * 去掉字母。
 */
class LetterFilter implements InputFilter {
    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String kept = source.subSequence(start, end).toString().replaceAll("[A-Za-z]", "");
        return kept.length() == end - start ? null : kept;
    }
}
