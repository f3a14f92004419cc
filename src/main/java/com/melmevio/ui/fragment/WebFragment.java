/*
 * Shows a web page whose URL is passed in through getInstance arguments; the left action button
 * toggles the host activity's sliding menu. The page can call back as "yrd" to open the credit
 * report screen or to switch between speed and normal mode. A mode switch is refused with a dialog
 * when a logged-in user's cached fast-loan status maps to anything other than 0 or 3. Otherwise
 * the mode is stored and the menu closes to show the content. getCurrentStatus reduces the cached
 * FastLoanApplyStatus to five codes, calling getYrdCurrentStatus for some combinations of flag and
 * apply status.
 */
package com.melmevio.ui.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.melmevio.CreditPersonApplication;
import com.melmevio.R;
import com.melmevio.app.AppController;
import com.melmevio.app.store.PreferenceStore;
import com.melmevio.entity.FastLoanApplyStatus;
import com.melmevio.ui.loannormal.report.InformationActivity;
import com.melmevio.ui.dialog.CommonDialog;
import com.melmevio.ui.widget.SwipeWebView;
import com.melmevio.ui.widget.slidingmenu.BaseSlidingFragmentActivity;
import com.melmevio.ui.widget.slidingmenu.SlidingMenu;
import com.melmevio.util.UiUtil;
import com.melmevio.util.EventTracker;

public class WebFragment extends Fragment implements View.OnClickListener {

	private String ACTIVITY_BASE_URL = null;
	/**
	 * Static, so all instances share it; each onCreateView overwrites it with its host's menu, and
	 * onClick and showContent use it.
	 */
	private static SlidingMenu mSlidingMenu;

	/**
	 * Puts the URL in the arguments Bundle, which the framework keeps when it recreates the
	 * fragment.
	 */
	public static WebFragment getInstance(String url) {
		WebFragment mWebFragment = new WebFragment();
		Bundle args = new Bundle();
		args.putString("ACTIVITY_BASE_URL", url);
		mWebFragment.setArguments(args);
		return mWebFragment;
	}

	/**
	 * The framework needs a public no-argument constructor to recreate the fragment.
	 */
	public WebFragment() {
	}

	SwipeWebView webview = null;
	TextView tv_title = null;
	TextView tv_back = null;
	TextView tv_refresh = null;
	ImageView action_left = null;
	View action_right = null;
	private FastLoanApplyStatus appStatus;

