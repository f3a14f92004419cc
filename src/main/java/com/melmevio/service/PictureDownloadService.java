/*
 * Downloads the picture files recorded in PictureStore whose local copy is absent or empty. It
 * records each file's path and state back into the store. onHandleIntent picks the pictures of one
 * download type into pendingPictures and, if no chain was running, calls downloadNext.
 * downloadNext handles the entry at index: a file already on disk is just recorded, and otherwise
 * an xUtils HTTP get saves it. Each success records the file, sends a broadcast chosen by the file
 * type, advances index and moves to the next entry. An error only advances index.
 */
package com.melmevio.service;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.melmevio.entity.PictureInfo;
import com.melmevio.util.PictureStore;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.Executor;

import org.xutils.common.Callback;
import org.xutils.common.task.PriorityExecutor;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class PictureDownloadService extends IntentService {
	/**
	 * Set on each download to the app-private directory "pictureinfo" that holds saved pictures.
	 */
	private File pictureDir;
	/**
	 * Built anew for each entry in downloadNext and read by onSuccess when the download completes,
	 * so it belongs to the entry being handled.
	 */
	Intent broadcastIntent;

	/**
	 * Filled by collectPictures. index points at the entry being handled; both are reset by an intent
	 * that finds no chain running.
	 */
	ArrayList<PictureInfo> pendingPictures = new ArrayList<PictureInfo>();
	private ArrayList<PictureInfo> cachedPictures;
	int index = 0;
	private int downloadType;
	/**
	 * Shared by every download request of this instance, so the requests run through the one
	 * executor.
	 */
	private final Executor executor = new PriorityExecutor(1, true);
	static final String tag = PictureDownloadService.class.getName();
	/**
	 * Holds the handle of the latest request. The shown code only stores it.
	 */
	Callback.Cancelable cancelable;

	public PictureDownloadService() {
		super("PictureDownloadService");
	}

	public static Intent newIntent(Context context, int downType) {
		Intent intent = new Intent(context, PictureDownloadService.class);
		intent.putExtra("downLoanType", downType);
		return intent;
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		cachedPictures = PictureStore.loadPictureList();
		// A missing extra falls back to type 1. The key is "downLoanType", the same key newIntent
		// writes.
		downloadType = intent.getIntExtra("downLoanType", 1);
		// A chain still running keeps its list and index and picks up what is appended;
		// entries already on disk are recorded without downloading (downloadNext).
		boolean idle = index >= pendingPictures.size();
		if (idle) {
			pendingPictures.clear();
			index = 0;
		}
		collectPictures(downloadType);
		if (idle && pendingPictures.size() > 0) {
			downloadNext();
		}
	}

	public void collectPictures(int downType) {
		// An entry is queued when it has a non-empty URL and either no file path, or a path whose
		// file is missing or has length 0. Entries with an empty URL are never queued. A null or
		// empty result adds nothing.
		ArrayList<PictureInfo> picturesNeedDownload = PictureStore.getPicturesByType(downType);
		if (picturesNeedDownload != null && picturesNeedDownload.size() > 0) {
			for (int j = 0; j < picturesNeedDownload.size(); j++) {
				String url = picturesNeedDownload.get(j).getUrl();
				if (!TextUtils.isEmpty(url)) {
					if (TextUtils.isEmpty(picturesNeedDownload.get(j).getFilePath())) {
						pendingPictures.add(picturesNeedDownload.get(j));
					} else {
						String path = picturesNeedDownload.get(j).getFilePath();
						File file = new File(path);
						if (!file.exists() || file.length() <= 0) {
							pendingPictures.add(picturesNeedDownload.get(j));
						}
					}
				}
				System.out.print("HAHA");
			}
		}
	}

	final void downloadNext() {
		if (index < pendingPictures.size()) {
			broadcastIntent = new Intent();
			// File types 0, 8, 3 and 13 map to the four broadcast actions. Any other type leaves
			// the broadcast intent with no action.
			switch (pendingPictures.get(index).getFileType()) {
			case 0:
				broadcastIntent.setAction("DOWNLOAD_IDENTITY_FRONT");
				break;
			case 8:
				broadcastIntent.setAction("DOWNLOAD_CREDIT_REPORT");
				break;
			case 3:
				broadcastIntent.setAction("DOWNLOAD_WATER_BILLS");
				break;
			case 13:
				broadcastIntent.setAction("DOWNLOAD_IDENTITY_BACK");
				break;
			}
			String url = pendingPictures.get(index).getUrl();
			// When the URL is null or has no "/", nothing happens for this entry and index is not
			// advanced.
			if (url != null && url.contains("/")) {
				// The name keeps its leading slash, so appending it to the directory path gives a
				// full path. For a URL ending in ".../img/a.png", fileName is "/a.png".
				String fileName = url.substring(url.lastIndexOf("/"), url.length());
				pictureDir = getDir("pictureinfo", MODE_PRIVATE);
				String filePath = pictureDir.getPath() + fileName;
				File file = new File(filePath);
				if (file.exists() && file.length() > 0) {
					ArrayList<PictureInfo> pictureInfos = PictureStore.loadPictureList();
					for (int i = 0; i < pictureInfos.size(); i++) {
						// Every stored entry equal to the pending one is updated, not just the
						// first, and the whole list is saved back. The value 1004 is the flag used
						// for a finished download, both here and in onSuccess.
						if (pictureInfos.get(i).equals(pendingPictures.get(index))) {
							pictureInfos.get(i).setFilePath(filePath);
							pictureInfos.get(i).setDownProcessFlag(1004);
						}
					}
					PictureStore.savePictureList(pictureInfos);
					this.sendBroadcast(broadcastIntent);
					// A file already present is treated like a finished download. The chain then
					// recurses straight into the next entry on the same thread.
					index = index + 1;
					if (index < pendingPictures.size()) {
						downloadNext();
					}
				} else {
					RequestParams params = new RequestParams(url);
					// Auto-resume continues a partial file at the target path. With auto-rename
					// off, the file is saved under exactly filePath.
					params.setAutoResume(true);
					params.setAutoRename(false);
					params.setSaveFilePath(filePath);
					params.setExecutor(executor);
					params.setCancelFast(true);
					cancelable = x.http().get(params, new Callback.CommonCallback<File>() {
						@Override
						public void onSuccess(File result) {
							ArrayList<PictureInfo> pictureInfos = PictureStore.loadPictureList();
							for (int i = 0; i < pictureInfos.size(); i++) {
								// The entry is looked up through index when the reply arrives.
								// This relies on index not having moved since the request was
								// started.
								if (pictureInfos.get(i).equals(pendingPictures.get(index))) {
									pictureInfos.get(i).setFilePath(result.getPath());
									pictureInfos.get(i).setDownProcessFlag(1004);
								}
							}
							PictureStore.savePictureList(pictureInfos);
							PictureDownloadService.this.sendBroadcast(broadcastIntent);
							// onSuccess and onError advance index and start the next download. The
							// other callbacks leave index unchanged.
							index = index + 1;
							if (index < pendingPictures.size()) {
								downloadNext();
							}
						}

						@Override
						public void onError(Throwable ex, boolean isOnCallback) {
							// A failed download leaves the stored entry unchanged and sends no
							// broadcast. The chain still moves on, so that entry is only retried
							// by a later intent.
							index = index + 1;
							if (index < pendingPictures.size()) {
								downloadNext();
							}
						}

						@Override
						public void onCancelled(Callback.CancelledException cex) {

						}

						@Override
						public void onFinished() {

						}

					});
				}
			}
		}
	}
}
