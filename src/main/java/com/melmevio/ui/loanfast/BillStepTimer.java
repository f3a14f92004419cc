package com.melmevio.ui.loanfast;

import com.melmevio.util.CountDownTimer;

/**
 * Drives one of the three steps of BillParsingFragment's animation. When a step ends the pager
 * moves on and the next step starts; after the third one the page goes on to the account choice if
 * the parsing result is in, or waits another round of step three if it is not.
 */
class BillStepTimer extends CountDownTimer {
    private static final String[] TEXTS = {"正在登录邮箱...", "正在读取账单...", "正在解析账单..."};
    final BillParsingFragment fragment;
    final int step;

    BillStepTimer(BillParsingFragment fragment, int step) {
        super();
        this.fragment = fragment;
        this.step = step;
    }

    private long duration() {
        return step == 1 ? fragment.firstStepTimeout : step == 2 ? fragment.secondStepTimeout : fragment.thirdStepTimeout;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        fragment.progressBar.setProgress(duration() - millisUntilFinished, TEXTS[step - 1]);
        fragment.messageText.setText(TEXTS[step - 1]);
    }

    @Override
    public void onFinish2() {
        cancel();
        fragment.progressBar.setProgress(duration(), null);
        fragment.progressBar.setProgress(0, null);
        if (step == 1) {
            fragment.step1Done = true;
            fragment.viewPager.setCurrentItem(1);
            fragment.progressBar.setMaxProgress(fragment.secondStepTimeout);
            fragment.step2Animator.start(fragment.secondStepTimeout);
        } else if (step == 2) {
            fragment.step2Done = true;
            fragment.viewPager.setCurrentItem(2);
            fragment.progressBar.setMaxProgress(fragment.thirdStepTimeout);
            fragment.step3Animator.start(fragment.thirdStepTimeout);
        } else if (fragment.animationPending) {
            fragment.step3Done = true;
            fragment.host.onFragmentSwitch(fragment, new EmailAccountSelectFragment());
        } else {
            fragment.step3Animator.start(fragment.thirdStepTimeout);
        }
    }
}
