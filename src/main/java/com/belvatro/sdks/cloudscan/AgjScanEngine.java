/*
 * Collects per-APK fingerprints, sends them to a cloud scan server and turns the JSON reply into
 * per-package risk results for a listener. A scan starts on a new thread, either for given package
 * names or for every installed package without FLAG_SYSTEM. readyData builds an index-keyed
 * SparseArray of AppItem from the package manager and the native scanApk.
 * SendToCloudAndParseResult then serializes, compresses, signs and posts it, and reply entries are
 * matched back by that index. getInstance keeps one shared engine whose credentials each call
 * overwrites. The class also wraps the native legality check and starts or stops
 * AgjProtectService.
 */
package com.belvatro.sdks.cloudscan;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Base64;
import android.util.Log;
import android.util.SparseArray;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.InflaterInputStream;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONObject;

public class AgjScanEngine {

	public static final int RET_OK = 0;
	public static final int RET_BAD_ARGS = 1;
	public static int RET_NETWORK_ERROR = 2;
	private static final String TAG = "AGJ_CLOUDOPEN";
	public static final String CLOUD_SCAN_SERVER = "http://cloudscan.example/agc/agccloud.php";
	static {
		// Loading the native library in the static initializer makes the native methods usable as
		// soon as the class is initialized; if the load fails, the error is thrown during that
		// initialization.
		System.loadLibrary("agjopenengine");
	}

	private static AgjScanEngine mInstance;

	/**
	 * native 扫描一个apk
	 * 
	 * @param apk
	 *            apk文件路径
	 * @param selfpackname
	 *            本应用的包名
	 * @return String[]{signnumber, dex, mnft, mnfts}
	 */
	static native String[] scanApk(String apk, String selfpackname);

	/**
	 * 检测某个apk是否可疑
	 * 
	 * @param apk
	 *            包名
	 * @param apkpath
	 *            apk文件路径
	 * @return 检测结果，true表示合法，false表示不合法
	 */
	public static native boolean checkLegalApk(String apk, String apkpath);

	/**
	 * Sent as the sc field and mixed into the request signature; getInstance replaces it.
	 */
	String APP_UID = "YOUR_APP_UID";
	String APP_KEY = "YOUR_APP_KEY";
	Context mContext;

	private AgjScanEngine(Context context) {
		// Only the application context is kept, so the long-lived singleton holds no activity.
		mContext = context.getApplicationContext();
	}

	/**
	 * 指定包名，云查杀
	 * 
	 * @param pnames
	 *            要检测的包名
	 */
	public void StartCheckApps(String pnames[], AgjScanListener listener) {
		final String[] pp = pnames;
		// The work runs on a new thread, so the listener is called on that thread, not the
		// caller's.
		new Thread() {
			@Override
			public void run() {
				requestToCloudCheck(PNAME_MODE, pp, listener);
			}
		}.start();
	}

	/**
	 * 扫描手机内的非系统应用，云查杀
	 */
	public void StartCheckApps(AgjScanListener listener) {
		new Thread() {
			@Override
			public void run() {
				List<ApplicationInfo> pksToCheck = mContext
						.getPackageManager().getInstalledApplications(0);
				List<String> tt = new ArrayList<String>();
				for (ApplicationInfo app : pksToCheck) {
					// FLAG_SYSTEM is a single positive bit, so the masked value is either 0 (kept)
					// or that bit (skipped).
					if ((app.flags & ApplicationInfo.FLAG_SYSTEM) <= 0)
						tt.add(app.packageName);

				}
				requestToCloudCheck(PNAME_MODE,
						tt.toArray(new String[tt.size()]), listener);
			}
		}.start();
	}

	public static AgjScanEngine getInstance(Context context,
			String scannerUID, String scannerKey) {
		// The instance is created lazily without synchronization; later calls ignore the context
		// and only replace UID and key.
		if (mInstance == null) {
			mInstance = new AgjScanEngine(context);
		}
		mInstance.APP_KEY = scannerKey;
		mInstance.APP_UID = scannerUID;
		return mInstance;
	}

	private static final int PNAME_MODE = 1;
	private static final int APATH_MODE = 2;

