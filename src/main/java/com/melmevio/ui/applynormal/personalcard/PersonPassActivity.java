/*
 * Success page shown after personal information passes; the class only fills in BasicActivity's
 * hooks for layout, views, title and data. Both ways out, the system back press and the left title
 * button through PersonPassClickListener, set CreditPersonApplication.debugFlag to true before
 * finishing.
 */
package com.melmevio.ui.applynormal.personalcard;

import android.app.Activity;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import com.melmevio.CreditPersonApplication;
import com.melmevio.R;
import com.melmevio.ui.BasicActivity;
import com.melmevio.util.UiUtil;

public class PersonPassActivity extends BasicActivity {

	ImageView ivLeftBtn;
	TextView tvTitle;

	/**
	 * Starts this page from the given activity and applies the push-left transition to that
	 * caller.
	 */
	public static void start(Activity activity) {
		Intent intent = new Intent(activity, PersonPassActivity.class);
		activity.startActivity(intent);
		UiUtil.pushLeftTransition(activity);
	}

	@Override
	protected void initViews() {
		ivLeftBtn = (ImageView) findViewById(R.id.ivLeftBtn);
		tvTitle = (TextView) findViewById(R.id.tvTitle);
		ivLeftBtn.setOnClickListener(new PersonPassClickListener(this));
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		CreditPersonApplication.debugFlag = true;
		this.finish();
	}

	@Override
	protected void initData() {
		tvTitle.setText("个人信息");
	}

	@Override
	protected void initTitleBar() {
		setTitle("个人信息");
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_person_pass;
	}

	@Override
	protected String getPageName() {

		return "普通模式/个人信息/成功界面";
	}
}
