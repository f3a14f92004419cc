/*
 * Explains which bank statements to upload and links onward to the credit report guide. onCreate
 * inflates the layout, and initViews finds the views and underlines the link text. bindContent
 * then sets the title, the HTML-styled requirement texts and the back and upload listeners. Both
 * exit paths set CreditPersonApplication.debugFlag to true before closing.
 */
package com.melmevio.ui.loannormal.report;

import android.graphics.Paint;
import android.os.Bundle;
import android.text.Html;
import android.widget.ImageView;
import android.widget.TextView;

import com.melmevio.CreditPersonApplication;
import com.melmevio.R;
import com.melmevio.ui.BaseFragmentActivity;

public class InformationActivity extends BaseFragmentActivity {

	private TextView descriptionText;
	private ImageView backButton;
	private TextView titleText;

	private TextView incomeText;
	private TextView uploadLinkText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.creditreport_information_enter);
		initViews();
		bindContent();
	}

	@Override
	protected String getPageName() {
		return "上传资料说明";
	}

	private void initViews() {
		backButton = (ImageView) findViewById(R.id.backbt);
		titleText = (TextView) findViewById(R.id.headtitle);
		descriptionText = (TextView) findViewById(R.id.description);
		incomeText = (TextView) findViewById(R.id.income);
		uploadLinkText = (TextView) findViewById(R.id.uploadlink);
		uploadLinkText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
	}

	private void bindContent() {
		titleText.setText("上传资料说明");
		backButton.setOnClickListener(new InformationBackListener(this));

		// The font tags highlight the salary threshold and the statement period in the color
		// E97242.
		descriptionText.setText(Html
				.fromHtml("必须是有工资打入的银行卡或存折的流水，且工资需在<font color=#E97242>税后月薪2000元</font>以上。您可以通过登录网银拍照上传"));
		incomeText.setText(Html.fromHtml("3 至少<font color=#E97242>近6个月</font>工资流水"));

		uploadLinkText.setOnClickListener(new InformationUploadListener(this));
	}

	@Override
	public void onBackPressed() {
		// The flag is set here too, so the system back key and the on-screen back button leave it
		// in the same state.
		super.onBackPressed();
		CreditPersonApplication.debugFlag = true;
		this.finish();
	}
}
