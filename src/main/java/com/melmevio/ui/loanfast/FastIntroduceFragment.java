package com.melmevio.ui.loanfast;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.melmevio.R;
import com.melmevio.app.store.PreferenceStore;
import com.melmevio.ui.BaseFragment;

/**
 * 极速模式介绍：显示FastLoanFragment保存的极速介绍页面(页面配置里类型5的地址)，返回键回到申请页
 */
public class FastIntroduceFragment extends BaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.web_fast_introduce, container, false);
        WebView webView = (WebView) view.findViewById(R.id.fast_introduce_webview);
        String url = PreferenceStore.getInstance(mApplicationContext).getString("fast_web_url");
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
        return view;
    }

    @Override
    protected void createHandler() {
    }

    @Override
    protected String getPageName() {
        return "极速申请-极速模式介绍";
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }
}