	/**
	 * 获取APK中的信息
	 * 
	 * @param sourceDir
	 * @param context
	 * @return
	 */
	private static PackageInfo getApkInfo(String sourceDir, Context context) {
		PackageManager pm = context.getPackageManager();
		PackageInfo info = null;
		try {
			// A null result for an unreadable archive makes the next line throw, and the catch
			// then returns null, which readyData treats as a broken path; the source paths are
			// filled in by hand for a parsed archive.
			info = pm.getPackageArchiveInfo(sourceDir, 0);
			info.applicationInfo.sourceDir = sourceDir;
			info.applicationInfo.publicSourceDir = sourceDir;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return info;
	}

	private String getDeviceId() {
		String str = null;
		try {
			TelephonyManager tm = (TelephonyManager) mContext
					.getSystemService(Context.TELEPHONY_SERVICE);
			str = tm.getDeviceId();
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Falls back to ANDROID_ID when the telephony id is null or empty, then to an empty
		// string, so MD5Str always gets a non-null value.
		if (str == null || str.length() <= 0)
			str = Settings.Secure.getString(mContext.getContentResolver(),
					Settings.Secure.ANDROID_ID);// get android id
		if (str == null)
			str = "";
		return str;
	}

	public static final int TROJAN_LEVEL_SAFE = 0;
	public static final int TROJAN_LEVEL_TROJAN = 2;
	private static final int TROJAN_LEVEL_TROJAN_ORIGINAL = 1;
	private static final int TROJAN_LEVEL_DANGER_ORIGINAL = -10;

	public static final int TROJAN_LEVEL_DANGER = 1;
	public static final int TROJAN_LEVEL_UNKNOW = -1;

	private boolean isDanger(int level) {
		return level == TROJAN_LEVEL_DANGER || level == TROJAN_LEVEL_TROJAN;
	}

	/**
	 * 用native扫描结果填充apk信息，并记录apk文件大小
	 * 
	 * @param appPath
	 * @param info
	 */
	private void loadApkInfo(String appPath, AppItem info) {
		String battr[] = scanApk(appPath, mContext.getApplicationInfo().packageName);
		// Fields are filled only when the native call returns exactly four entries, in the order
		// signnumber, dex, mnft, mnfts; otherwise the empty defaults stay.
		if (battr != null && battr.length == 4) {
			info.signnumber = battr[0].trim();
			info.dex = battr[1].trim();
			info.mnft = battr[2].trim();
			info.mnfts = battr[3].trim();
		}
		// File.length returns 0 for a missing file, so size is 0 then.
		info.size=new File(info.apkpath).length();
	}

	private void readyData(int mode, String pnames[], SparseArray<AppItem> pnInfo) {
		// cc counts only accepted items, so keys stay dense; e.g. three names where the second is
		// unknown get keys 0 and 1.
		int cc = 0;
		if (mode == APATH_MODE) {
			for (int i = 0; i < pnames.length; i++) {
				String pPath = pnames[i];
				PackageInfo info = getApkInfo(pPath, mContext);
				if (info == null) {
					Log.w(TAG,
							"the apk package is breaked or is not exists by path:"
									+ pnames[i]);
					continue;
				}
				AppItem pInf = new AppItem(pPath, info);
				pInf.apkpath = pPath;
				loadApkInfo(pPath, pInf);
				if (pInf != null)
					pnInfo.put(cc++, pInf);
			}

		} else if (mode == PNAME_MODE) {
			for (int i = 0; i < pnames.length; i++) {
				String pNames = pnames[i];
				AppItem pInf = new AppItem(pNames, mContext.getPackageManager());
				// The AppItem constructor leaves apkpath empty when the package lookup failed.
				if (pInf.apkpath.equals("")) {
					Log.w(TAG, "can't find this apk by pname:" + pnames[i]);
					continue;
				}
				loadApkInfo(pInf.apkpath, pInf);
				if (pInf != null)
					pnInfo.put(cc++, pInf);
			}
		}
	}

	/**
	 * 发送到云扫描，并解析返回结果
	 * 
	 * @param input
	 * @param listener
	 * 
	 * @return Map<String, ResultItem>
	 */
	private Map<String, ResultItem> SendToCloudAndParseResult(
			SparseArray<AppItem> input, AgjScanListener listener) {
		// Each item becomes one record: index, package, version code, signnumber, dex, mnft,
		// mnfts, four empty fields and size, ending with ';'.
		StringBuffer sb = new StringBuffer();
		sb.append("");
		for (int i = 0; i < input.size(); i++) {
			int ckey = input.keyAt(i);
			AppItem item = input.get(ckey);
			sb.append(ckey + "");
			sb.append(",");
			sb.append(item.pname);
			sb.append(",");
			sb.append(item.vcode);
			sb.append(",");
			sb.append(item.signnumber);
			sb.append(",");
			sb.append(item.dex);
			sb.append(",");
			sb.append(item.mnft);
			sb.append(",");
			sb.append(item.mnfts);
			sb.append(",");
			sb.append(",");
			sb.append(",");
			sb.append(",");
			sb.append(",");
			sb.append(item.size);
			sb.append(";");
		}
		// Ampersands become spaces before the text is encoded.
		String apks = sb.toString().replaceAll("&", " ");
		// 压缩失败时上传未压缩的内容
		boolean isZIP = true;
		String encode = apks;
		try {
			// The compressed bytes are encoded as Base64 without padding or line breaks; if
			// compression throws, the raw text is sent and xzip becomes 0.
			encode = Base64.encodeToString(XGz.compress(apks),
					Base64.NO_PADDING | Base64.NO_WRAP);
		} catch (Exception e) {
			e.printStackTrace();
			isZIP = false;
		}

		Map<String, ResultItem> result = new HashMap<String, ResultItem>();

		try { // 生成请求
			List<NameValuePair> param = new ArrayList<NameValuePair>();
			param.add(new BasicNameValuePair("a", "xcloud"));
			param.add(new BasicNameValuePair("sc", APP_UID));
			param.add(new BasicNameValuePair("xzip",String.valueOf(isZIP?1:0) ));
			param.add(new BasicNameValuePair("apks", encode.toString()));
			// The signature is the uppercase MD5 hex of the apks value followed by UID and key, so
			// it must cover exactly the string sent as apks.
			String sign = encode + APP_UID + APP_KEY;
			sign = Md5Utils.MD5Str(sign).toUpperCase();
			param.add(new BasicNameValuePair("sign", sign));
			// The device id is sent only as its MD5 hex.
			param.add(new BasicNameValuePair("user", Md5Utils
					.MD5Str(getDeviceId())));
			HttpPost httpPost = new HttpPost(CLOUD_SCAN_SERVER);
			httpPost.setEntity(new UrlEncodedFormEntity(param, "UTF-8"));
			HttpClient client = new DefaultHttpClient();
			HttpResponse response = client.execute(httpPost);

			// The body is inflated before the status code is checked, so a body that fails to
			// inflate ends in the catch with RET_NETWORK_ERROR, even on a non-200 reply.
			sign = gzip_uncompress(EntityUtils.toByteArray(response.getEntity()));
			int code = response.getStatusLine().getStatusCode();

			// A non-200 status reports RET_BAD_ARGS and returns the empty map.
			if (code != 200) {
				Log.e(TAG, "responseCode!=200: server return responseCode==" + code);
				if (listener != null) {
					listener.onScanOver(RET_BAD_ARGS, null);
				}
				return result;
			}
			// The reply is a JSON array of objects with optional index, level and des fields;
			// level is read as a string and then parsed.
			JSONArray arr = new JSONArray(sign);
			for (int i = 0; i < arr.length(); i++) {
				JSONObject item = arr.getJSONObject(i);
				String indexStr = null;
				int level = TROJAN_LEVEL_UNKNOW;
				String des = null;
				if (item.has("index"))
					indexStr = item.getString("index");
				if (item.has("level"))
					level = Integer.parseInt(item.getString("level"));

				if (item.has("des"))
					des = item.getString("des");
				if (indexStr != null) {
					// index refers to the SparseArray key assigned in readyData; unknown indexes
					// are ignored.
					AppItem old = input.get(Integer.parseInt(indexStr));
					if (old != null) {
						ResultItem scitem = new ResultItem();
						scitem.pkgName = old.key;
						// Server levels are remapped: -10 or below becomes TROJAN_LEVEL_DANGER
						// (1), 1 or above becomes TROJAN_LEVEL_TROJAN (2), and -9 to 0 pass
						// through; e.g. -12 gives 1, 3 gives 2, 0 stays safe and a missing level
						// stays -1.
						if (level <= TROJAN_LEVEL_DANGER_ORIGINAL) {
							level = TROJAN_LEVEL_DANGER;
						} else if (level >= TROJAN_LEVEL_TROJAN_ORIGINAL) {
							level = TROJAN_LEVEL_TROJAN;
						}
						scitem.level = level;
						if (des != null)
							scitem.des = des;
						// Results are keyed by AppItem.key, so a later entry for the same item
						// replaces an earlier one.
						result.put(old.key, scitem);
					}
				}
			}
			// The caller's input array is emptied once parsing succeeds.
			input.clear();
			if (listener != null) {
				Collection<ResultItem> values = result.values();
				listener.onScanOver(RET_OK, values
						.toArray(new ResultItem[values.size()]));
			}
		} catch (Exception e) {
			Log.e(TAG, "SendToCloudAndParseResult error :" + e.getMessage());
			e.printStackTrace();
			if (listener != null) {
				listener.onScanOver(RET_NETWORK_ERROR, null);
			}
		}
		return result;
	}

	/**
	 * Appends one zero byte, inflates the zlib stream byte by byte and decodes the result with the
	 * platform default charset.
	 */
	private static String gzip_uncompress(byte[] str) throws IOException {

		// 末尾补一个0字节
		byte[] content = new byte[str.length + 1];
		System.arraycopy(str, 0, content, 0, str.length);
		content[str.length] = 0x00;

		// 解压数据
		ByteArrayInputStream asIs = new ByteArrayInputStream(content);
		InflaterInputStream iis = new InflaterInputStream(asIs);
		ByteArrayOutputStream os = new ByteArrayOutputStream(512);

		int c;
		while ((c = iis.read()) != -1) {
			os.write(c);
		}

		os.close();

		return os.toString();
	}

	/**
	 * 云查杀请求
	 * 
	 * @param mode
	 *            PNAME_MODE:按包名，APATH_MODE:按apk路径
	 * @param pnames
	 *            包名或apk路径
	 * @return
	 */
	Map<String, ResultItem> requestToCloudCheck(int mode, String pnames[],
			AgjScanListener listener) {
		Map<String, ResultItem> result = null;
		// Null input reports RET_BAD_ARGS; an empty array still reaches the server with an empty
		// record list.
		if (pnames == null) {
			if (listener != null) {
				listener.onScanOver(RET_BAD_ARGS, null);
			}
			return result;
		}
		SparseArray<AppItem> pnInfo = new SparseArray<AppItem>();
		readyData(mode, pnames, pnInfo); // 准备数据
		result = SendToCloudAndParseResult(pnInfo, listener);
		return result;
	}

	/**
	 * 某些关键apk是否合法
	 * 
	 * @param pname
	 * @return true:合法，false:非法
	 */
	public boolean checkLegalApk(String pname) {
		// Starts as false, so a package that cannot be found counts as illegal.
		boolean isLegal = false;
		try {
			ApplicationInfo ai = mContext.getPackageManager()
					.getApplicationInfo(pname, 0);
			if (ai != null) {
				// Resolves to the static native two-argument overload.
				isLegal = checkLegalApk(pname, ai.sourceDir);
			}
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return isLegal;
	}

	/**
	 * 开启保护服务
	 */
	public void startProtectService() {
		mContext.startService(new Intent(mContext, AgjProtectService.class));
	}

	/**
	 * 关闭保护服务
	 */
	public void stopProtectService() {
		mContext.stopService(new Intent(mContext, AgjProtectService.class));
	}

	public interface AgjScanListener {

		/**
		 * @param result RET_OK, RET_BAD_ARGS 或 RET_NETWORK_ERROR
		 * @param items 返回的检测结果
		 */
		public void onScanOver(int result, ResultItem[] items);
	}

	/**
	 * Per-APK data for one request; key is the APK path in path mode or the package name in name
	 * mode, and it becomes ResultItem.pkgName.
	 */
	static class AppItem {
		long size = 0;
		String key = "";
		String signnumber = "";
		String dex = "";
		String mnft = "";
		String apkpath = "";
		String mnfts = "";
		String pname;
		int vcode;

		/**
		 * Path mode: the package name and version code come from the parsed archive.
		 */
		public AppItem(String key, PackageInfo packageInfo) {
			this.key = key;
			this.pname = packageInfo.packageName;
			this.vcode = packageInfo.versionCode;
		}

		/**
		 * A failed lookup leaves apkpath empty, which makes readyData skip the name, and leaves
		 * vcode at 0.
		 */
		public AppItem(String pname, PackageManager pm) {
			this.pname=pname;
			this.key = pname;
			try {
				this.apkpath = pm.getApplicationInfo(this.pname, 0).sourceDir;
				this.vcode= pm.getPackageInfo(pname, 0).versionCode;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	public static class ResultItem {
		/**
		 * apk包名
		 */
		public String pkgName;

		/**
		 * 风险等级，取值见 AgjScanEngine.TROJAN_LEVEL_*
		 */
		public int level;

		/**
		 * 风险描述
		 */
		public String des;
	}
}
