package com.melmevio.util;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * 去掉空白字符。
 */
class SpaceFilter implements InputFilter {
    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String kept = source.subSequence(start, end).toString().replaceAll("\\s", "");
        return kept.length() == end - start ? null : kept;
    }
}
