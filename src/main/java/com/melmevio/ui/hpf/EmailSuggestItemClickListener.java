/*
 * When a suggestion is picked, clears focus from the fragment's email field and hides the soft
 * keyboard if an input method is active.
 */
package com.melmevio.ui.hpf;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;

class EmailSuggestItemClickListener implements AdapterView.OnItemClickListener {
    final ApplyStepSixFragment fragment;

    EmailSuggestItemClickListener(ApplyStepSixFragment applyStepSixFragment) {
        this.fragment = applyStepSixFragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {

        // Focus is cleared first, so no view keeps the keyboard in use before the hide request.
        fragment.emailInput.clearFocus();

        // HIDE_NOT_ALWAYS hides the keyboard unless it was shown with SHOW_FORCED. getActivity()
        // must be non-null here.
        if (((InputMethodManager) fragment.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE)).isActive()) {
            // 得到InputMethodManager的实例
            ((InputMethodManager) fragment.getActivity().getSystemService(
                    Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(fragment.emailInput
                    .getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }

    }
}
