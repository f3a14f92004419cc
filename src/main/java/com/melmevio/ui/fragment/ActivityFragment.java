/*
 * Shows a web page whose URL comes from the launching intent's "ACTIVITY_URL" extra, with the app
 * version added and, when logged in, the user's ucode. The fragment registers itself with the
 * page's script as "yrd", so the page can open the dialer, the register or login screens, or a
 * share sheet. register() and login() set the static GO_LOGIN_FLAG, and onResume uses it to reload
 * the page once with the ucode if the user comes back logged in. isDialogShow blocks a second
 * share sheet until the next onResume. The right action button starts a background request for
 * share content, guarded by inProcess under mLock.
 */
package com.melmevio.ui.fragment;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.widget.TextView;

import cn.sharesdk.onekeyshare.OnekeyShare;

import com.melmevio.CreditPersonApplication;
import com.melmevio.R;
import com.melmevio.app.ActivityStack;
import com.melmevio.app.AppController;
import com.melmevio.app.DeviceInfo;
import com.melmevio.entity.json.ShareContentResp;
import com.melmevio.net.NetworkUtil;
import com.melmevio.ui.login.LoginActivity;
import com.melmevio.ui.login.RegisterActivity;
import com.melmevio.ui.widget.SwipeWebView;
import com.melmevio.util.UiUtil;
import com.melmevio.util.EventTracker;

public class ActivityFragment extends Fragment implements View.OnClickListener {

    /**
     * Parameters are added with "&", so the extra is expected to hold a query string already.
     */
    private String ACTIVITY_BASE_URL = null;

    /**
     * getRealUrl passes these to replaceAll as regex patterns, where "%" has no special meaning,
     * so they match literally.
     */
    private final String UCODE_REPLACE_STR = "%ucode";
    private final String PLATFORM_REPLACE_STR = "%media";
    
    SwipeWebView webview = null;
    TextView tv_title = null;
    TextView tv_back = null;
    TextView tv_refresh = null;
    View action_left = null;
    View action_right = null;
    
    /**
     * Set when a share sheet opens and cleared only in onResume, so share() calls from the page
     * are ignored in between.
     */
    private boolean isDialogShow = false;
    /**
     * Set under mLock just before the share-content thread starts; while it is true, taps on the
     * right button start no new request.
     */
    boolean inProcess = false;
    final Object mLock = new Object();
    ShareContentResp.ShareContentData shareContentData;
    OnekeyShare oks;
    /**
     * Static, so every instance shares it: set when the page sends the user to login or register,
     * and consumed by onResume.
     */
    public static boolean GO_LOGIN_FLAG = false;

