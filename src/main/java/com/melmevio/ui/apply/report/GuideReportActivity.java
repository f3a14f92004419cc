/*
 * Shows a step-by-step guide for looking up a credit report, with a vertical connector image drawn
 * between each pair of steps. onCreate inflates the layout and calls initViews to bind every view.
 * It then wires the back icon, turns a string resource into a tappable link, and fills the step-4
 * hint with HTML. Later, onWindowFocusChanged reads the on-screen positions of the step texts and
 * resizes the five connectors to span the vertical gaps between them. Both methods dereference
 * fields that initViews sets, so initViews must run first.
 */
package com.melmevio.ui.apply.report;

import android.os.Bundle;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.TextView;

import com.melmevio.R;
import com.melmevio.ui.BaseFragmentActivity;

public class GuideReportActivity extends BaseFragmentActivity {

	/**
	 * Connector images between consecutive steps; their size comes from measured screen positions
	 * in onWindowFocusChanged, not from the layout.
	 */
	private ImageView backIcon, connector1, connector2, connector3, connector4, connector5;

	/**
	 * hintView and footerView are the step-4 and step-5 hint texts; besides showing text, they are
	 * the end points used to size the last connector.
	 */
	private TextView linkView, titleView, hintView, step1View, step2View, step3View, step4View, step5View, footerView;

	private void initViews() {
		linkView = (TextView) findViewById(R.id.auth_address_tab);
		backIcon = (ImageView) findViewById(R.id.title_bar_left_image);
		titleView = (TextView) findViewById(R.id.title_bar_title);
		hintView = (TextView) findViewById(R.id.report_step4_hint);

		// Setting text here relies on setContentView having run first, otherwise findViewById
		// returns null.
		titleView.setText("信用报告查询指南");
		step1View = (TextView) findViewById(R.id.report_step1_content);
		step2View = (TextView) findViewById(R.id.report_step2_content);
		step3View = (TextView) findViewById(R.id.report_step3_content);
		step4View = (TextView) findViewById(R.id.report_step4_content);
		step5View = (TextView) findViewById(R.id.report_step5_content);

		footerView = (TextView) findViewById(R.id.report_step5_hint);

		connector1 = (ImageView) findViewById(R.id.report_step1_to_step2);
		connector2 = (ImageView) findViewById(R.id.report_step2_to_step3);
		connector3 = (ImageView) findViewById(R.id.report_step3_to_step4);
		connector4 = (ImageView) findViewById(R.id.report_step4_to_step5);
		connector5 = (ImageView) findViewById(R.id.report_step5_to_step6);

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.guide_activity_main);

		initViews();

		backIcon.setOnClickListener(new GuideBackClickListener(this));

		String url = getString(R.string.report_query_url);
		// The URLSpan covers the whole string, from 0 to its length, so the full text acts as one
		// link.
		SpannableString spannableString = new SpannableString(url);
		URLSpan urlSpan = new URLSpan(getString(R.string.report_query_url));
		spannableString.setSpan(urlSpan, 0, url.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		linkView.setText(spannableString);
		// Without LinkMovementMethod the span would only be styled text and taps would not reach
		// it.
		linkView.setMovementMethod(LinkMovementMethod.getInstance());

		linkView.setOnClickListener(new GuideLinkClickListener(this));

		// Html.fromHtml turns the br tag into a line break and the font tag into a grey second
		// line.
		hintView.setText(Html
				.fromHtml("点击“用户登录”，输入短信激活码<br></br><font color=#D7D7D7>若没有收到激活码，可重新获取</font>"));
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		// Positions are read here rather than in onCreate because getLocationOnScreen only returns
		// real coordinates after layout. The method runs on both gaining and losing focus, and it
		// recomputes the same sizes each time.
		super.onWindowFocusChanged(hasFocus);

		// Stretch each connector image so it spans the gap between two steps on screen
		int[] step1Location = new int[2];
		int[] step2Location = new int[2];
		int[] step3Location = new int[2];
		int[] step4Location = new int[2];
		int[] step5Location = new int[2];

		// Only index 1, the y coordinate, is used; x is ignored.
		step1View.getLocationOnScreen(step1Location);
		int step1Y = step1Location[1];

		step2View.getLocationOnScreen(step2Location);
		int step2Y = step2Location[1];

		step3View.getLocationOnScreen(step3Location);
		int step3Y = step3Location[1];

		step4View.getLocationOnScreen(step4Location);
		int step4Y = step4Location[1];

		step5View.getLocationOnScreen(step5Location);
		int step5Y = step5Location[1];

		int[] hintLocation = new int[2];
		hintView.getLocationOnScreen(hintLocation);
		int hintY = hintLocation[1];

		int[] footerLocation = new int[2];
		footerView.getLocationOnScreen(footerLocation);
		int footerY = footerLocation[1];

		// The 4 px padding is added only to the first connector. For example, step1Y 300 and
		// step2Y 500 give a height of 204.
		int padding = 4;

		// Each height assumes the later view lies below the earlier one. A difference of -1 or -2
		// would be read as MATCH_PARENT or WRAP_CONTENT.
		int height1 = step2Y - step1Y + padding;
		int height2 = step3Y - step2Y;
		int height3 = step4Y - step3Y;
		int height4 = step5Y - step4Y;
		// The last connector spans the step-4 hint to the step-5 hint, not step 4 to step 5. For
		// example, hintY 900 and footerY 1020 give 120.
		int height5 = footerY - hintY;

		// These are raw pixels, since LayoutParams are in px, so the width is not scaled for
		// screen density.
		int width = 64;

		// Each connector reuses its existing params object. setLayoutParams must still be called
		// so the new size triggers a layout pass.
		LayoutParams lp1 = connector1.getLayoutParams();
		lp1.width = width;
		lp1.height = height1;
		connector1.setLayoutParams(lp1);

		LayoutParams lp2 = connector2.getLayoutParams();
		lp2.width = width;
		lp2.height = height2;
		connector2.setLayoutParams(lp2);

		LayoutParams lp3 = connector3.getLayoutParams();
		lp3.width = width;
		lp3.height = height3;
		connector3.setLayoutParams(lp3);

		LayoutParams lp4 = connector4.getLayoutParams();
		lp4.width = width;
		lp4.height = height4;
		connector4.setLayoutParams(lp4);

		LayoutParams lp5 = connector5.getLayoutParams();
		lp5.width = width;
		lp5.height = height5;
		connector5.setLayoutParams(lp5);
	}
}
