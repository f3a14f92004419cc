/*
 * First page of the fast-loan application: the apply button checks location permission and
 * network, then starts the location client with a 60-second timeout, and LocationReceiver asks the
 * server whether the current city is supported. The network calls run on plain threads whose
 * callbacks write results into this fragment's package-private fields and post messages to
 * FastLoanHandler, which acts on them on the main thread. The requesting and initLoading flags,
 * each set under its own lock, keep a second request of the same kind from starting while one is
 * outstanding.
 */
package com.melmevio.ui.loanfast;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.melmevio.R;
import com.melmevio.app.AppController;
import com.melmevio.app.store.ApplyNavigator;
import com.melmevio.app.store.PreferenceStore;
import com.melmevio.entity.InitSupportCity;
import com.melmevio.entity.UserFlowStatus;
import com.melmevio.entity.UserSupportCity;
import com.melmevio.entity.WebInfo;
import com.melmevio.entity.WebInfoList;
import com.melmevio.net.NetworkUtil;
import com.melmevio.ui.BaseFragment;
import com.melmevio.ui.dialog.CommonDialog;
import com.melmevio.util.AppUtils;
import com.melmevio.util.EventTracker;
import com.melmevio.util.ToastUtil;

import java.util.ArrayList;

/**
 * 申请极速第一页面：baidu api定位成功以后会判断是否支持当前所在城市，若城市没有开通
 * 交易，则弹框提示；城市开通交易，跳入第二个申请页面（信用额度）
 * 
 */

@SuppressLint("ValidFragment")
public class FastLoanFragment extends BaseFragment implements View.OnClickListener {

	private View bannerView;
	private Button applyButton;
	private TextView statusTextView;
	/**
	 * Created in onCreate; stopped by LocationReceiver after a non-null fix, by
	 * LocationTimeoutTask on timeout, and in onDestroy.
	 */
	LocationClient locationClient;
	UserFlowStatus flowStatus;
	/**
	 * Server answer to the city check, written by SupportCityCheckCallback and read by
	 * FastLoanHandler, where a supportFlag of 1 means the city is open.
	 */
	UserSupportCity supportCity;
	public boolean locationEnabled = false;
	/**
	 * True from the moment a location request starts until LocationReceiver gets a non-null
	 * location; LocationTimeoutTask reports a timeout only while it is still true.
	 */
	boolean locating = false;
	/**
	 * Kept so a repeated click can remove the pending timeout before posting a new one.
	 */
	private LocationTimeoutTask locationTimeoutTask;
	/**
	 * Cities shown in the status text; null until taken from the data cache or filled by
	 * InitSupportCityCallback.
	 */
	ArrayList<String> supportCityList = null;
	/**
	 * Read in onActivityCreated; an empty asuId together with a logged-out user lets
	 * FastLoanHandler skip the flow-status request.
	 */
	String asuId = "";
	String accountName = "";
	/**
	 * Guards the initial city-list load; set under initLock and cleared by InitSupportCityCallback
	 * or InitSupportCityTask.
	 */
	boolean initLoading = false;
	final Object initLock = new Object();
	/**
	 * Shared by the city check and the flow-status request, so only one of the two runs at a time;
	 * set under requestLock and cleared by the callbacks and by the tasks' finally blocks.
	 */
	boolean requesting = false;
	final Object requestLock = new Object();

	private ImageLoader imageLoader;
	private DisplayImageOptions displayOptions;

	public LocationReceiver locationListener = new LocationReceiver(this
			);

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 初始化
		this.imageLoader = ImageLoader.getInstance();
		// Missing or failed images fall back to the loading-failure drawable; images are cached in
		// memory and on disk and shown unscaled.
		displayOptions = new DisplayImageOptions.Builder()// 加载图片的设置
				.showImageForEmptyUri(R.drawable.abank_loading_failure)
				.showImageOnFail(R.drawable.abank_loading_failure).cacheInMemory(true).cacheOnDisk(true)
				.imageScaleType(ImageScaleType.NONE).bitmapConfig(Bitmap.Config.ARGB_8888)
				.build();

