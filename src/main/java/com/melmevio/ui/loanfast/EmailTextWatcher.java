package com.melmevio.ui.loanfast;

import android.text.Editable;
import android.text.TextWatcher;

import com.melmevio.ui.adapter.EmailSuggestAdapter;

/**
 * Once an "@" is typed, suggests the name with each known suffix that matches what follows it.
 */
class EmailTextWatcher implements TextWatcher {
    final EmailFragment fragment;
    final EmailSuggestAdapter adapter;

    EmailTextWatcher(EmailFragment fragment, EmailSuggestAdapter adapter) {
        this.fragment = fragment;
        this.adapter = adapter;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        String content = s.toString();
        adapter.suggestions.clear();
        if (content.contains("@")) {
            for (int i = 0; i < fragment.emailSuffixes.length; i++) {
                if (fragment.emailSuffixes[i].contains(content.substring(content.indexOf("@")))) {
                    adapter.suggestions.add(content.substring(0, content.indexOf("@")) + fragment.emailSuffixes[i]);
                }
            }
        }
        adapter.notifyDataSetChanged();
    }
}