    @SuppressLint("InflateParams")
	@Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.web, null);
        
        if(getActivity() != null){
            ACTIVITY_BASE_URL = getActivity().getIntent().getStringExtra("ACTIVITY_URL");
            if (!TextUtils.isEmpty(ACTIVITY_BASE_URL)) {
                // Example: an extra of "page?id=7" becomes "page?id=7&yrdversion=" followed by the
                // app's version name.
                ACTIVITY_BASE_URL = ACTIVITY_BASE_URL + "&yrdversion=" + DeviceInfo.getVersionName((Context) getActivity());
            }
        }
        
        webview = (SwipeWebView) contentView.findViewById(R.id.app_webview);
        tv_title = (TextView) contentView.findViewById(R.id.tv_title);
        tv_back = (TextView) contentView.findViewById(R.id.back);
        tv_refresh = (TextView) contentView.findViewById(R.id.refresh);
        action_left = contentView.findViewById(R.id.action_left);
        action_right = contentView.findViewById(R.id.action_right);
        // Hidden at start, and onResume hides it again whenever the user is logged out.
        action_right.setVisibility(View.INVISIBLE);
        tv_title.setText(null);
        action_left.setOnClickListener(this);
        action_right.setOnClickListener(this);
        WebSettings webSettings = webview.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setSupportZoom(true);
        webSettings.setSavePassword(false); // not save password
        webview.setWebChromeClient(new ActivityChromeClient(tv_title));
        webview.setWebViewClient(new ActivityWebViewClient(this));
        webview.setDownloadListener(new ActivityDownloadListener(this));
        tv_back.setOnClickListener(new BackClickListener(webview));
        tv_refresh.setOnClickListener(new RefreshClickListener(webview));
        // Exposes this object to page script as "yrd"; only the @JavascriptInterface methods
        // (call, register, login, share) can be called from the page.
        webview.addJavascriptInterface(this,"yrd");
        // Logged-out users get the base URL; logged-in users also get "&ucode=" with their
        // account's ucode.
        if (!CreditPersonApplication.getInstance().isLoggedIn()) {
            webview.loadUrl(ACTIVITY_BASE_URL);
        } else {
            webview.loadUrl(ACTIVITY_BASE_URL + "&ucode=" + CreditPersonApplication.getInstance().getAccountInfo().getUcode());
        }
        
        return contentView;
    }
    
	@SuppressWarnings("deprecation")
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	final void copyText(String str) {
    	ClipboardManager cmb = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
    	// On Honeycomb and later the clip carries str as both its label and its text; older
    	// releases fall back to the plain-text setter.
    	if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
    		ClipData clip = android.content.ClipData.newPlainText(str, str);  
    		cmb.setPrimaryClip(clip); 
    	}else {
    		cmb.setText(str);
    	}
    }
    
    /**
     * Returns "" for a null or empty source; otherwise every "%ucode" becomes the account's ucode
     * and every "%media" becomes the second argument, e.g. "x?u=%ucode&m=%media" with ucode "abc"
     * and "weibo" gives "x?u=abc&m=weibo". Because the replacements go through replaceAll, a "$"
     * or "\" in them is read as a group reference or escape.
     */
    final String getRealUrl(String sourceUrl, String imgUrl) {
    	String realUrl = "";
    	if (!TextUtils.isEmpty(sourceUrl)) {
        	realUrl = sourceUrl.replaceAll(UCODE_REPLACE_STR, CreditPersonApplication.getInstance().getAccountInfo().getUcode());
        	realUrl = realUrl.replaceAll(PLATFORM_REPLACE_STR, imgUrl);
        	Log.d("ActivityFragment", realUrl);
        }
        return realUrl;
    }
    
    Handler mainHandler = new MainHandler(this);
    
    // 分享内容获取
    private final int GET_SHARE_SUCCESS = 1;
    private final int GET_SHARE_FAILED = 2;

    private void getShareContent(){
    	// Does nothing while a share sheet is showing or when the host activity is gone or
    	// finishing.
    	if (!isDialogShow && getActivity() != null && !getActivity().isFinishing()) {
    		// Also does nothing while a request is already running or when there is no network.
    		if (!inProcess && NetworkUtil.isNetworkAvailable(getActivity())) {
    			synchronized (mLock) {
    				inProcess = true;
				}
                // The task runs off the main thread and holds a reference to this fragment.
                new Thread(new ShareContentTask(this)).start();
    		}
    	}
    }
    
    final void showShare(final String shareTitle, final String shareImgUrl, final String shareUrl, final String shareContent, 
    		final String customShareTitle, final String customShareDesc) {
    	// Set before the sheet is built, so a second share() call from the page cannot open
    	// another one.
    	isDialogShow = true;
    	
    	oks = new OnekeyShare();
    	Bitmap bm = BitmapFactory.decodeResource(getResources(), R.drawable.share_copy);
    	// Adds a custom "copy link" entry. Its listener receives the raw shareUrl, which has not
    	// been passed through getRealUrl.
    	oks.setCustomerLogo(bm, "复制链接", new CopyLinkListener(this, shareUrl));
        oks.setNotification(R.drawable.ic_launcher, getActivity().getString(R.string.app_name));
        // title标题，微信、QQ和QQ空间使用
        oks.setTitle(shareTitle);
        // 是否直接分享（true则直接分享）
        oks.setSilent(false);
        // text是分享文本，所有平台都需要这个字段
        oks.setText(shareContent + getRealUrl(shareUrl, "weibo"));
        // imageUrl是网络图片--微博使用
        oks.setImageUrl(getRealUrl(shareImgUrl, "weibo"));
        
        // The callback receives the custom title and description with the raw shareUrl, so it can
        // set the content for each platform.
        oks.setShareContentCustomizeCallback(new ShareCustomizeCallback(this, customShareTitle, shareUrl, customShareDesc));

        oks.setCallback(new ShareActionCallback(this));

        oks.show(getActivity());
    }
    
    @JavascriptInterface
    public void call(String phone){
        // DIAL opens the dialer with the number filled in but places no call. The page's string is
        // put into the tel: URI as given.
        Intent phoneIntent = new Intent(  
                "android.intent.action.DIAL", Uri.parse("tel:" + phone));  
        // Starts from the top activity in ActivityStack, not from this fragment's host.
        ActivityStack.getInstance().getTopActivity().startActivity(phoneIntent);
    }
    
    @JavascriptInterface
    public void register(){
    	startActivity(new Intent(getActivity(), RegisterActivity.class));
        UiUtil.pushLeftTransition(getActivity());
        // Records login entry point "3", tracks event 92, and marks ApplyFragmentUtil for a
        // refresh before the user leaves.
        AppController.getInstance().getDataCache().put("point_login","3");
        EventTracker.trackEvent(getActivity(), String.valueOf(92));
        ApplyFragmentUtil.setNeedRefresh(true);
        GO_LOGIN_FLAG = true;
    }
    
    @JavascriptInterface
    public void login(){
        // Logged out: the same bookkeeping as register(), but it opens LoginActivity from the top
        // activity and tracks event 91. Logged in: it only reloads the page with the ucode.
        if (!CreditPersonApplication.getInstance().isLoggedIn()) {
            Activity activity = ActivityStack.getInstance().getTopActivity();
            activity.startActivity(new Intent(activity, LoginActivity.class));
            UiUtil.fadeTransition(activity);
            AppController.getInstance().getDataCache().put("point_login","3");
            EventTracker.trackEvent(activity, String.valueOf(91));
            ApplyFragmentUtil.setNeedRefresh(true);
            GO_LOGIN_FLAG = true;
        } else {
            // 页面桥的调用不在主线程上，WebView只能在主线程上加载
            webview.post(new Runnable() {
                @Override
                public void run() {
                    webview.loadUrl(ACTIVITY_BASE_URL+"&ucode="+CreditPersonApplication.getInstance().getAccountInfo().getUcode());
                }
            });
        }
    }
    
    @JavascriptInterface
    public void share(final String shareTitle, final String shareImgUrl, final String shareUrl, final String shareContent, 
            final String customShareTitle, final String customShareDesc){
        // Ignored while a sheet is already showing; see isDialogShow.
        if (!isDialogShow) {
            showShare(shareTitle, shareImgUrl, shareUrl, shareContent, 
                    customShareTitle, customShareDesc);
        }
    }
    
    @Override
    public void onResume() {
        super.onResume();
        Log.d("ActivityFragment" , "onResume");
        // Clears the refresh request that register() and login() set before leaving.
        ApplyFragmentUtil.setNeedRefresh(false);
        isDialogShow = false;
        if(CreditPersonApplication.getInstance().isLoggedIn()){
            // Reloads with the ucode only once after a login or register trip, and only if the
            // user is now logged in.
            if (GO_LOGIN_FLAG) {
                webview.loadUrl(ACTIVITY_BASE_URL+"&ucode="+CreditPersonApplication.getInstance().getAccountInfo().getUcode());
                GO_LOGIN_FLAG = false;
            }
        }else{
            action_right.setVisibility(View.INVISIBLE);
        }
    }
    
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Child views are removed before destroy() so the WebView releases them first.
        webview.removeAllViews();
        webview.destroy();
    }
    
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.action_right:
            	getShareContent();
            	break;
            case R.id.action_left:
            	// Hides the soft keyboard before the host activity finishes.
            	getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                getActivity().finish();
                break;
        }
    }
}
