/*
 * Shows a fixed page listing why an application was refused, with each reason's threshold figure
 * highlighted in orange through HTML font tags. The close icon in the title bar ends the page with
 * a right-slide transition.
 */
package com.melmevio.ui;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.melmevio.R;
import com.melmevio.util.UiUtil;

public class RefuseReasonActivity extends BasicActivity implements
		View.OnClickListener {
	
	private TextView workTimeReason;
	private TextView ageReason;
	private TextView incomeReason;
	private TextView titleView;
	private ImageView closeButton;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

	}

	@Override
	protected void initViews() {
		workTimeReason=(TextView) findViewById(R.id.work_time_reason);
		ageReason=(TextView) findViewById(R.id.age_reason);
		incomeReason=(TextView) findViewById(R.id.income_reason);
		// Html.fromHtml turns the font tag into styled text, so only the number (3 months here) is
		// coloured. The age range 22–60 and the 4000 monthly income below follow the same pattern.
		workTimeReason.setText(Html.fromHtml("在现单位的在职时间不足<font color=#E97242>3</font>个月;"));
		ageReason.setText(Html.fromHtml("年龄不符合要求，不在<font color=#E97242>22\u201460</font>周岁范围内;"));
		incomeReason.setText(Html.fromHtml("收入不符合要求，月打卡工资不足<font color=#E97242>4000</font>元;"));
		titleView=(TextView) findViewById(R.id.title);
		closeButton =(ImageView) findViewById(R.id.btn_close);
		titleView.setText("未通过原因");
		closeButton.setOnClickListener(this);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_refuse_reason_detail;
	}

	@Override
	protected String getPageName() {
		return null;
	}
	/**
	 * Only the close button registers this listener, so any other view id falls through with no
	 * action.
	 */
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_close:
			finish();
			UiUtil.pushRightTransition(this);
			break;
		}

	}
	
}
