/*
 * Uploads stored pictures as multipart POST requests, either one picture carried in the intent or
 * a batch picked from the stored list. In batch mode onHandleIntent loads the list from
 * PictureStore, collectPendingFiles filters it into pendingList by upload status and file type,
 * and uploadNext sends the entry at uploadIndex with a BatchPictureCallBack. Before any send the
 * store is reloaded and a picture no longer in it is skipped. updateAfterUpload and markFailed
 * write results back to the store, the first recording the server's path, time and id with flag
 * 1000, the second setting flag 1002.
 */
package com.melmevio.service;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.melmevio.entity.PictureInfo;
import com.melmevio.entity.PictureUploadInfo;
import com.melmevio.net.NetClient;
import com.melmevio.util.FileHashUtil;
import com.melmevio.util.StoragePaths;
import com.melmevio.util.PictureStore;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;

/**照片上传service
 */
public class PictureUploService extends IntentService {
	
	/**
	 * Pictures chosen for the current batch, in store order; cleared at the start of each batch
	 * intent and read by position through uploadIndex.
	 */
	ArrayList<PictureInfo> pendingList = new ArrayList<PictureInfo>();
	
	public static final int UPLOAD_TYPE_BATCH = 1001;
	public static final int UPLOAD_TYPE_SINGLE = 1002;
	/**
	 * Rebuilt on every send; its action follows the picture's file type, and types other than 0,
	 * 13, 8 and 3 leave it without an action.
	 */
	Intent actionIntent;

	public PictureUploService() {
		super("PictureUploService");
	}
	
	/**
	 * Builds a batch request when isSingle is false: uploadTypeFlag goes under the "uploadFlag"
	 * key and fileType under "uploadTypeFlag", the keys onHandleIntent reads back.
	 */
	public static Intent createUploadIntent(Context context, boolean isSingle, int uploadTypeFlag, int fileType) {

		Intent serviceIntent = new Intent(context, PictureUploService.class);
		serviceIntent.putExtra("type", isSingle);
		serviceIntent.putExtra("uploadFlag", uploadTypeFlag);
		serviceIntent.putExtra("uploadTypeFlag", fileType);
		return serviceIntent;
	}
	
	public static Intent createSingleIntent(Context context, boolean isSingle, PictureInfo info) {

		Intent serviceIntent = new Intent(context, PictureUploService.class);
		serviceIntent.putExtra("type", isSingle);
		serviceIntent.putExtra("single", info);
		return serviceIntent;
	}

	private int uploadFlag;
	private int uploadTypeFlag; 
	@Override
	protected void onHandleIntent(Intent intent) {

		// IntentService handles intents one at a time on a worker thread, so resetting the index
		// here restarts the batch cursor for each new intent.
		uploadIndex = 0;
		// An intent with no "type" extra is treated as a single upload.
		boolean isSingle = intent.getBooleanExtra("type", true);
		if (!isSingle) {

			uploadFlag = intent.getIntExtra("uploadFlag", UPLOAD_TYPE_BATCH);
			uploadTypeFlag = intent.getIntExtra("uploadTypeFlag", UPLOAD_TYPE_BATCH);
			
			pictureList = PictureStore.loadPictureList();
			pendingList.clear();
			collectPendingFiles();
			uploadNext();
		} else {
			
			// A single intent without a picture does nothing.
			singleInfo = (PictureInfo) intent.getSerializableExtra("single");
			if (singleInfo != null) {
				uploadPicture(singleInfo);
			}
		}
	}
	
	private boolean singleMode;
	private PictureInfo singleInfo;

	private File cacheDir;
	private HttpUtils httpUtils = NetClient.getInstance().getHttpUtils();
	private ArrayList<PictureInfo> pictureList;

	private void uploadPicture(PictureInfo info) {

		if (httpUtils == null) {
			httpUtils = NetClient.getInstance().getHttpUtils();
		}
		
		ArrayList<PictureInfo> currentList = PictureStore.loadPictureList();
		// Nothing is sent if the stored list no longer contains this picture, so a picture removed
		// from the store is not uploaded.
		if (!currentList.contains(info)) { return; }
		
		RequestParams params = new RequestParams();
		params.addBodyParameter("system", NetClient.getInstance().getSystem());
		File pictureFile = FileHashUtil.getUploadFile(info.getFilePath(), StoragePaths.UPLOAD_DIR);
		params.addBodyParameter("type", "" + info.getFileType());
		params.addBodyParameter("file", pictureFile);
		params.addBodyParameter("imgFlag", info.getImgFlag());
		actionIntent = new Intent();
		switch (info.getFileType()) {

		case 0:
			actionIntent.setAction("UPLOAD_IDENTITY_FRONT");
			break;

		case 13:
			actionIntent.setAction("UPLOAD_IDENTITY_BACK");
			break;

		case 8:
			actionIntent.setAction("UPLOAD_CREDIT_REPORT");
			break;

		case 3:
			actionIntent.setAction("UPLOAD_WATER_BILLS");
			break;
		}
		
		// Single uploads get a SinglePictureCallBack holding the picture; batch sends get a
		// BatchPictureCallBack holding only the service.
		httpUtils.send(HttpMethod.POST, "https://app.lender.example/service/Loan/data", params,
				new SinglePictureCallBack(this, info));
	}

	int uploadIndex = 0;

