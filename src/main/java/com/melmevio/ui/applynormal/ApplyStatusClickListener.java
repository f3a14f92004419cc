package com.melmevio.ui.applynormal;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.melmevio.ui.applynormal.bankcard.NormalApplyBankCardActivity;
import com.melmevio.ui.applynormal.creditcard.CreditPassActivity;
import com.melmevio.ui.applynormal.creditcard.NormalCreditActivity;
import com.melmevio.ui.applynormal.creditcard.NormalCreditIntroduceActivity;
import com.melmevio.ui.applynormal.personalcard.PersonPassActivity;
import com.melmevio.ui.applynormal.personalcard.UserApplyInfoActivity;
import com.melmevio.ui.applynormal.picturecard.NormalApplyPictureActivity;
import com.melmevio.ui.applynormal.workcard.ContactAndWorkInfoActivity;
import com.melmevio.util.UiUtil;

/**
 * Opens the page of a step card. status is the step (0 personal, 1 credit, 2 pictures, 3 work and
 * contacts, 4 bank card) and type its state (0 not open yet, 1 to fill, 2 done, 3 partly done or
 * skipped, 4 result to confirm or credit expired).
 */
class ApplyStatusClickListener implements View.OnClickListener {

    final ApplyStatusFragment fragment;

    ApplyStatusClickListener(ApplyStatusFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Activity activity = fragment.getActivity();
        int type = fragment.type;
        if (type == 0) {
            return;
        }
        switch (fragment.status) {
            case 0:
                if (type == 2) {
                    PersonPassActivity.start(activity);
                } else {
                    UserApplyInfoActivity.start(activity, false);
                }
                break;
            case 1:
                if (type == 1) {
                    NormalCreditIntroduceActivity.start(activity, 1);
                } else if (type == 2) {
                    CreditPassActivity.start(activity);
                } else if (type == 4) {
                    NormalCreditActivity.start(activity, 4);
                }
                break;
            case 2:
                activity.startActivity(new Intent(activity, NormalApplyPictureActivity.class));
                UiUtil.pushLeftTransition(activity);
                break;
            case 3:
                ContactAndWorkInfoActivity.start(activity);
                break;
            case 4:
                if (type != 2) {
                    NormalApplyBankCardActivity.start(activity, type);
                }
                break;
        }
    }
}
