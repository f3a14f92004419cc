/*
 * Hosts a web page in a SwipeWebView with JavaScript enabled and exposes this activity to the page
 * under the name "yrd". When the page calls requestNormalMode or requestSpeedMode, the cached loan
 * application status is read through getCurrentStatus, and the screen either closes or shows a
 * notice dialog. getCreditReport opens InformationActivity. The URL comes from the ACTIVITY_URL
 * extra set by startActivity.
 */
package com.melmevio.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.widget.TextView;

import com.melmevio.CreditPersonApplication;
import com.melmevio.R;
import com.melmevio.app.AppController;
import com.melmevio.entity.FastLoanApplyStatus;
import com.melmevio.ui.loannormal.report.InformationActivity;
import com.melmevio.ui.dialog.CommonDialog;
import com.melmevio.ui.fragment.BackClickListener;
import com.melmevio.ui.fragment.RefreshClickListener;
import com.melmevio.ui.widget.SwipeWebView;
import com.melmevio.util.UiUtil;
import com.melmevio.util.EventTracker;

public class CreditWebView extends BasicActivity{
	private String ACTIVITY_BASE_URL=null;
	
	SwipeWebView webview=null;
	TextView tv_refresh=null;
	View tv_back=null;
	
	FastLoanApplyStatus appStatus;
	// 页面桥的调用不在主线程上：对话框交给主线程
	private void buildDialog() {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				CommonDialog dialog = CommonDialog.newInstance();
				dialog.show(CreditWebView.this);
				dialog.messageText.setText("您已申请借款");
				dialog.getConfirmButton().setText("知道了");
				dialog.getConfirmButton().setOnClickListener(new DialogDismissListener(dialog));
			}
		});
	}
	/**
	 * Maps getApply_status to an action: -1, 0, 2, 3, 4, 6, 7 and 8 give 1, 1 gives 2, and any
	 * other value gives 0. It reads appStatus, so getCurrentStatus must have set it first.
	 */
	private int getYrdCurrentStatus() {
		int actionType = 0;
		switch (this.appStatus.getApply_status()) {
		case -1:
		case 0:
		case 2:
		case 3:
		case 4:
		case 6:
		case 7:
		case 8:
			actionType = 1;
			break;
		case 1:
			actionType = 2;
			break;
		}
		return actionType;
	}
	
	public int getCurrentStatus() {
		int actionType = 0;
		this.appStatus=(FastLoanApplyStatus)AppController.getInstance().getDataCache().get("fastloan_apply_status");
		// Without a login or without a cached status the result is 3. A cached status whose
		// statusFlag is not 1, 2 or 3 gives 0.
		if (CreditPersonApplication.getInstance().isLoggedIn() && this.appStatus != null) { // 已经登录
			if (this.appStatus.getStatusFlag() == 1 || this.appStatus.getStatusFlag() == 3) {
				switch (this.appStatus.getApplyStatus()) {
				case -5:
				case -4:
				case -3:
				case 4:
				case 5:
				case 6:
				case 7:
				case 9:
				case 10:
					actionType = 4;
					break;
				case 1:
				case 2:
				case 3:
					// Example: statusFlag 3, applyStatus 2 and apply_status 1 go through
					// getYrdCurrentStatus and give 2, which leads to the dialog.
					actionType = this.appStatus.getStatusFlag() == 1 ? 0
							: getYrdCurrentStatus();
					break;
				case 8:
					actionType = 2;
					break;
				default:
					actionType = 0;
					break;
				}
			} else if (this.appStatus.getStatusFlag() == 2) {
				actionType = getYrdCurrentStatus();
			}
		} else {
			actionType = 3;
		}
		return actionType;
	}
	
	@JavascriptInterface
	public void getCreditReport() {
		EventTracker.trackEvent(CreditWebView.this, String.valueOf(34));
		Intent intent = new Intent(CreditWebView.this, InformationActivity.class);
		startActivity(intent);
		UiUtil.pushLeftTransition(CreditWebView.this);
	}

	@JavascriptInterface
	public void requestNormalMode(){
		if (CreditPersonApplication.getInstance().isLoggedIn()) {
			int apply_status = getCurrentStatus();
			// Only 3 and 0 close the page; 1, 2 and 4 show the already-applied dialog. A result of
			// 3 can also come from a logged-in user with no cached status.
			if (apply_status == 3 || apply_status == 0) {
				CreditWebView.this.finish();
			} else {
				buildDialog();
			}
		} else {
			CreditWebView.this.finish();
		}
	}
	
	@JavascriptInterface
	public void requestSpeedMode(){
		// The first event is recorded on every call, the second only when the dialog is shown.
		EventTracker.trackEvent(CreditWebView.this, String.valueOf(124));
		if (CreditPersonApplication.getInstance().isLoggedIn()) {
			int apply_status = getCurrentStatus();
			if (apply_status == 3 || apply_status == 0) {
				CreditWebView.this.finish();
			} else {
				EventTracker.trackEvent(CreditWebView.this, String.valueOf(125));
				buildDialog();
			}
		} else {
			CreditWebView.this.finish();
		}
	}
	
	public static void startActivity(Activity activity, String url) {
		Intent i = new Intent();
		i.setClass(activity, CreditWebView.class);
		Bundle bundle = new Bundle();
		i.putExtras(bundle);
		// An empty or null url adds no extra, so initData reads null.
		if (!TextUtils.isEmpty(url)) {
			i.putExtra("ACTIVITY_URL", url);
		}
		activity.startActivity(i);
		UiUtil.pushLeftTransition(activity);
	}

	@SuppressLint("SetJavaScriptEnabled") @Override
	protected void initViews() {
		webview = (SwipeWebView) findViewById(R.id.wv_content);
		tv_back=(TextView)findViewById(R.id.btn_go_back);
		tv_refresh=(TextView)findViewById(R.id.btn_refresh);
		WebSettings settings = webview.getSettings();
		settings.setJavaScriptEnabled(true);
		settings.setJavaScriptCanOpenWindowsAutomatically(true);
		settings.setSupportZoom(true);
		settings.setSavePassword(false);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_webview_container;
	}
	
	@Override
	protected void initData() {
		// Uses webview, tv_back and tv_refresh, so initViews must have run first.
		ACTIVITY_BASE_URL = getIntent().getStringExtra("ACTIVITY_URL");
		webview.setWebChromeClient(new CreditChromeClient(this));
		webview.setWebViewClient(new CreditViewClient(this));
		webview.setDownloadListener(new CreditDownloadListener(this));
		tv_back.setOnClickListener(new BackClickListener(webview));
		tv_refresh.setOnClickListener(new RefreshClickListener(webview));
		//注入js接口
		webview.addJavascriptInterface(this, "yrd");
		// The interface is added before loading so the loaded page can call yrd.
		webview.loadUrl(ACTIVITY_BASE_URL);
	}
	
}
