package com.melmevio.ui.loanfast;

import android.view.View;

import com.melmevio.ui.widget.EmailAccountSelectItemView;

/**
 * Selects the tapped account, clears the others and submits it.
 */
class AccountClickListener implements View.OnClickListener {
    final EmailAccountSelectFragment fragment;
    final EmailAccountSelectItemView item;

    AccountClickListener(EmailAccountSelectFragment fragment, EmailAccountSelectItemView item) {
        this.fragment = fragment;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        fragment.updateSelection(fragment.accountContainer, item);
        fragment.submitAccount(item.getText(), fragment.channelId);
    }
}
