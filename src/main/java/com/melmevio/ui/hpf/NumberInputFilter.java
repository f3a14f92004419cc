package com.melmevio.ui.hpf;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Account fields without a length limit: only digits are kept.
 */
class NumberInputFilter implements InputFilter {
    final ApplyInputFragment fragment;

    NumberInputFilter(ApplyInputFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String text = source.subSequence(start, end).toString();
        String kept = text.replaceAll("[^0-9]", "");
        return kept.equals(text) ? null : kept;
    }
}