	@SuppressLint("InflateParams")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View contentView = inflater.inflate(R.layout.web, null);
		// The host activity must be a BaseSlidingFragmentActivity; any other host throws
		// ClassCastException here.
		mSlidingMenu = ((BaseSlidingFragmentActivity) getActivity())
				.getSlidingMenu();
		webview = (SwipeWebView) contentView.findViewById(R.id.app_webview);
		tv_title = (TextView) contentView.findViewById(R.id.tv_title);
		tv_back = (TextView) contentView.findViewById(R.id.back);
		tv_refresh = (TextView) contentView.findViewById(R.id.refresh);
		action_left = (ImageView) contentView.findViewById(R.id.action_left);
		action_right = contentView.findViewById(R.id.action_right);
		action_right.setVisibility(View.INVISIBLE);
		tv_title.setText(null);
		action_left.setOnClickListener(this);
		action_left.setImageResource(R.drawable.drawer_buttom_selector);
		WebSettings webSettings = webview.getSettings();
		webSettings.setJavaScriptEnabled(true);
		webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
		webSettings.setSupportZoom(true);
		webSettings.setSavePassword(false); // not save password
		webview.setWebChromeClient(new ActivityChromeClient(tv_title));
		// Link navigation is decided by UiUtil.openOtherSite; a true result stops the WebView from
		// loading the URL itself.
		webview.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				return UiUtil.openOtherSite(view, url);
			}
		});
		webview.setDownloadListener(new ActivityDownloadListener(this));
		tv_back.setOnClickListener(new BackClickListener(webview));
		tv_refresh.setOnClickListener(new RefreshClickListener(webview));
		webview.addJavascriptInterface(this, "yrd");
		// Loads the argument URL as given, with no version or ucode parameters.
		ACTIVITY_BASE_URL = getArguments().getString("ACTIVITY_BASE_URL");
		webview.loadUrl(ACTIVITY_BASE_URL);
		return contentView;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		webview.removeAllViews();
		webview.destroy();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.action_left:
			mSlidingMenu.toggle();
			break;
		}
	}

	// 页面桥的调用不在主线程上：对话框和菜单交给主线程
	private void buildDialog() {
		getActivity().runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// Tells the user that a loan application already exists; the confirm button only
				// dismisses the dialog.
				final CommonDialog messageDialog = CommonDialog.newInstance();
				messageDialog.show(getActivity());
				messageDialog.messageText.setText("您已申请借款");
				messageDialog.getConfirmButton().setText("知道了");
				messageDialog.getConfirmButton().setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						messageDialog.dismiss();
					}
				});
			}
		});
	}

	/**
	 * One shared Runnable, posted to the UI thread after a mode switch to close the menu and show
	 * the content.
	 */
	private final Runnable showContent = new Runnable() {
		@Override
		public void run() {
			mSlidingMenu.showContent();
		}
	};

	/**
	 * 获取信用报告
	 */
	@JavascriptInterface
	public void getCreditReport() {
		EventTracker.trackEvent(getActivity(), String.valueOf(34));
		Intent intent = new Intent(getActivity(), InformationActivity.class);
		startActivity(intent);
		UiUtil.pushLeftTransition(getActivity());
	}
	
	@JavascriptInterface
	public void requestNormalMode() {
		// Logged-out users always switch. Logged-in users whose status is neither 0 nor 3 get the
		// dialog, and their mode stays unchanged.
		if (CreditPersonApplication.getInstance().isLoggedIn()) {
			int curStatus = getCurrentStatus();
			if (curStatus != FASTLOAN_STATUS_NULL
					&& curStatus != WAITING_WITHDRAW) {
				buildDialog();
				return;
			}
		}
		PreferenceStore.getInstance(getActivity()).setSpeedMode(false);
		getActivity().runOnUiThread(showContent);
	}

	@JavascriptInterface
	public void requestSpeedMode() {
		// Event 124 is tracked on every request, and event 125 as well when the switch is refused.
		EventTracker.trackEvent(getActivity(), String.valueOf(124));
		if (CreditPersonApplication.getInstance().isLoggedIn()) {
			int curStatus = getCurrentStatus();
			if (curStatus != FASTLOAN_STATUS_NULL && curStatus != WAITING_WITHDRAW) {
				EventTracker.trackEvent(getActivity(), String.valueOf(125));
                buildDialog();
                return;
            }
		}
        PreferenceStore.getInstance(getActivity()).setSpeedMode(true);
        getActivity().runOnUiThread(showContent);
	}

	/**
	 * Codes 0 and 3 let a mode switch go ahead; codes 1, 2 and 4 block it.
	 */
	private static final int FASTLOAN_STATUS_NULL = 0;
	private static final int FASTLOAN_STATUS_APPLY = 1;
	private static final int FASTLOAN_STATUS_YRD_APPLY = 2;
	private static final int WAITING_WITHDRAW =3;
	private static final int FASTLOAN_STATUS_FINISH = 4;
	
	/**
     * Maps the cached fast loan apply status to a status code; 3 when not logged in or nothing is cached.
     */
	public int getCurrentStatus() {
		// appStatus is reloaded from the cache on each call; getYrdCurrentStatus reads this field,
		// so it must run after this line.
		appStatus = (FastLoanApplyStatus) AppController.getInstance().getDataCache()
				.get("fastloan_apply_status");
		if (!CreditPersonApplication.getInstance().isLoggedIn() || appStatus == null) {
			return WAITING_WITHDRAW;
		}
		// For flags other than 1 and 3, flag 2 is resolved by getYrdCurrentStatus and every other
		// flag gives 0. Example: flag 2 with apply_status 1 gives 2.
		if (appStatus.getStatusFlag() != 1 && appStatus.getStatusFlag() != 3) {
			return appStatus.getStatusFlag() == 2 ? getYrdCurrentStatus() : FASTLOAN_STATUS_NULL;
		}
		// Flags 1 and 3 are resolved by getApplyStatus. Example: flag 1 with apply status 8 gives
		// 2; flag 3 with apply status 2 is passed on to getYrdCurrentStatus.
		switch (appStatus.getApplyStatus()) {
		case -5:
		case -4:
		case -3:
		case 4:
		case 5:
		case 6:
		case 7:
		case 9:
		case 10:
			return FASTLOAN_STATUS_FINISH;
		case 1:
		case 2:
		case 3:
			return appStatus.getStatusFlag() == 1 ? FASTLOAN_STATUS_NULL : getYrdCurrentStatus();
		case 8:
			return FASTLOAN_STATUS_YRD_APPLY;
		default:
			return FASTLOAN_STATUS_NULL;
		}
	}

	private int getYrdCurrentStatus() {
		// Reads getApply_status, a different getter from getApplyStatus. A value of 1 gives 2, the
		// other listed values give 1, and anything else gives 0.
		switch (appStatus.getApply_status()) {
		case -1:
		case 0:
		case 2:
		case 3:
		case 4:
		case 6:
		case 7:
		case 8:
			return FASTLOAN_STATUS_APPLY;
		case 1:
			return FASTLOAN_STATUS_YRD_APPLY;
		default:
			return FASTLOAN_STATUS_NULL;
		}
	}

}
