/*
 * Tracks a group of text fields and tells a listener whether all of them hold non-blank text. One
 * watcher instance is attached to every view passed to addView, so an edit in any of them
 * re-checks the whole group. The listener is called with the result after every edit, even when
 * the result hasn't changed since the last call.
 */
package com.melmevio.util;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class FilledFormWatcher implements TextWatcher {
    private OnFilledStateListener listener;
    private List<TextView> views;

    public FilledFormWatcher(OnFilledStateListener listener) {
        this.listener = listener;
    }

    /**
     * The list is created on the first call, and until then notifyFilledState reports false. Views
     * can only be added, never removed.
     */
    public void addView(TextView view) {
        if (views == null) {
            views = new ArrayList<TextView>();
        }

        view.addTextChangedListener(this);
        views.add(view);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Runs after each edit to any registered view and checks all the views, not just the one
        // that was edited.
        notifyFilledState();
    }

    /**
     * Reports true only when at least one view is registered and every view has non-blank text.
     */
    public void notifyFilledState() {
        boolean isFilled = false;

        if (views != null && views.size() > 0) {
            isFilled = true;

            Iterator<TextView> iterator = views.iterator();
            while (iterator.hasNext()) {
                // trim() makes whitespace-only text count as empty, so "  " leaves the form
                // unfilled. The loop stops at the first empty view.
                if (TextUtils.isEmpty(iterator.next().getText().toString().trim())) {
                    isFilled = false;
                    break;
                }
            }
        } else {
            isFilled = false;
        }

        if (listener != null) {
            listener.onFilledStateChanged(isFilled);
        }
    }
}
