/*
 * Application subclass that, outside any process whose name contains ":mini", sets up the push,
 * analytics and image-loading libraries and keeps process-wide statics: the InfoCollector, a
 * NetHelper, the instance itself and a login flag. Before onCreate, attachBaseContext on devices
 * below API 21 compares the classes2.dex digest in the APK manifest with one saved in shared
 * preferences. If they differ, it starts LoadDexActivity and blocks until they match or a timeout
 * passes, then installs MultiDex. The static collect and page methods forward to the InfoCollector
 * and need onCreate to have run in this process.
 */
package com.melmevio;

import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.multidex.MultiDex;

import cn.jpush.android.api.JPushInterface;

import com.creditease.creditease007.InfoCollector;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.LruMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.tendcloud.tenddata.TCAgent;
import com.umeng.analytics.MobclickAgent;
import com.melmevio.app.DeviceInfo;
import com.melmevio.app.store.PreferenceStore;
import com.melmevio.entity.AccountInfo;
import com.melmevio.net.DefaultNetHelper;
import com.melmevio.net.NetHelper;
import com.melmevio.ui.LoadDexActivity;
import com.melmevio.util.HttpDnsClient;
import com.melmevio.util.LogUtil;

import java.util.Map;
import java.util.jar.Attributes;
import java.util.jar.JarFile;
import java.util.jar.Manifest;

import org.xutils.x;

public class CreditPersonApplication extends Application {
	public static boolean debugFlag = false;

	private static boolean ready = false;

	public static boolean isReady() {
		return ready;
	}

	public static void setReady(boolean b) {
		ready = b;
	}

	/**
	 * Created in onCreate, so it stays null in the :mini process and before onCreate, and the
	 * forwarding methods below would throw there.
	 */
	private static InfoCollector infoCollector;

	public static InfoCollector getInfoCollector() {
		return infoCollector;
	}

	public static void collectPage(String name, String title) {
		infoCollector.collectPage(name, title);
	}
	public static void collectAction(String button, boolean isSocial) {
		infoCollector.collectAction(button, isSocial);
	}

	public static void pageStart() {
		infoCollector.pageStart();
	}

	public static void pageStop() {
		infoCollector.pageStop();
	}
	private String logTag = CreditPersonApplication.class.getSimpleName();

	/**
	 * Order: x.Ext, push, TCAgent and MobclickAgent with channel codes from DeviceInfo, the image
	 * loader, the InfoCollector, and only then initHelpers, so getInstance and getNetHelper return
	 * null before this point.
	 */
	public void onCreate() {
		super.onCreate();
		if (isMiniProcess()) {
			// the :mini process skips all initialisation
			return;
		}
		x.Ext.init(this);
		x.Ext.setDebug(false);
		JPushInterface.init(this);

		JPushInterface.setDebugMode(false);
		TCAgent.init(this,getResources().getString(R.string.tdappid),DeviceInfo.getChannelCode(this));
		LogUtil.logTagged(logTag, "tdappid:"+getResources().getString(R.string.tdappid)+
				" channelid:"+ DeviceInfo.getChannelCode(this));

		MobclickAgent.startWithConfigure(new MobclickAgent.UMAnalyticsConfig(this, getResources().getString(R.string.umengappkey),
				DeviceInfo.getChannelTag(this)));

		LogUtil.logTagged(logTag, "umengappkey:" + getResources().getString(R.string.umengappkey) +
				" channelid:"+ DeviceInfo.getChannelTag(this));
		MobclickAgent.setDebugMode(false);
		com.mob.tools.log.c.a();

		// Images are limited to 480x800 when cached, loaded on three threads with the newest
		// request first (LIFO), with an LruMemoryCache of 20 MB and a disk cache of 40 MB and 100
		// files named by MD5.
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(getApplicationContext())
				.memoryCacheExtraOptions(480, 800).diskCacheExtraOptions(480, 800, null).threadPoolSize(3)
				.threadPriority(3).denyCacheImageMultipleSizesInMemory().memoryCache(new LruMemoryCache(20 * 1024 * 1024))
				.memoryCacheSize(40 * 1024 * 1024).diskCacheSize(40 * 1024 * 1024).diskCacheFileNameGenerator(new Md5FileNameGenerator())
				.tasksProcessingOrder(QueueProcessingType.LIFO).diskCacheFileCount(100)
				.defaultDisplayImageOptions(DisplayImageOptions.createSimple()).build();
		ImageLoader.getInstance().init(config);
		infoCollector = new InfoCollector(this);
		infoCollector.setLogEnable(false);
		infoCollector.setDebugEnable(false);
		infoCollector.setSendEnable(true);
		initHelpers();
		HttpDnsClient.startMonitoring();
	}

	/**
	 * 初始化静态变量
	 */
	private void initHelpers() {
		// Sets the statics read by getInstance and getNetHelper; in the :mini process onCreate
		// returns early, so they stay null there.
		sInstance = this;
		sNetHelper = new DefaultNetHelper();
		LogUtil.logTagged(logTag, "TalkingData设备ID："+TCAgent.getDeviceId(this));
		LogUtil.logTagged(logTag, "IMEI/UUID： "+DeviceInfo.getDeviceId(this));
	}

	private static NetHelper sNetHelper;

	private static CreditPersonApplication sInstance;

	public static CreditPersonApplication getInstance() {
		return sInstance;
	}

	public static NetHelper getNetHelper() {
		return sNetHelper;
	}

	/**
	 * Static and never persisted, so each new process starts logged out even when account info is
	 * saved in PreferenceStore.
	 */
	private static boolean loggedIn;

