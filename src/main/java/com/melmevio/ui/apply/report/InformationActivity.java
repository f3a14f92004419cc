/*
 * Shows a notice listing document requirements before an application continues. onCreate inflates
 * the layout, then initViews binds the title bar, the three item texts and a submit area. After
 * that, setupContent fills the texts with HTML-styled strings and attaches the back and submit
 * listeners. setupContent uses the fields initViews sets, so that order in onCreate must be kept.
 */
package com.melmevio.ui.apply.report;

import android.os.Bundle;
import android.text.Html;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melmevio.R;
import com.melmevio.ui.BaseFragmentActivity;

public class InformationActivity extends BaseFragmentActivity {
	private ImageView backIcon;
	private TextView titleView, item1View, item2View, item3View;
	private LinearLayout submitLayout;

	private void initViews() {
		backIcon 		= (ImageView) findViewById(R.id.title_bar_left_image);
		titleView 		= (TextView) findViewById(R.id.title_bar_title);
		item1View 		= (TextView) findViewById(R.id.information_layout_item_1);
		item2View 		= (TextView) findViewById(R.id.information_layout_item_2);
		item3View 		= (TextView) findViewById(R.id.information_layout_item_3);
		submitLayout 	= (LinearLayout) findViewById(R.id.information_layout_submit_btn);
	}
	
	private void setupContent() {
		titleView.setText("资料须知");
		backIcon.setOnClickListener(new InformationBackClickListener(this));
		
		// Font tags passed through Html.fromHtml colour only the key figures; the rest keeps the
		// TextView's default colour.
		item1View.setText(Html.fromHtml("必须是有工资打入的银行卡或存折的流水，且工资需在<font color=#E97242>税后月薪4000元</font>以上。"));
		
		item2View.setText(Html.fromHtml("3 至少<font color=#E97242>近六个月</font>工资流水"));
		
		item3View.setText(Html.fromHtml("方式二：<font color=#E97242>江苏、四川、重庆、北京、山东、辽宁、湖南、广西、广东、浙江、天津、新疆、上海、湖北、青海、河北、安徽、内蒙、吉林、陕西、江西</font>21个省的居民，可到中国人民银行征信中心官网查询，然后手机拍照上传。"));
		
		// The whole LinearLayout acts as the submit button, so any tap inside it reaches the
		// listener.
		submitLayout.setOnClickListener(new InformationSubmitClickListener(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.information_activity_main);
		
		initViews();
		
		setupContent();
	}
}
