package com.melmevio.ui.loanfast;

import android.view.View;
import android.widget.AdapterView;

/**
 * A chosen suggestion replaces the address, cursor at its end.
 */
class EmailItemClickListener implements AdapterView.OnItemClickListener {
    final EmailFragment fragment;

    EmailItemClickListener(EmailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        fragment.emailInput.setSelection(fragment.emailInput.getText().length());
    }
}
