package com.melmevio.ui.hpf;

import android.text.Editable;
import android.text.TextWatcher;

import com.melmevio.ui.adapter.EmailSuggestAdapter;

class EmailSuggestWatcher implements TextWatcher {

    final ApplyStepSixFragment fragment;
    final EmailSuggestAdapter adapter;

    EmailSuggestWatcher(ApplyStepSixFragment applyStepSixFragment, EmailSuggestAdapter emailSuggestAdapter) {
        this.fragment = applyStepSixFragment;
        this.adapter = emailSuggestAdapter;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        final String content = s.toString();

        // Clearing and notifying first means any text without '@' ends with an empty list.
        adapter.suggestions.clear();
        adapter.notifyDataSetChanged();

        if (content.contains("@")) {
            for (int i = 0; i < fragment.emailSuffixes.length; i++) {
                // indexOf finds the first '@'. "a@b@c" compares "@b@c", which matches no suffix,
                // so no suggestions appear.
                if (fragment.emailSuffixes[i].contains(content.substring(content.indexOf("@")))) {
                    adapter.suggestions.add(content.substring(0, content.indexOf("@")) + fragment.emailSuffixes[i]);
                }
            }
            adapter.notifyDataSetChanged(); // 刷新数据
            // Opens the dropdown directly, whatever the threshold is, even when no suffix matched.
            fragment.emailInput.showDropDown();
        }
    }
}
