/*
 * Shows a six-step guide to getting a credit report, with a tappable address and a two-line hint.
 * onCreate inflates the layout and lets initViews collect the views and set the title. It then
 * wraps the check_url string in a URLSpan, attaches the back and link listeners, and fills the
 * hint from HTML. onWindowFocusChanged measures the on-screen tops of the step texts and of the
 * hint, then sizes five step icons to fit the gaps between them.
 */
package com.melmevio.ui.loannormal.report;

import android.os.Bundle;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.melmevio.R;
import com.melmevio.ui.BaseFragmentActivity;

public class GuideReportActivity extends BaseFragmentActivity {

	private ImageView backButton;
	private TextView titleText;

	/**
	 * Hint shown under step 5; its top, not step 5's, is where the fifth icon's span starts.
	 */
	private TextView hintText;

	private TextView step1Text;
	private TextView step2Text;
	private TextView step3Text;
	private TextView step4Text;
	private TextView step5Text;
	private TextView step6Text;

	private ImageView stepIcon1;
	private ImageView stepIcon2;
	private ImageView stepIcon3;
	private ImageView stepIcon4;
	private ImageView stepIcon5;

	private TextView linkText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.guide_v2);
		initViews();
		backButton.setOnClickListener(new GuideReportBackListener(this));

		// The same resource string is both the shown text and the span's target, so the displayed
		// address is exactly where a tap leads. The span covers 0 to the full length, and
		// SPAN_EXCLUSIVE_EXCLUSIVE keeps it from growing over text inserted at either edge.
		String linkUrl = getString(R.string.check_url);
		SpannableString buildStr = new SpannableString(linkUrl);
		buildStr.setSpan(new URLSpan(getString(R.string.check_url)), 0, linkUrl.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		linkText.setText(buildStr);
		// Needed for the URLSpan to respond to taps; the click listener itself only logs an event.
		linkText.setMovementMethod(LinkMovementMethod.getInstance());
		linkText.setOnClickListener(new GuideReportLinkListener(this));

		// The br tag splits the hint into two lines, and the font tag greys the second one.
		hintText.setText(Html.fromHtml("点击“用户登录”，输入短信激活码<br></br>" + "<font color=#D7D7D7>若没有收到激活码，可重新获取</font>"));
	}

	@Override
	protected String getPageName() {
		return "信用报告获取指南";
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		// Runs after layout, on focus loss as well as gain, so the screen positions are real. The
		// one array is reused, and index 1 holds the y position.
		int[] location = new int[2];
		step1Text.getLocationOnScreen(location);
		int step1Top = location[1];
		step2Text.getLocationOnScreen(location);
		int step2Top = location[1];
		step3Text.getLocationOnScreen(location);
		int step3Top = location[1];
		step4Text.getLocationOnScreen(location);
		int step4Top = location[1];
		step5Text.getLocationOnScreen(location);
		int step5Top = location[1];
		hintText.getLocationOnScreen(location);
		int pwdHintTop = location[1];
		step6Text.getLocationOnScreen(location);
		int step6Top = location[1];

		// Steps 1 to 4 each reach the next step's top, with step 1 getting 4 extra pixels; e.g.
		// tops of 300 and 410 give step 1 a height of 114.
		int step1Height = step2Top - step1Top + 4;
		int step2Height = step3Top - step2Top;
		int step3Height = step4Top - step3Top;
		int step4Height = step5Top - step4Top;
		// The fifth icon runs from the hint's top to step 6's top rather than from step 5's top;
		// e.g. a hint at 900 and step 6 at 1010 give 110 pixels. Step 6 has no icon.
		int step5Height = step6Top - pwdHintTop;

		ViewGroup.LayoutParams step1IconParams = stepIcon1.getLayoutParams();
		// Icon widths are a fixed 64 pixels and are not scaled for density.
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

		ViewGroup.LayoutParams step5IconParams = stepIcon5.getLayoutParams();
		step5IconParams.width = 64;
		step5IconParams.height = step5Height;
		stepIcon5.setLayoutParams(step5IconParams);
	}

	private void initViews() {
		linkText = (TextView) findViewById(R.id.guide_creditdescur);

		backButton = (ImageView) findViewById(R.id.backbt);
		titleText = (TextView) findViewById(R.id.headtitle);
		hintText = (TextView) findViewById(R.id.pwdhint);

		// The title is set here from a literal, while getPageName returns a separate literal.
		titleText.setText("信用报告查询指南");

		step1Text = (TextView) findViewById(R.id.guide_step1);
		step2Text = (TextView) findViewById(R.id.guide_step2);
		step3Text = (TextView) findViewById(R.id.guide_step3);
		step4Text = (TextView) findViewById(R.id.guide_step4);
		step5Text = (TextView) findViewById(R.id.guide_step5);
		step6Text = (TextView) findViewById(R.id.guide_step6);

		// The icon ids carry a guide_ prefix, matching the guide_v2 layout rather than the ids the
		// description screens use.
		stepIcon1 = (ImageView) findViewById(R.id.guide_stepicon1);
		stepIcon2 = (ImageView) findViewById(R.id.guide_stepicon2);
		stepIcon3 = (ImageView) findViewById(R.id.guide_stepicon3);
		stepIcon4 = (ImageView) findViewById(R.id.guide_stepicon4);
		stepIcon5 = (ImageView) findViewById(R.id.guide_stepicon5);
	}
}