		// Must run here, before onCreateView and onClick, because both rely on locationClient
		// being set.
		initLocation();
	}

	// 销毁时停止定位并注销监听
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Stop only a started client, then unregister the listener so no later fix reaches this
		// fragment.
		if(locationClient.isStarted()){
			locationClient.stop();
		}
		locationClient.unRegisterLocationListener(locationListener);
	}

	/**
	 * Builds the supported-city line: with a loaded list the names are joined with "、" and cached
	 * under support_cities; with no list the cached text is used, or default_city_text when
	 * nothing is cached. Example: ["A", "B", "C"] gives "A、B、C".
	 */
	final void updateCityText() {
		String cities = "";
		if (supportCityList != null && supportCityList.size() > 0) {
			for (int i = 0; i < supportCityList.size(); i++) {
				if (i != 0) {
					cities = cities + "、" + supportCityList.get(i);
				} else {
					cities = supportCityList.get(i);
				}
				// Written on every pass with the join so far, so the last write stores the full
				// list.
				PreferenceStore.getInstance(getActivity()).putString("support_cities", cities); // 缓存
			}
		}else{
			cities = PreferenceStore.getInstance(getActivity()).getString("support_cities");
			if(TextUtils.isEmpty(cities)){
				cities= getResources().getString(R.string.default_city_text);
				PreferenceStore.getInstance(getActivity()).putString("support_cities", cities); // 缓存
			}
		}

		int color = getResources().getColor(R.color.blue);
		String text = "目前该申请模式支持的城市:" + cities;
		SpannableStringBuilder style = new SpannableStringBuilder(text);
		// The 13 characters of the fixed prefix, colon included, keep the default color; only the
		// city names from index 13 to the end turn blue.
		style.setSpan(new ForegroundColorSpan(color), 13, text.length(),
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		statusTextView.setText(style);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(
				R.layout.loan_fast_apply_page_one_layout, container, false);
		findViews(rootView);
		initViews(rootView);
		// 获取支持城市列表
		InitSupportCity cityResp = (InitSupportCity) AppController
				.getInstance().getDataCache()
				.get("fastloan_support_city");
		// A missing cached response and a response without a list both leave the list null, which
		// starts a network load.
		supportCityList = cityResp != null ? cityResp.getSupportCityList()
				: null;
		if (supportCityList == null
				) {
			loadInitSupportCity();
		}
		// Runs at once with whatever is available; if a load was started, MSG_INIT_SUPPORT_CITY
		// calls it again when the list arrives.
		updateCityText();
		return rootView;
	}

	/* 初始化百度定位 */
	private void initLocation() {
		locationClient = new LocationClient(getActivity()
				.getApplicationContext());
		locationClient.registerLocationListener(locationListener);
		LocationClientOption option = new LocationClientOption();
		option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
		option.setCoorType("bd09ll");// 设置坐标类型
		// Asks for a fix every 1000 ms until stopped; LocationReceiver stops the client after the
		// first non-null result.
		option.setScanSpan(1000);// 设置发起定位请求的间隔时间为1000ms
		option.setIsNeedAddress(false);// 不需要地址信息
		option.setIsNeedLocationDescribe(false);// 不需要地址描述
		option.setNeedDeviceDirect(false);
		option.setLocationNotify(false);
		option.setIgnoreKillProcess(false);
		option.setIsNeedLocationDescribe(false);// 描述信息不需要
		option.setIsNeedLocationPoiList(false);// 关于位置的信息不需要
		option.SetIgnoreCacheException(false);
		locationClient.setLocOption(option);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Both values come from stored application data and are passed to requestFlowStatus once
		// the city check succeeds.
		asuId = ApplyNavigator.getAsuId(mApplicationContext);
		Log.i("FinalHttp", "asuId=" + asuId);
		accountName = ApplyNavigator.getAccountName(mApplicationContext);
		Log.i("FinalHttp", "accountName=" + accountName);
	}

	/**
	 * 寻找views
	 * 
	 * @param rootView
	 */
	private void findViews(View rootView) {
		applyButton = (Button) rootView
				.findViewById(R.id.btn_fast_apply_goto_next_btn);
		statusTextView = (TextView) rootView
				.findViewById(R.id.fast_credit_status_text);
		bannerView = rootView.findViewById(R.id.fast_apply_banner);
	}

	/**
	 * Scans the cached web_list for entries of type 5 and stores each non-empty URL under
	 * fast_web_url, so the last such entry wins; with no cached list nothing is stored.
	 */
	private void initViews(View rootView) {
		WebInfoList infoList = (WebInfoList) AppController
				.getInstance()
				.getDataCache()
				.get("web_list");

		String url = "";
		if (infoList != null) {

			ArrayList<WebInfo> list = infoList.getConfigureList();
			if (list != null && list.size() > 0) {
				for (int i = 0; i < list.size(); i++) {
					WebInfo info = list.get(i);
					if (info != null && info.getType() == 5) {
						url = info.getUrl();
						if (!TextUtils.isEmpty(url)) {
							PreferenceStore.getInstance(getActivity())
									.putString("fast_web_url", url);
						}
					}
				}
			}
		}

		applyButton.setOnClickListener(this);
		bannerView.setOnClickListener(this);
	}

	/** 点击 事件判断 */
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.btn_fast_apply_goto_next_btn:
			// 立即申请定位
			AppUtils.reportLastLocation(getActivity());
			EventTracker.trackEvent(mApplicationContext, "极速申请-立即申请-开始定位");
			// Coarse location permission is checked first; without it a non-cancelable dialog asks
			// the user to grant it and no location is attempted.
			int m = mContext.checkCallingOrSelfPermission("android.permission.ACCESS_COARSE_LOCATION");
			if(m != PackageManager.PERMISSION_GRANTED){
				CommonDialog dialog = CommonDialog.newInstance();
				dialog.show(getActivity());
				dialog.messageText.setText("请在权限管理中开启定位权限来允许“示例金融”确定您的位置");
				dialog.getConfirmButton().setText("好的");
				dialog.getDialog().setCancelable(false);
				dialog.getConfirmButton().setOnClickListener(new PermissionDialogListener(this, dialog));
				return;
			}
			if (!NetworkUtil.isNetworkAvailable(mApplicationContext)) {
				ToastUtil.showResource(mApplicationContext, R.string.err_network,
						ToastUtil.DURATION_SHORT);
				return;
			}
			// Shows progress, marks locating, starts the client and replaces any earlier timeout,
			// so only the latest 60000 ms (60 s) timeout can fire.
			if (locationClient != null) {
				begin(false, "定位中...");
				locating = true;
				locationClient.start();
				if (locationTimeoutTask != null) {
					mHandler.removeCallbacks(locationTimeoutTask);
				}
				locationTimeoutTask = new LocationTimeoutTask(this);
				mHandler.postDelayed(locationTimeoutTask, 60000);
			}
			break;
		case R.id.fast_apply_banner:
			// 广告页跳转
			EventTracker.trackEvent(getActivity(), "极速申请-banner极速模式介绍");
			// Swaps the container for the intro fragment and puts it on the back stack so Back
			// returns here; commitAllowingStateLoss lets the commit proceed even after the
			// activity state was saved.
			FragmentManager fm = getFragmentManager();
			FragmentTransaction ft = fm.beginTransaction();
			ft.setCustomAnimations(R.anim.zoom_enter, R.anim.zoom_exit,
					R.anim.fade_in, R.anim.fade_out);
			FastIntroduceFragment newFragment = new FastIntroduceFragment();
			ft.replace(R.id.fast_apply_container_layout, newFragment, "fastflag");
			
			// 把当前的Fragment置入后退堆栈
			ft.addToBackStack(null); 
			ft.commitAllowingStateLoss();
			break;
		}
	}

	/**
	 * Called by FastLoanHandler once the city is confirmed; it does nothing while another request
	 * is outstanding or the network is down, otherwise it sets requesting, shows progress and runs
	 * FlowStatusRequestTask on a new thread.
	 */
	final void requestFlowStatus(String asuId, String phone) {
		if (requesting) {
			return;
		}

		if (!NetworkUtil.isNetworkAvailable(mApplicationContext)) {
			ToastUtil.showResource(mApplicationContext, R.string.err_network,
					ToastUtil.DURATION_SHORT);
			return;
		}

		synchronized (requestLock) {
			requesting = true;
		}
		begin(true, "正在获取申请进度...");

		Thread getFlowStatus = new Thread(new FlowStatusRequestTask(this,
				asuId, phone));
		getFlowStatus.start();
	}

	/**
	 * Called by LocationReceiver after a usable fix; when it bails out it calls end() itself,
	 * because the locating progress from onClick is still on screen.
	 */
	final void requestSupportCity() {
		if (requesting) {
			end();
			return;
		}
		if (!NetworkUtil.isNetworkAvailable(mApplicationContext)) {
			end();
			ToastUtil.showResource(mApplicationContext, R.string.err_network,
					ToastUtil.DURATION_SHORT);
			return;
		}

		synchronized (requestLock) {
			requesting = true;
		}
		Thread getSupportCity = new Thread(new SupportCityCheckTask(this));
		getSupportCity.start();
	}

	/**
	 * Starts at most one city-list load at a time and none without network;
	 * InitSupportCityCallback fills supportCityList.
	 */
	private void loadInitSupportCity() {
		if (initLoading || !NetworkUtil.isNetworkAvailable(mApplicationContext)) {
			return;
		} else {
			synchronized (initLock) {
				initLoading = true;
			}

			Thread initRequest = new Thread(new InitSupportCityTask(this));
			initRequest.start();
		}
	}

	@Override
	protected void createHandler() {
		// All messages from the tasks, callbacks and location classes go to this handler.
		mHandler = new FastLoanHandler(this);
	}

	@Override
	public boolean onBackPressed() {
		return false;
	}

	@Override
	protected String getPageName() {
		return "极速申请-FastLoanFragment";
	}

	/**
	 * 局部方法，弹框处理逻辑
	 */
	final void showUnsupportedCityDialog() {
		CommonDialog dialog = CommonDialog.newInstance();
		dialog.show(mActivity);
		dialog.messageText.setText("抱歉，极速模式业务还未对您的城市进行开放，您可进行普通模式申请");
		dialog.getConfirmButton().setText("好的");

		dialog.getConfirmButton().setOnClickListener(new CityUnsupportedDialogListener(this,
				dialog));

	}

}
