package com.melmevio.ui.hpf;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Password fields without a length limit: whitespace is dropped from what is typed.
 */
class NoWhitespaceTrimInputFilter implements InputFilter {
    final ApplyInputFragment fragment;

    NoWhitespaceTrimInputFilter(ApplyInputFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String text = source.subSequence(start, end).toString();
        String kept = text.replaceAll("\\s", "");
        return kept.equals(text) ? null : kept;
    }
}
