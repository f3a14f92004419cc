/*
 * Receives LocusPassWordView events for LockOriginalActivity. When verification fails on the first
 * draw, the drawn cells are previewed and a prompt is shown; later failures go to verifyPattern.
 * When the check passes with status -1, the pattern is saved and the account password is moved
 * into the hand-password slot and then blanked. LockPatternActivity then opens with
 * LockPattern_status -1 and replaces this screen.
 */
package com.melmevio.ui.lockPattern;

import android.content.Intent;
import android.os.Bundle;

class OriginalLockCallback implements LocusListener {
	final LockOriginalActivity activity;

	OriginalLockCallback(LockOriginalActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onVerifyFailed(int times, String enterPassword, String password) {
		if (times == 1) {
			activity.resetPattern();
			// Same comma-separated index format as the entry screen: "2,5,8" marks selected[2],
			// selected[5] and selected[8].
			String[] pawdIndexArray = password.split(",");
			for (int i = 0; i < pawdIndexArray.length; i++) {
				int index = Integer.parseInt(pawdIndexArray[i]);
				activity.selected[index] = true;
			}
			activity.adapter.notifyDataSetChanged();
			activity.showHint("\u8bf7\u7ed8\u5236\u89e3\u9501\u56fe\u6848");
		} else {
			activity.verifyPattern(enterPassword, password);
		}
		activity.patternView.scheduleClear();
	}

	@Override
	public void onStateChanged(boolean check, int failedCount) {
		if (check) {
			if (activity.status == -1) {
				activity.patternView.disable();// 禁用触屏
				activity.patternView.scheduleClear();
				activity.patternView.disable();
				activity.patternView.savePassword(activity);
				activity.resetView.setEnabled(false);
				// The account password is read here before the next line blanks it, so these two
				// calls must keep this order.
				LocusPassWordView.saveHandPassword(activity, LocusPassWordView.getAccountPassword(activity));
				LocusPassWordView.saveAccountPassword(activity, "");
				Intent intent2 = new Intent(activity, LockPatternActivity.class);
				Bundle bundle2 = new Bundle();
				bundle2.putInt("LockPattern_status", -1);
				intent2.putExtras(bundle2);
				activity.startActivity(intent2);
				activity.finish();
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
