/*
 * Drives the first, verification stage of BillParsingFragment's two-stage progress animation. Each
 * tick sets the bar to the elapsed time, firstStepTimeout minus the time left, and shows the
 * verifying message. When the stage finishes it marks step1Done, shows the completion text and
 * resets the bar. It then swaps in a new icon, bounces it into place and turns the pager to page
 * 1, and it starts the second stage unless step2Done is already set.
 */
package com.melmevio.ui.loanfast;

import android.animation.ObjectAnimator;
import android.annotation.TargetApi;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.animation.BounceInterpolator;

import com.melmevio.R;
import com.melmevio.util.LogUtil;
import com.melmevio.util.ProgressTimer;

class VerifyProgressListener extends ProgressTimer {
	final BillParsingFragment host;

	VerifyProgressListener(final BillParsingFragment host) {
		super();
		this.host = host;
	}

	@Override
	public void onProgress(final long millisUntilFinished) {
		// Example: with a firstStepTimeout of 5000 and 2000 ms left, the bar shows 3000.
		host.progressBar.updateProgress(host.firstStepTimeout - millisUntilFinished, "");
		LogUtil.logTagged("BillParsingFragment", "第一步动画" + millisUntilFinished);
		host.messageText.setText("正在验证信息...");
	}

	@Override
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public void onFinished() {
		LogUtil.logTagged("BillParsingFragment", "第一步动画结束");
		host.step1Done = true;
		host.progressBar.updateProgress(host.firstStepTimeout, "验证信息完成！");
		// The completion text is shown first; the bar is then reset to 0 for the second stage.
		host.progressBar.updateProgress(0L, "");
		final float currentTranslateX = host.loadingImage.getTranslationX();
		Drawable drawable2 = host.getActivity().getResources().getDrawable(R.drawable.icon_analysis_activation);
		host.loadingImage.setImageDrawable(drawable2);
		// Slide the icon in from the right and let it bounce into place
		final ObjectAnimator animator = ObjectAnimator.ofFloat(host.loadingImage, "translationX", currentTranslateX + 500, currentTranslateX);
		animator.setDuration(1000);
		animator.setInterpolator(new BounceInterpolator());
		animator.start();
		host.viewPager.setCurrentItem(1);
		if (!host.step2Done) {
			host.progressBar.startProgress(host.secondStepTimeout);
			host.step2Animator.startCountdown(host.secondStepTimeout);
		}
	}
}
