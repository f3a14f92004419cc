/*
 * Runs a background service that, every three seconds, walks the running processes, skips packages
 * installed under /system/ and ones handled a moment ago, and asks the native check in
 * AgjScanEngine whether each remaining package is legal. If an illegal package is the top task,
 * the service opens the home screen and, one second later, brings back this app's last seen
 * activity. Any other illegal package has its process killed. The loop lives on mHandler and
 * reposts itself. It stops itself and the service once this app has not been the top task for 30
 * seconds, because mOutTime is refreshed only when it is.
 */
package com.belvatro.sdks.cloudscan;

import android.app.ActivityManager;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.Process;
import android.text.TextUtils;
import android.widget.Toast;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AgjProtectService extends Service {

	/**
	 * Polling period in milliseconds, and also the window within which a package seen again is not
	 * checked again.
	 */
	private static final int PROTECT_STEP_TIME = 3000; // 3秒一循环

	private ActivityManager mAm;
	private PackageManager mPm;

	/**
	 * This app's last top activity seen in doMoniting, used to bring this app back to the front
	 * after pushing another app away; it stays null until this app has been on top at least once.
	 */
	ComponentName mSelfComponent;

	/**
	 * 定时更新的handler
	 */
	Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
		}
	};

	/**
	 * 持续超时时间
	 */
	private long mOutTime = System.currentTimeMillis();

	/**
	 * Maps a package name to the time it was last handled; a stamp at most PROTECT_STEP_TIME old
	 * skips the check and is refreshed, while 0 forces a fresh check on the next pass.
	 */
	private Map<String, Long> mILegalApks = new HashMap<String, Long>();

	/**
	 * 定时刷新的runnable
	 */
	Runnable monitorThread = new Runnable() {
		@Override
		public void run() {
			doMoniting();
			// Removing queued copies before reposting keeps a single scheduled run.
			mHandler.removeCallbacks(monitorThread);
			mHandler.postDelayed(monitorThread, PROTECT_STEP_TIME);
		}
	};

	/**
	 * 执行一次监视操作
	 */
	final synchronized void doMoniting() {

		long ctime = System.currentTimeMillis();
		long duration = ctime - mOutTime;
		// 30 000 ms without this app on top ends monitoring; e.g. if this app was last seen at
		// t=0, the pass at t=30 000 stops the monitor and the service.
		if (duration >= 0.5 * 60 * 1000) {
			stopThreadMonitor();
			return;
		}
		List<ActivityManager.RunningAppProcessInfo> runnningProcess = mAm
				.getRunningAppProcesses();
		// Only the most recent task is requested, and its top activity decides which package
		// counts as foreground.
		List<ActivityManager.RunningTaskInfo> runAppInfo = mAm.getRunningTasks(1);
		ActivityManager.RunningTaskInfo top = null;
		if (runAppInfo != null && runAppInfo.size() > 0) {
			top = runAppInfo.get(0);
		}
		ComponentName cc = null;
		if (top != null) {
			cc = top.topActivity;
		}
		String topPackage = "";
		boolean isTopSelf = true;
		if (cc != null && !TextUtils.isEmpty(cc.getPackageName())) {
			topPackage = cc.getPackageName();
			if (topPackage.equals(getPackageName())) {
				isTopSelf = true;
				mOutTime = System.currentTimeMillis();
				mSelfComponent = cc;
			} else
				isTopSelf = false;
		} else {
			isTopSelf = true; // 未获取到前台包名时，按前台为自身处理
		}

		// For each process, the first package in its list that the package manager can resolve
		// supplies the ApplicationInfo checked below.
		for (ActivityManager.RunningAppProcessInfo rai : runnningProcess) {
			ApplicationInfo ai = null;
			for (int j = 0; j < rai.pkgList.length; j++) {
				try {
					ai = mPm.getApplicationInfo(rai.pkgList[j], 0);
				} catch (PackageManager.NameNotFoundException e) {
					e.printStackTrace();
				}
				if (ai != null)
					break;
			}
			if (ai == null) { // 不是一个apk
				continue;
			}
			if (ai.sourceDir.startsWith("/system/")) { // 是系统apk文件路径
				continue;
			}
			if (mILegalApks.get(ai.packageName) != null) { // 在缓存中
				if (System.currentTimeMillis() - mILegalApks.get(ai.packageName) <= PROTECT_STEP_TIME) { // 上次在3秒内。
					mILegalApks.put(ai.packageName, System.currentTimeMillis());
					continue;
				}
			}
			// Native verdict on the package name plus the APK path; true means legal.
			boolean b = AgjScanEngine.checkLegalApk(ai.packageName, ai.sourceDir);
			if (!b) {
				// 非法应用在前台时先回到桌面，再把自身界面拉回前台
				if (!isTopSelf && topPackage.equals(ai.packageName)
						&& mSelfComponent != null) {
					// Launching the home screen sends the offending foreground app to the
					// background first.
					Intent ii = new Intent(Intent.ACTION_MAIN);
					ii.addCategory(Intent.CATEGORY_HOME);
					ii.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					startActivity(ii);
					// One second later this app's remembered activity is restarted, and CLEAR_TOP
					// removes any activities above it.
					mHandler.postDelayed(new Runnable() {
						@Override
						public void run() {
							Intent i = new Intent();
							i.setComponent(mSelfComponent);
							i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
									| Intent.FLAG_ACTIVITY_CLEAR_TOP);
							startActivity(i);
						}

					}, 1000);
					// A stamp of 0 fails the cache test on the next pass, so this package is
					// checked again then.
					mILegalApks.put(ai.packageName, 0l);
				} else {
					// Stamping the current time keeps the killed package from being checked again
					// during the next PROTECT_STEP_TIME.
					mILegalApks.put(ai.packageName, System.currentTimeMillis());
					Process.killProcess(rai.pid);
					mAm.restartPackage(ai.packageName);
					// killBackgroundProcesses exists only from API level 8, hence the SDK check.
					if (Integer.parseInt(Build.VERSION.SDK) >= 8)
						mAm.killBackgroundProcesses(ai.packageName);
				}
			}
		}
	}

	/**
	 * 开始定时
	 */
	private void startThreadMonitor() {
		Toast.makeText(this, "实时保护已开启", 1).show();
		mHandler.removeCallbacks(monitorThread);
		// post rather than postDelayed, so the first pass runs as soon as the main looper is free.
		mHandler.post(monitorThread);
	}

	/**
	 * 停止定时
	 */
	private void stopThreadMonitor() {
		Toast.makeText(this, "实时保护已关闭", 1).show();
		mHandler.removeCallbacks(monitorThread);
		// Ending the service here leads to onDestroy, which runs this method once more.
		stopSelf();
	}

	@Override
	public IBinder onBind(Intent arg0) {
		// The service is only started, never bound, so no binder is returned.
		return null;
	}

	@Override
	public void onCreate() {
		// Both managers must be set before startThreadMonitor, because the posted first pass reads
		// them.
		mAm = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
		mPm = getPackageManager();
		startThreadMonitor();
		super.onCreate();
	}

	@Override
	public void onDestroy() {
		stopThreadMonitor();
		super.onDestroy();
	}

}
