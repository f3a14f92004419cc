package com.melmevio.util;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * 去掉汉字、字母、数字和·以外的符号。
 */
class UrlFilter implements InputFilter {
    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String kept = source.subSequence(start, end).toString().replaceAll("[^A-Za-z0-9\\u4e00-\\u9fa5·]", "");
        return kept.length() == end - start ? null : kept;
    }
}
