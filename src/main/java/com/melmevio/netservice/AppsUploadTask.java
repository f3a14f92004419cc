package com.melmevio.netservice;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.melmevio.CreditPersonApplication;
import com.melmevio.event.AppsEvent;
import com.melmevio.exception.AppException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import de.greenrobot.event.EventBus;

/**
 * Reads the apps installed on the phone and sends the list through the card service. A refusal
 * is only logged; an empty AppsEvent is posted when the request ends, as uploadApps posts one
 * when there is no network.
 */
class AppsUploadTask implements Runnable {

	final CreditInfoUploader requester;

	AppsUploadTask(CreditInfoUploader requester) {
		this.requester = requester;
	}

	@Override
	public void run() {
		try {
			PackageManager manager = CreditPersonApplication.getInstance().getPackageManager();
			JSONArray apps = new JSONArray();
			for (PackageInfo info : manager.getInstalledPackages(0)) {
				apps.put(new JSONObject().put("packageName", info.packageName)
						.put("name", info.applicationInfo.loadLabel(manager).toString())
						.put("versionName", info.versionName)
						.put("firstInstallTime", info.firstInstallTime));
			}
			NetServiceLocator.getCardService().uploadApps(apps.toString(), new PhoneDataUploadCallback());
		} catch (AppException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		} finally {
			// an empty event is always posted when the request ends
			EventBus.getDefault().post(new AppsEvent());
		}
	}

}
