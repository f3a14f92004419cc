package com.melmevio.ui.hpf;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Password fields: no whitespace, and at most maxLength characters in all (minLength is what the
 * field's check on submit asks for).
 */
class LimitingPasswordInputFilter implements InputFilter {
    final ApplyInputFragment fragment;
    final int minLength;
    final int maxLength;

    LimitingPasswordInputFilter(ApplyInputFragment fragment, int minLength, int maxLength) {
        this.fragment = fragment;
        this.minLength = minLength;
        this.maxLength = maxLength;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String text = source.subSequence(start, end).toString();
        String kept = text.replaceAll("\\s", "");
        int room = maxLength - (dest.length() - (dend - dstart));
        if (kept.length() > room) {
            kept = kept.substring(0, Math.max(0, room));
        }
        return kept.equals(text) ? null : kept;
    }
}
