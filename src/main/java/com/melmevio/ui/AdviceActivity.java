/*
 * Shows the feedback screen by hosting a FeedbackFragment in its container. startFeedback opens it
 * with a left-push transition, and finish closes it with a right-push transition.
 */
package com.melmevio.ui;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentManager;

import com.melmevio.R;
import com.melmevio.ui.fragment.FeedbackFragment;
import com.melmevio.util.UiUtil;

public class AdviceActivity extends BasicActivity {
	FeedbackFragment feedbackFragment = null;
	FragmentManager fragmentManager = null;
	
	public static void startFeedback(Activity activity){
		Intent intent = new Intent(activity, AdviceActivity.class);
		activity.startActivity(intent);
		UiUtil.pushLeftTransition(activity);
	}
	
	@Override
	public void finish() {
		super.finish();
		UiUtil.pushRightTransition(this);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_feedback_activity;
	}

	@Override
	protected void initViews() {
		fragmentManager = getSupportFragmentManager();
		// If the container already holds a FeedbackFragment, such as one the FragmentManager
		// restored after recreation, it is reused so a second one is not added on top of it.
		if (fragmentManager.findFragmentById(R.id.fl_feedback_container) instanceof FeedbackFragment) {
			feedbackFragment = (FeedbackFragment) fragmentManager.findFragmentById(R.id.fl_feedback_container);
			return;
		}
		feedbackFragment = new FeedbackFragment();
		fragmentManager.beginTransaction().add(R.id.fl_feedback_container, feedbackFragment).commit();
	}

	@Override
	protected void initData() {
		setTitle("意见反馈");
	}

}
