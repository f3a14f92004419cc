/*
 * Shows the four-step credit report description on the hpf_credit_desc layout and sizes each step
 * icon to the vertical space its text occupies. onCreate inflates the layout, collects the views
 * through initViews, swaps in the back_button drawable and attaches this screen's own back and
 * link listeners. onWindowFocusChanged then measures the tops of the four steps and of the footer
 * and resizes the icons. The static launch method opens the screen with a fade, and its back
 * listener leaves with a right push.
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

public class HPFCreditReportDescActivity extends BaseFragmentActivity {

	private ImageView backButton;
	private TextView titleText;

	private TextView step1Text;
	private TextView step2Text;
	private TextView step3Text;
	private TextView step4Text;
	private TextView footerText;

	private ImageView stepIcon1;
	private ImageView stepIcon2;
	private ImageView stepIcon3;
	private ImageView stepIcon4;
	private TextView linkText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.hpf_credit_desc);
		initViews();

		// Replaces the back button's image at runtime, so back_button is what appears, not the
		// image the layout gives backbt.
		backButton.setImageDrawable(this.getResources().getDrawable(R.drawable.back_button));

		backButton.setOnClickListener(new HPFCreditReportDescBackListener(this));
		// Lets link spans in the text take taps; the listener only records a tracking event.
		linkText.setMovementMethod(LinkMovementMethod.getInstance());
		linkText.setOnClickListener(new HPFCreditReportDescLinkListener(this));
	}

	@Override
	protected String getPageName() {
		return this.getString(R.string.creditreport_title);
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		// Called after layout, on focus gain and on loss, so screen positions are real; index 1 of
		// the reused array is the y coordinate.
		super.onWindowFocusChanged(hasFocus);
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

		// Each gap runs to the next marker's top; e.g. a step 4 top of 700 and a footer top of 860
		// give the fourth icon 160 pixels. Only step 1 adds 4 to its gap.
		int step1Height = step2Top - step1Top + 4;
		int step2Height = step3Top - step2Top;
		int step3Height = step4Top - step3Top;
		int step4Height = footerTop - step4Top;

		ViewGroup.LayoutParams step1IconParams = stepIcon1.getLayoutParams();
		// Every icon gets the same fixed width of 64 pixels.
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
		// These ids are the same ones CreditReportDescActivity uses, so hpf_credit_desc must
		// define each of them with a matching view type, or the lookups and casts fail.
		linkText = (TextView) findViewById(R.id.creditdescur);
		backButton = (ImageView) findViewById(R.id.backbt);
		titleText = (TextView) findViewById(R.id.headtitle);
		titleText.setText(this.getString(R.string.creditreport_title));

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
		// Applies a fade transition after starting the screen, where CreditReportDescActivity uses
		// a left push.
		Intent creditReportDescIntent = new Intent(fromActivity, HPFCreditReportDescActivity.class);
		fromActivity.startActivity(creditReportDescIntent);
		UiUtil.fadeTransition(fromActivity);
	}
}