	public void setAccount(AccountInfo info) {
		// A null info sets the collector uid and the saved account name to empty strings, while
		// saveAccountInfo receives the null as is.
		infoCollector.setUId(info == null ? "" : info.getUid());
		PreferenceStore.getInstance(this).saveAccountInfo(info);
		PreferenceStore.getInstance(this).saveAccount(info == null ? "" : info.getAccount());
	}

	public void setLoggedIn() {
		loggedIn = true;
	}

	public boolean isLoggedIn() {
		return loggedIn;
	}

	public AccountInfo getAccountInfo() {
		return PreferenceStore.getInstance(this).getAccountInfo();
	}

	/**
	 * Only the in-memory flag and the collector uid are cleared; the account info in
	 * PreferenceStore is not touched here.
	 */
	public void logout() {
		loggedIn = false;
		infoCollector.setUId("");

	}

	@Override
	protected void attachBaseContext(Context base) {
		super.attachBaseContext(base);

		if (isMiniProcess()) {
			// the :mini process needs no secondary dex
			return;
		}

		// Below API 21 this blocks the main thread in waitForDexLoad while LoadDexActivity runs,
		// but only when the saved digest is stale, and then installs MultiDex. Newer runtimes skip
		// both.
		if(Build.VERSION.SDK_INT < 21) {

			if (dexNeedsUpdate(base)) {
				waitForDexLoad(base);
			}
			MultiDex.install(this);
		}
	}

	public boolean isMiniProcess() {
		String processName = getCurrentProcessName(this);
		// False when the process name can't be found.
		return processName != null && processName.indexOf(":mini") != -1;
	}

	private boolean dexNeedsUpdate(Context context) {
		String preDexDigest = readDexDigest(context);
		// The saved value lives in a preferences file named after versionName, so a new version
		// starts with "" and reports that an update is needed. A null manifest digest, which means
		// the read failed, counts as no update.
		String postDexDigest = context
				.getSharedPreferences(getPackageInfo(context).versionName,
						MODE_MULTI_PROCESS)
				.getString("dex2-SHA1-Digest", "");
		if (preDexDigest != null && !preDexDigest.equals(postDexDigest)) {
			return true;
		}

		return false;
	}

	/**
	 * read origin dex file digest
	 */
	private String readDexDigest(Context context) {
		JarFile sourceApk = null;
		String dexDigest = null;
		try {
			// Reads the SHA1-Digest attribute recorded for classes2.dex in the APK manifest; any
			// failure, including a missing entry, yields null.
			sourceApk = new JarFile(context.getApplicationInfo().sourceDir);
			Manifest manifest = sourceApk.getManifest();

			Map<String, Attributes> entries = manifest.getEntries();
			Attributes currEntry = entries.get("classes2.dex");

			dexDigest = currEntry.getValue("SHA1-Digest");

		} catch (Exception e) {
			e.printStackTrace();
			dexDigest = null;
		} finally {
			if (sourceApk != null) {
				try {
					sourceApk.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}

		return dexDigest;
	}

	/**
	 * save new dex file digest
	 */
	public void saveDexDigest(Context context) {
		// Storing the current digest makes dexNeedsUpdate return false, which ends the polling in
		// waitForDexLoad. commit writes synchronously, and MODE_MULTI_PROCESS makes other
		// processes reload the file, so a waiting process sees this write.
		String dexDigest = readDexDigest(context);
		context.getSharedPreferences(getPackageInfo(context).versionName,
				MODE_MULTI_PROCESS).edit()
				.putString("dex2-SHA1-Digest", dexDigest).commit();
	}

	/**
	 * get the name of current process
	 */
	public static String getCurrentProcessName(Context context) {
		try {
			int pid = android.os.Process.myPid();
			ActivityManager am = (ActivityManager) context
					.getSystemService(Context.ACTIVITY_SERVICE);
			// Matches this pid against the running processes and returns null when there is no
			// match or the lookup throws, such as on a null process list.
			for (ActivityManager.RunningAppProcessInfo appProcess : am
					.getRunningAppProcesses()) {
				if (appProcess.pid == pid) {
					return appProcess.processName;
				}
			}

		} catch (Exception e) {
			return null;
		}

		return null;
	}

	public void waitForDexLoad(Context context) {

		Intent intent = new Intent();
		// 要启动的activity对应应用包名及包名+类名
		ComponentName cn = new ComponentName("com.melmevio",
				LoadDexActivity.class.getName());
		intent.setComponent(cn);
		// 如果当前Application不是在Activity中启动的，就需要主动调用这个方法
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);

		// Polls dexNeedsUpdate every 200 ms until it turns false or waitTime passes, which is 10
		// s, or 20 s below API 12. An interrupt is printed and the loop continues, so the deadline
		// still ends the wait.
		long startWait = System.currentTimeMillis();
		long waitTime = MAX_WAIT_TIME;
		if (Build.VERSION.SDK_INT < 12) {
			// older devices get twice the wait time
			waitTime = 2 * waitTime;
		}

		while (dexNeedsUpdate(context)) {
			try {
				if (System.currentTimeMillis() - startWait < waitTime) {
					Thread.sleep(200);
				} else {
					break;
				}
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}

	private static final long MAX_WAIT_TIME = 10 * 1000;

	/**
	 * 获取PackageInfo
	 */
	public PackageInfo getPackageInfo(Context context) {
		PackageInfo pi = null;
		try {
			PackageManager pm = context.getPackageManager();
			pi = pm.getPackageInfo(context.getPackageName(), 0);
			return pi;
		} catch (PackageManager.NameNotFoundException e) {
			// Returns an empty PackageInfo instead of null, so callers can read versionName
			// without checking the object for null.
			pi = new PackageInfo();
			return pi;
		}
	}

}
