/*
 * Receives LocusPassWordView events for LockPatternActivity and turns them into screen changes.
 * When verification fails on the first draw, the drawn pattern is shown in the preview grid and a
 * second draw is requested; later mismatches go to verifyPattern. When the check passes in status
 * 1 or 2, input is locked, the loading logo animation is shown, and the pattern is submitted with
 * the account's expired token. When the check does not pass, the result is reported as a wrong
 * attempt.
 */
package com.melmevio.ui.lockPattern;

import android.graphics.drawable.AnimationDrawable;
import android.view.View;

import com.melmevio.CreditPersonApplication;
import com.melmevio.entity.AccountInfo;

class LockPatternActivityCallback implements LocusListener {
	final LockPatternActivity activity;

	LockPatternActivityCallback(LockPatternActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onVerifyFailed(int times, String enterPassword, String password) {
		if (times == 1) {
			activity.resetPattern();
			// password holds comma-separated cell indices, so "0,4,8" sets selected[0],
			// selected[4] and selected[8] for the adapter to redraw. An empty or non-numeric entry
			// makes parseInt throw.
			String[] pawdIndexArray = password.split(",");
			for (int i = 0; i < pawdIndexArray.length; i++) {
				int index = Integer.parseInt(pawdIndexArray[i]);
				activity.selected[index] = true;
			}
			activity.adapter.notifyDataSetChanged();
			activity.showHint("\u8bf7\u518d\u6b21\u7ed8\u5236\u89e3\u9501\u56fe\u6848");
		} else {
			activity.verifyPattern(enterPassword, password);
		}
		// Runs on both branches, so the drawn path is cleared after every failure.
		activity.patternView.scheduleClear();
	}

	@Override
	public void onStateChanged(boolean check, int failedCount) {
		if (check) {
			if (activity.status == 1) {
				activity.patternView.scheduleClear();
				activity.patternView.disable();
				activity.patternView.scheduleClear();
				activity.resetView.setEnabled(false);
				activity.loadingView.setVisibility(View.VISIBLE);
				activity.contentLayout.setVisibility(View.GONE);
				// The logo's background must be an AnimationDrawable, or this cast throws.
				activity.loadingAnimation = (AnimationDrawable) activity.logoView.getBackground();
				activity.loadingAnimation.start();
				AccountInfo info = CreditPersonApplication.getInstance().getAccountInfo();
				activity.submitPattern(info.getExpiredToken());

			} else if (activity.status == 2) {
				activity.patternView.scheduleClear();
				activity.patternView.disable();
				activity.patternView.scheduleClear();
				activity.resetView.setEnabled(false);
				activity.loadingView.setVisibility(View.VISIBLE);
				activity.contentLayout.setVisibility(View.GONE);
				activity.loadingAnimation = (AnimationDrawable) activity.logoView.getBackground();
				activity.loadingAnimation.start();
				AccountInfo info = CreditPersonApplication.getInstance().getAccountInfo();
				activity.submitPattern(info.getExpiredToken());
			}
		} else {
			activity.onWrongAttempt(failedCount);
		}
	}

	@Override
	public void onDrawChanged(boolean isRight, int state) {
		if (isRight) {
			activity.onWrongAttempt(state);
		} else {
			activity.showHint("\u6700\u5c11\u8fde\u63a54\u4e2a\u70b9\uff0c\u8bf7\u91cd\u65b0\u8f93\u5165", true);
		}
	}
}
