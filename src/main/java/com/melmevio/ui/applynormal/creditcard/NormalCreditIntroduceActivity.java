package com.melmevio.ui.applynormal.creditcard;

import de.greenrobot.event.EventBus;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.melmevio.R;
import com.melmevio.event.CreditEvent2;
import com.melmevio.ui.BasicActivity;
import com.melmevio.ui.dialog.CommonDialog;
import com.melmevio.ui.loannormal.report.CreditReportDescActivity;
import com.melmevio.util.ToastUtil;
import com.melmevio.util.UiUtil;

/**
 * Intro page for the credit report. Start goes on to NormalCreditActivity; skip asks through a
 * dialog whether to upload the image directly instead.
 */
public class NormalCreditIntroduceActivity extends BasicActivity implements
		View.OnClickListener {

	Button startButton;

	Button skipButton;

	TextView reportLink;

	TextView titleText;

	ImageView closeButton;

	TextView helpText;
	int status = 1;

	public static void start(Activity activity, int status) {
		Intent intent = new Intent(activity, NormalCreditIntroduceActivity.class);
		intent.putExtra("status", status);
		activity.startActivity(intent);
		UiUtil.pushLeftTransition(activity);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_normal_credit_introduce;
	}

	@Override
	protected void initViews() {
		startButton = (Button) findViewById(R.id.btn_ensure);
		skipButton = (Button) findViewById(R.id.btn_left);
		reportLink = (TextView) findViewById(R.id.tv_link);
		titleText = (TextView) findViewById(R.id.tv_header_title);
		helpText = (TextView) findViewById(R.id.tv_header_right);
		closeButton = (ImageView) findViewById(R.id.btn_close);
		
		// Read in bindViews so it is set before any click. It is passed unchanged to
		// NormalCreditActivity and defaults to 1.
		status = getIntent().getIntExtra("status", 1);
	}

	@Override
	protected void initData() {
		helpText.setVisibility(View.VISIBLE);
		helpText.setText("如何获取？");

		titleText.setText("信用报告");
		startButton.setOnClickListener(this);
		skipButton.setOnClickListener(this);
		closeButton.setOnClickListener(this);
		reportLink.setOnClickListener(this);
		helpText.setOnClickListener(this);
	}

	@Override
	protected void initTitleBar() {
		// The matching call is in onDestroy; keep the two paired.
		EventBus.getDefault().register(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

	@Override
	protected String getPageName() {
		return "普通模式征信介绍页面";
	}

	/**
	 * Only the credit image status matters here. 1000 dismisses the loading indicator and closes
	 * the page. 1001 and 1002 dismiss it and show the message only if it is non-empty.
	 */
	public void onEventMainThread(CreditEvent2 event) {
		if (event.getInfoState() == 1000) {
			dismissLoading();
			finish();
		} else if (event.getInfoState() == 1001
				|| event.getInfoState() == 1002) {
			dismissLoading();
			if (!TextUtils.isEmpty(event.getMessage())) {
				ToastUtil.showText(this, event.getMessage(), Toast.LENGTH_SHORT);
			}
		}
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		// The header help text and the report link both open the same description page.
		case R.id.tv_header_right:
		case R.id.tv_link:
			CreditReportDescActivity.launch(this);
			break;

		case R.id.btn_close:
			finish();
			break;

		// The page finishes after handing off, so going back from NormalCreditActivity does not
		// land here.
		case R.id.btn_ensure:
			NormalCreditActivity.start(this, status);
			finish();
			break;

		case R.id.btn_left:
			showFillDialog();
			break;

		default:
			break;
		}

	}

	/**
	 * The dialog cannot be cancelled, so the user must pick a button. Left "取消" uploads directly
	 * (UploadCreditImageListener); right "确定" continues filling (ContinueFillListener).
	 */
	public void showFillDialog() {
		CommonDialog dialog = CommonDialog.newInstance();
		dialog.show(this);

		dialog.messageText.setText("进行征信信息填写可获得更高的额度和通过率，建议您继续填写！");
		dialog.getLeftButton().setText("取消");
		dialog.getConfirmButton().setText("确定");

		dialog.getDialog().setCancelable(false);
		dialog.getLeftButton().setOnClickListener(
				new UploadCreditImageListener(this, dialog));

		dialog.getConfirmButton().setOnClickListener(new ContinueFillListener(this, dialog));
	}
}
