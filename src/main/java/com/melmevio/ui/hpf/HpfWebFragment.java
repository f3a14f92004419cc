/*
 * Shows a web introduction page in a SwipeWebView, with buttons to open the loan calculator or
 * leave for the application. loadPage picks the URL from the cached configuration list. It sets
 * the WebView cache mode by comparing the server's page version with the one stored in
 * PreferenceStore, so a changed page loads fresh and an unchanged one can come from cache. Loading
 * starts from setListeners during onCreateView. Page events go to ProgressWebChromeClient,
 * HpfWebViewClient and HpfDownloadListener, which get this fragment and can reach its
 * package-private view fields.
 */
package com.melmevio.ui.hpf;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.melmevio.CreditPersonApplication;
import com.melmevio.R;
import com.melmevio.app.AppController;
import com.melmevio.app.store.PreferenceStore;
import com.melmevio.entity.WebInfo;
import com.melmevio.entity.WebInfoList;
import com.melmevio.entity.YrdAsInitVersion;
import com.melmevio.net.NetworkUtil;
import com.melmevio.ui.BaseFragment;
import com.melmevio.ui.about.ApplyComputeActivity;
import com.melmevio.ui.widget.SwipeWebView;
import com.melmevio.util.BothApplyStatusHelper;
import com.melmevio.util.EventTracker;

import java.util.ArrayList;

public class HpfWebFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Package-private so ProgressWebChromeClient can update it while loading and hide it at 100
     * percent.
     */
    ProgressBar progressBar;
    SwipeWebView webView;
    View bottomBar;
    private Button calculatorButton;
    private Button applyButton;
    View loadErrorView;
    private Button retryButton;
    ImageView imageView;
    /**
     * The retry button stops it only when it is non-null.
     */
    AnimationDrawable loadingAnimation;

    @Override
    protected void createHandler() {
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    protected String getPageName() {
        return null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so the root's layout parameters from the XML are not applied.
        View v = LayoutInflater.from(getActivity()).inflate(R.layout.web_hpf_introduce, null);
        bindViews(v);
        setListeners();
        return v;
    }

    private void bindViews(View v) {
        progressBar = (ProgressBar) v.findViewById(R.id.process_bar);
        webView = (SwipeWebView) v.findViewById(R.id.wv_webview);
        bottomBar = v.findViewById(R.id.bottom_bar);
        calculatorButton = (Button) v.findViewById(R.id.calculator_button);
        applyButton = (Button) v.findViewById(R.id.apply_button);
        loadErrorView = v.findViewById(R.id.load_error);
        retryButton = (Button) v.findViewById(R.id.retry_button);
        imageView = (ImageView) v.findViewById(R.id.load_img);
    }

    private void setListeners() {
        calculatorButton.setOnClickListener(this);
        applyButton.setOnClickListener(this);
        retryButton.setOnClickListener(this);
        // A logged-in user whose BothApplyStatusHelper state code is not 0 gets a disabled apply
        // button; logged-out users keep it enabled.
        if (CreditPersonApplication.getInstance().isLoggedIn() && BothApplyStatusHelper.getStateCode() != 0) {
            applyButton.setEnabled(false);
        }
        // Loading begins here, during onCreateView, before the view is returned.
        loadPage();
    }

    private void loadPage() {
        WebSettings ws = webView.getSettings();
        ws.setJavaScriptEnabled(true);
        ws.setJavaScriptCanOpenWindowsAutomatically(true);
        ws.setAppCacheEnabled(true);

        ws.setSupportZoom(true);
        ws.setSavePassword(false);

        // The bundled resource URL is the default and stays in use when no web_list is cached or
        // no entry has type 8.
        String url = getResources().getString(R.string.hpf_web_url);
        WebInfoList webList = (WebInfoList) AppController.getInstance().getDataCache().get("web_list");
        if (webList == null) {
            url = getResources().getString(R.string.hpf_web_url);
        } else if (webList != null) {
            ArrayList<WebInfo> infos = webList.getConfigureList();
            if (infos != null && infos.size() > 0) {
                // Every entry of type 8 overwrites url, so with several matches the last one wins
                // and gets the ptype=8 query appended.
                for (int i = 0; i < infos.size(); i++) {
                    WebInfo info = infos.get(i);
                    if (info != null) {
                        if (info.getType() == 8) {
                            url = info.getUrl() + "?ptype=8";
                        }
                    }
                }
            }
        }
        if (NetworkUtil.isNetworkAvailable(getActivity())) {
            YrdAsInitVersion initVersion = (YrdAsInitVersion) AppController.getInstance().getDataCache()
                    .get("as_version_data");
            // 999999 means no version has been stored yet; see introduceHpfVersion.
            int version = introduceHpfVersion();
            if (initVersion != null) {
                // bypass the cache when the page version changed and remember the new one
                if (initVersion.getIntroduceHPFV() != version || version == 999999) {
                    ws.setCacheMode(WebSettings.LOAD_NO_CACHE);
                    // For example, stored 5 and server 6 loads fresh and stores "6", so the next
                    // visit finds 6 == 6 and uses the cache.
                    PreferenceStore.getInstance(getActivity()).putString("introduceHPFV", String.valueOf(initVersion.getIntroduceHPFV()));
                } else {
                    ws.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
                }
            } else {
                // Without version data in the cache, the page loads from the network and no
                // version is stored.
                ws.setCacheMode(WebSettings.LOAD_NO_CACHE);
            }
        } else {
            // Offline with no stored version, the configured URL is replaced by the bundled one,
            // loaded from cache where available.
            if (introduceHpfVersion() == 999999) {
                url = getResources().getString(R.string.hpf_web_url);
            }
            ws.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        }
        // Registers this fragment as the JavaScript object yrd for the loaded page.
        webView.addJavascriptInterface(this, "yrd");
        webView.loadUrl(url);
        webView.setWebChromeClient(new ProgressWebChromeClient(this));
        webView.setWebViewClient(new HpfWebViewClient(this));
        webView.setDownloadListener(new HpfDownloadListener(this));
    }

    /**
     * The page version last loaded, 999999 before any.
     */
    private int introduceHpfVersion() {
        String version = PreferenceStore.getInstance(getActivity()).getString("introduceHPFV");
        // An empty or missing value maps to 999999; anything else must parse as an int, or
        // parseInt throws NumberFormatException.
        return TextUtils.isEmpty(version) ? 999999 : Integer.parseInt(version);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.retry_button:
                // Reloads the current page and swaps the error view back for the web view.
                webView.reload();
                loadErrorView.setVisibility(View.GONE);
                webView.setVisibility(View.VISIBLE);
                if (loadingAnimation != null) {
                    loadingAnimation.stop();
                }
                break;
            case R.id.calculator_button:
                EventTracker.trackEvent(getActivity(), "了解更多-计算器");
                Intent cintent = new Intent(getActivity(), ApplyComputeActivity.class);
                cintent.putExtra("flag", 3);
                startActivity(cintent);
                break;
            case R.id.apply_button:
                EventTracker.trackEvent(getActivity(), "了解更多-去申请");
                // Apply opens no new screen; it finishes the host activity.
                getActivity().finish();
                break;
        }
    }

}
