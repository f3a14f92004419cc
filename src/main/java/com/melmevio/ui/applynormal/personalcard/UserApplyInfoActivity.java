/*
 * Hosts the normal-mode application info step. When data is initialised, it chooses between
 * ApplyAmountFragment and PersonalCardFragment based on the saved amount, the login state and the
 * target_to_first_step extra that start puts in.
 */
package com.melmevio.ui.applynormal.personalcard;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;

import com.melmevio.CreditPersonApplication;
import com.melmevio.R;
import com.melmevio.app.store.PreferenceStore;
import com.melmevio.ui.BasicActivity;
import com.melmevio.util.UiUtil;

/**
 * 普通模式借款信息的页面 <br/>
 * 已保存申请金额、已登录且不要求回到第一步时，显示PersonalCardFragment <br/>
 * 否则显示申请金额的ApplyAmountFragment <br/>
 */
public class UserApplyInfoActivity extends BasicActivity {

	private boolean targetToFirstStep = false;
	Fragment currentFragment = null;
	FragmentManager fragmentManager = null;

	@Override
	protected void initData() {
		Intent data = getIntent();
		if (data != null) {
			// Defaults to false, so an intent without the extra follows only the saved-amount and
			// login checks.
			targetToFirstStep = data.getBooleanExtra("target_to_first_step",
					false);
		}
		initContent();
	}

	@Override
	protected void initViews() {

	}

	private void initContent() {
		setTitle("个人信息");
		// Any one of three conditions sends the user back to amount entry: no saved amount, not
		// logged in, or a forced first step. For example, a logged-in user with a saved amount of
		// "10" and no flag goes to PersonalCardFragment.
		if (TextUtils.isEmpty(PreferenceStore.getInstance(this).getString(
				"NORMAL_APPLY_AMOUNT"))
				|| !CreditPersonApplication.getInstance().isLoggedIn()
				|| targetToFirstStep) {
			currentFragment = new ApplyAmountFragment();
		} else {
			currentFragment = new PersonalCardFragment();
		}

		fragmentManager = this.getSupportFragmentManager();
		fragmentManager.beginTransaction()
				.replace(R.id.content, currentFragment).commitAllowingStateLoss();
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activty_user_apply;
	}

	@Override
	protected String getPageName() {
		return "普通模式/个人信息/Activity";
	}

	public static void start(Activity activity, boolean targetToFirstStep) {
		Intent intent = new Intent(activity, UserApplyInfoActivity.class);
		// The extra name must match the key read in initData, or the flag silently defaults to
		// false.
		intent.putExtra("target_to_first_step", targetToFirstStep);
		activity.startActivity(intent);
		UiUtil.pushLeftTransition(activity);
	}
}
