package com.melmevio.util;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * 去掉汉字。
 */
class ChineseFilter implements InputFilter {
    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String kept = source.subSequence(start, end).toString().replaceAll("[\\u4e00-\\u9fa5]", "");
        return kept.length() == end - start ? null : kept;
    }
}