	final void uploadNext() {

		if (httpUtils == null) {
			httpUtils = NetClient.getInstance().getHttpUtils();
		}

		// Does nothing once uploadIndex reaches the end of pendingList; each call starts at most
		// one request.
		if (uploadIndex < pendingList.size()) {
			// skip a picture that is no longer in the store
			ArrayList<PictureInfo> currentList = PictureStore.loadPictureList();
			// A skipped picture only advances the index; the next one is sent at once.
			if (!currentList.contains(pendingList.get(uploadIndex))) {
				// Each skipped entry recurses once, so a run of missing pictures costs one stack
				// frame per picture.
				uploadIndex++;
				uploadNext();
				return;
			}
			RequestParams params = new RequestParams();
			HttpUtils utils = NetClient.getInstance().getHttpUtils();
			params.addBodyParameter("system", NetClient.getInstance().getSystem());
			File pictureFile = FileHashUtil.getUploadFile(pendingList.get(uploadIndex).getFilePath(),
					StoragePaths.UPLOAD_DIR);
			params.addBodyParameter("type", "" + pendingList.get(uploadIndex).getFileType());
			params.addBodyParameter("file", pictureFile);
			params.addBodyParameter("imgFlag", pendingList.get(uploadIndex).getImgFlag());
			actionIntent = new Intent();
			
			switch (pendingList.get(uploadIndex).getFileType()) {

			case 0:
				actionIntent.setAction("UPLOAD_IDENTITY_FRONT");
				break;

			case 13:
				actionIntent.setAction("UPLOAD_IDENTITY_BACK");
				break;

			case 8:
				actionIntent.setAction("UPLOAD_CREDIT_REPORT");
				break;

			case 3:
				actionIntent.setAction("UPLOAD_WATER_BILLS");
				break;
			}
			
			utils.send(HttpMethod.POST, "https://app.lender.example/service/Loan/data",
					params, new BatchPictureCallBack(this));

		}
	}

	public void collectPendingFiles() {

		// Maps the batch flag to the upProcessFlag to match: UPLOAD_TYPE_BATCH selects 1003,
		// UPLOAD_TYPE_SINGLE selects 1002, anything else 1. For example uploadFlag 1002 with
		// uploadTypeFlag 8 adds every picture whose flag is 1002 and file type is 8.
		int uploadStatus = 1;
		if (uploadFlag == UPLOAD_TYPE_BATCH) {
			uploadStatus = 1003;
		} else if (uploadFlag == UPLOAD_TYPE_SINGLE) {
			uploadStatus = 1002;
		}

		// A null or empty store list leaves pendingList empty, so uploadNext then sends nothing.
		if (pictureList != null && pictureList.size() > 0) {
			for (int i = 0; i < pictureList.size(); i++) {
				if (pictureList.get(i).getUpProcessFlag() == uploadStatus &&
						pictureList.get(i).getFileType() == uploadTypeFlag) {
					pendingList.add(pictureList.get(i));
				}
			}
		}
	}

	public void updateAfterUpload(PictureUploadInfo uploadInfo) {
		ArrayList<PictureInfo> currentList = PictureStore.loadPictureList();
		// Only the first picture whose imgFlag equals the upload's imgFlag is updated; a stored
		// picture with a null imgFlag never matches.
		for (int i = 0; i < currentList.size(); i++) {
			if (currentList.get(i).getImgFlag() != null && currentList.get(i).getImgFlag()
					.equals(uploadInfo.getImgFlag())) {
				String orgFilePath = currentList.get(i).getFilePath();
				String url = uploadInfo.getItem().getFile_path();
				// Keeps the leading slash with the last path segment, so "a/b/x.jpg" becomes
				// "/x.jpg" and joins the private directory path directly.
				url = url.substring(url.lastIndexOf("/"), url.length());
				
				cacheDir = getDir("pictureinfo", MODE_PRIVATE);
				String cacheFilePath = cacheDir.getPath() + url;
				// The local path switches to the copy only if copying succeeded; url, create time,
				// id and flag 1000 are set either way.
				if (copyFile(orgFilePath, cacheFilePath)) {
					currentList.get(i).setFilePath(cacheFilePath);
				}
				currentList.get(i).setUrl(uploadInfo.getItem().getFile_path());
				currentList.get(i).setCreate_time(uploadInfo.getItem().getCreate_time());
				currentList.get(i).setId(uploadInfo.getItem().getFile_id());
				currentList.get(i).setUpProcessFlag(1000);
				break;
			}
		}
		// The whole list is written back even when no picture matched.
		PictureStore.savePictureList(currentList);
		currentList = PictureStore.loadPictureList();
	}

	/**
	 * An upload that failed gets flag 1002, which the pages count as failed and retry.
	 */
	public void markFailed(PictureInfo info) {
		ArrayList<PictureInfo> currentList = PictureStore.loadPictureList();
		for (int i = 0; i < currentList.size(); i++) {
			// Unlike updateAfterUpload, every picture with a matching imgFlag is marked, not just
			// the first.
			if (currentList.get(i).getImgFlag() != null && currentList.get(i).getImgFlag().equals(info.getImgFlag())) {
				currentList.get(i).setUpProcessFlag(1002);
			}
		}
		PictureStore.savePictureList(currentList);
	}

	/**
	 * Returns false when the source file does not exist or any exception is thrown;
	 * FileOutputStream creates or overwrites the destination.
	 */
	public boolean copyFile(String oldPath, String newPath) {
		try {
			int bytesum = 0;
			int byteread = 0;
			File oldfile = new File(oldPath);
			if (oldfile.exists()) {
				InputStream inStream = new FileInputStream(oldPath);
				// Nested finally blocks close the output and then the input even when a read or
				// write throws.
				try {
					FileOutputStream fs = new FileOutputStream(newPath);
					try {
						byte[] buffer = new byte[1444];
						while ((byteread = inStream.read(buffer)) != -1) {
							bytesum += byteread;
							fs.write(buffer, 0, byteread);
						}
					} finally {
						fs.close();
					}
				} finally {
					inStream.close();
				}
				return true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}
}
