/*
 * Shows a four-step description screen whose step icons are stretched to match the text beside
 * them. onCreate inflates the layout, initViews stores every view in a field, and then the back
 * and link listeners are attached. onWindowFocusChanged reads the on-screen top of each step text
 * and of the footer, and sizes each icon to the gap between one top and the next. The static
 * launch method lets other screens open it with a left-push transition.
 */
package com.melmevio.ui.loannormal.report;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.melmevio.R;
import com.melmevio.ui.BaseFragmentActivity;
import com.melmevio.util.UiUtil;

public class CreditReportDescActivity extends BaseFragmentActivity {

	private ImageView backButton;
	private TextView titleText;

	/**
	 * The step texts and the footer act only as vertical markers: their top edges bound each
	 * icon's height.
	 */
	private TextView step1Text;
	private TextView step2Text;
	private TextView step3Text;
	private TextView step4Text;
	private TextView footerText;

	/**
	 * Icons whose heights are rewritten on every focus change to fill the space beside their step.
	 */
	private ImageView stepIcon1;
	private ImageView stepIcon2;
	private ImageView stepIcon3;
	private ImageView stepIcon4;
	private TextView linkText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.credit_desc_v2);
		initViews();
		backButton.setOnClickListener(new CreditReportDescBackListener(this));
		// LinkMovementMethod lets link spans inside the text react to taps; the click listener
		// below only records a tracking event.
		linkText.setMovementMethod(LinkMovementMethod.getInstance());
		linkText.setOnClickListener(new CreditReportDescLinkListener(this));
	}

	@Override
	protected String getPageName() {
		return getString(R.string.creditreport_title);
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		// Focus changes arrive only after the views have been laid out, so getLocationOnScreen
		// returns real positions here rather than zeros. This runs on focus loss as well as gain,
		// and the one array is reused with index 1 holding the y coordinate.
		int[] location = new int[2];
		step1Text.getLocationOnScreen(location);
		int step1Top = location[1];
		step2Text.getLocationOnScreen(location);
		int step2Top = location[1];
		step3Text.getLocationOnScreen(location);
		int step3Top = location[1];
		step4Text.getLocationOnScreen(location);
		int step4Top = location[1];
		footerText.getLocationOnScreen(location);
		int footerTop = location[1];

		// Each icon spans from its step's top to the next marker's top; e.g. tops of 200 and 320
		// give step 1 a height of 320 - 200 + 4 = 124 pixels. Only step 1 gets the extra 4, and
		// step 4 ends at the footer.
		int step1Height = step2Top - step1Top + 4;
		int step2Height = step3Top - step2Top;
		int step3Height = step4Top - step3Top;
		int step4Height = footerTop - step4Top;

		ViewGroup.LayoutParams step1IconParams = stepIcon1.getLayoutParams();
		// LayoutParams sizes are in pixels, so every icon is a fixed 64 pixels wide whatever the
		// screen density; setLayoutParams requests a new layout pass.
		step1IconParams.width = 64;
		step1IconParams.height = step1Height;
		stepIcon1.setLayoutParams(step1IconParams);

		ViewGroup.LayoutParams step2IconParams = stepIcon2.getLayoutParams();
		step2IconParams.width = 64;
		step2IconParams.height = step2Height;
		stepIcon2.setLayoutParams(step2IconParams);

		ViewGroup.LayoutParams step3IconParams = stepIcon3.getLayoutParams();
		step3IconParams.width = 64;
		step3IconParams.height = step3Height;
		stepIcon3.setLayoutParams(step3IconParams);

		ViewGroup.LayoutParams step4IconParams = stepIcon4.getLayoutParams();
		step4IconParams.width = 64;
		step4IconParams.height = step4Height;
		stepIcon4.setLayoutParams(step4IconParams);
	}

	private void initViews() {
		// Every lookup must find its view before onCreate returns here, since backButton and
		// linkText are dereferenced right after initViews.
		linkText = (TextView) findViewById(R.id.creditdescur);
		backButton = (ImageView) findViewById(R.id.backbt);
		titleText = (TextView) findViewById(R.id.headtitle);
		titleText.setText(getString(R.string.creditreport_title));

		step1Text = (TextView) findViewById(R.id.step1);
		step2Text = (TextView) findViewById(R.id.step2);
		step3Text = (TextView) findViewById(R.id.step3);
		step4Text = (TextView) findViewById(R.id.step4);
		footerText = (TextView) findViewById(R.id.footer);

		stepIcon1 = (ImageView) findViewById(R.id.stepicon1);
		stepIcon2 = (ImageView) findViewById(R.id.stepicon2);
		stepIcon3 = (ImageView) findViewById(R.id.stepicon3);
		stepIcon4 = (ImageView) findViewById(R.id.stepicon4);
	}

	// LAUNCH Activities
	public static void launch(Activity fromActivity) {
		// Starts the screen from the caller and then applies the left-push animation to that
		// caller.
		Intent creditReportDescIntent = new Intent(fromActivity, CreditReportDescActivity.class);
		fromActivity.startActivity(creditReportDescIntent);
		UiUtil.pushLeftTransition(fromActivity);
	}
}
