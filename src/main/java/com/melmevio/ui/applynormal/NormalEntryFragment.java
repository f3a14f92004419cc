/*
 * Shows the normal apply flow's entry page: a banner image, and a repay button whose text and
 * outgoing status depend on the current apply state. onCreate builds the image loader options.
 * onCreateView then wires the banner, then the repay state, and that order is required because
 * setupRepayState uses bannerImage and repayButton, which setupBanner looks up. Tapping the banner
 * slides in NormalIntroduceFragment. Tapping the button broadcasts a tab-status change and closes
 * the host activity.
 */
package com.melmevio.ui.applynormal;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.melmevio.CreditPersonApplication;
import com.melmevio.R;
import com.melmevio.app.AppController;
import com.melmevio.app.store.ApplyNavigator;
import com.melmevio.app.store.PreferenceStore;
import com.melmevio.entity.WebInfo;
import com.melmevio.entity.WebInfoList;
import com.melmevio.ui.BaseFragment;
import com.melmevio.util.BothApplyStatusHelper;
import com.melmevio.util.EventTracker;
import com.melmevio.util.UiUtil;

import java.util.ArrayList;

@SuppressLint("ValidFragment")
public class NormalEntryFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Set in onActivityCreated. userId stays empty while no user is logged in.
     */
    String userId = "";
    String accountName = "";
    Button repayButton;
    private ImageView bannerImage;
    private ImageLoader imageLoader;
    private DisplayImageOptions imageOptions;
    // Status sent with the tab-change broadcast: 2 while repaying, 1 for the other known apply states
    private int repayStatus = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        imageLoader = ImageLoader.getInstance();
        // The same drawable serves as the loading and failure placeholder; images are cached in
        // memory and on disk and shown unscaled.
        imageOptions = new DisplayImageOptions.Builder().showImageOnLoading(2130837565).showImageOnFail(2130837565).cacheInMemory(true).cacheOnDisk(true)
                .imageScaleType(ImageScaleType.NONE).bitmapConfig(Bitmap.Config.ARGB_8888).build();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(2130903276, container, false);
        setupBanner(view);
        setupRepayState(view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        userId = CreditPersonApplication.getInstance().isLoggedIn() ? CreditPersonApplication.getInstance().getAccountInfo().getUid() : "";
        // Runs after onCreateView, so these values are not yet set while the view is being built.
        accountName = ApplyNavigator.getAccountName(mApplicationContext);
    }

    private void setupBanner(View view) {
        repayButton = (Button) view.findViewById(R.id.btn_repay);
        bannerImage = (ImageView) view.findViewById(R.id.normal_banner_iv);
        bannerImage.setVisibility(View.VISIBLE);
        UiUtil.adjustImageSize(getActivity(), bannerImage, 90);
        repayButton.setOnClickListener(this);
        // When the cached "web_list" entry is absent, imageUrl stays empty and the static
        // background is used. The stored url is read only when a type-4 entry exists with an empty
        // url.
        WebInfoList webInfoList = (WebInfoList) AppController.getInstance().getDataCache().get("web_list");
        String imageUrl = "";
        if (webInfoList != null) {
            ArrayList<WebInfo> webInfoArrayList = webInfoList.getConfigureList();
            if (webInfoArrayList != null && webInfoArrayList.size() > 0) {
                // Every entry is scanned, so with several type-4 entries the last one decides
                // imageUrl.
                for (int i = 0; i < webInfoArrayList.size(); i++) {
                    WebInfo webInfo = webInfoArrayList.get(i);
                    // Entries of type 4 carry the banner url; an empty one falls back to the stored url
                    if (webInfo != null &&
                            webInfo.getType() == 4) {
                        imageUrl = webInfo.getUrl();
                        if (TextUtils.isEmpty(imageUrl)) {
                            imageUrl = PreferenceStore.getInstance(getActivity()).getString("banner_url");
                        } else {
                            // A non-empty url is saved so that a later empty type-4 entry can fall
                            // back to it.
                            PreferenceStore.getInstance(getActivity()).putString("banner_url", imageUrl);
                        }
                    }
                }
            }
        }

        if (TextUtils.isEmpty(imageUrl)) {
            // With no url the loader is skipped and the drawable is set as background, not as the
            // image content.
            bannerImage.setBackgroundResource(2130837565);
        } else {
            imageLoader.displayImage(imageUrl, bannerImage, imageOptions);
        }
    }

    private void setupRepayState(View view) {
        bannerImage.setOnClickListener(this);
        // For example, state 3 sets repayStatus to 2 and replaces the texts; states 1, 2 or 4 set
        // 1; any other state keeps 0 and the layout's default texts.
        int state = BothApplyStatusHelper.getStateCode();
        if (state == 3) {
            ((TextView) view.findViewById(R.id.tv_borrow_info)).setText("您的借款正在还款中，\n请到“我－我的还款”页面进行还款操作");
            repayButton.setText("去还款");
            repayStatus = 2;
        } else if (1 == state
                || 2 == state
                || 4 == state) {
            repayStatus = 1;
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.normal_banner_iv: {
                EventTracker.trackEvent(getActivity(), "普通/banner");
                // The replace is added to the back stack, so back returns to this entry page; the
                // four animations cover enter, exit, pop-enter and pop-exit.
                FragmentTransaction drawerfFg = getFragmentManager().beginTransaction();
                drawerfFg.setCustomAnimations(2130968596, 2130968597, 2130968595, 2130968598);
                drawerfFg.replace(R.id.container, new NormalIntroduceFragment(), "normalflag");
                drawerfFg.addToBackStack(null);
                drawerfFg.commit();

                break;
            }
            case R.id.btn_repay: {
                Intent intent = new Intent("com.melmevio.CHANGE_TAB_STATUS");
                // Carries the repayStatus computed in setupRepayState; 0 when the state matched
                // none of the known codes.
                intent.putExtra("status_borrow_repay", repayStatus);
                getActivity().sendBroadcast(intent);
                ((NormalApplyActivity) getActivity()).setSwitchingTab(true);
                getActivity().finish();
                break;
            }
        }
    }

    @Override
    protected void createHandler() {
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    protected String getPageName() {
        return "普通模式入口页面";
    }

    @Override
    public void onStart() {
        super.onStart();
    }
}
