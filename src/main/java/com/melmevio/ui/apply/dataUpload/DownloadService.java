/*
 * Downloads the pictures of one file type in the background, one at a time. startDownload passes
 * the type as an intent extra. Each start reads the cached PictureInfoData list and queues a
 * DownloadTask on a single-thread executor for every entry of that type. downloadBitmap serves an
 * image from the picture cache when one exists; otherwise it fetches the image with HTTP GET,
 * setting flag 1004 on success and 1006 on any exception.
 */
package com.melmevio.ui.apply.dataUpload;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.IBinder;

import com.melmevio.core.AppStorage;
import com.melmevio.entity.PictureInfo;
import com.melmevio.entity.PictureInfoData;
import com.melmevio.ui.launcher.ImageCache;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.apache.http.client.ClientProtocolException;
import org.apache.http.conn.ConnectTimeoutException;

public class DownloadService extends Service{
	private ExecutorService executor;
	File cacheDir;
	
	/**
	 * Every call delivers a new intent to onStart, so repeated calls queue the matching pictures
	 * again.
	 */
	public static void startDownload(int fileType,Context context){
		Intent intent = new Intent();
		intent.setClass(context,DownloadService.class);
		intent.putExtra("fileType", fileType);
		context.startService(intent);
	}
	
	@Override
	public IBinder onBind(Intent arg0) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		executor.shutdown();
	}


	@Override
	public void onStart(Intent intent, int startId) {
		super.onStart(intent, startId);
		// Created on the first start and then reused, so downloads from later starts share one
		// worker thread and run in submission order.
		if (executor == null) {
			executor = Executors.newFixedThreadPool(1);
		}
		cacheDir = ImageCache.getCacheDir(this, "pictureinfo");

		PictureInfoData pictureInfoData = (PictureInfoData) AppStorage.getInstance().getCache().get("picture_info");
		
			
		ArrayList<PictureInfo>  tempList;
		// With no cached data the list is empty and nothing is queued.
		if (pictureInfoData == null) {
			pictureInfoData = new PictureInfoData();
			tempList = new ArrayList<PictureInfo>();
		} else {
			tempList = pictureInfoData.getList();
		}
        
		// A missing extra gives -1, which only matches entries whose type is -1.
		int fileType = intent.getIntExtra("fileType", -1);
		for (int i= 0;i<tempList.size();i++){
			if (fileType == tempList.get(i).getFileType())
			enqueueDownload(tempList.get(i));
		}
	}
	
    final Bitmap downloadBitmap(PictureInfo pictureInfo) {
        Bitmap bitmap = null;
        HttpURLConnection urlConnection = null;
        // A cached bitmap is marked 1004 and returned without any network access.
        if(ImageCache.getCachedBitmap(pictureInfo.getUrl(), this, "pictureinfo") != null){
        	pictureInfo.setDownProcessFlag(1004);
        	bitmap = ImageCache.getCachedBitmap(pictureInfo.getUrl(), this, "pictureinfo");
        }else {
        	try {
                URL url = new URL(pictureInfo.getUrl());
                urlConnection = (HttpURLConnection) url.openConnection();
                // Caps the wait for the connection at 5000 ms.
                urlConnection.setConnectTimeout(5000);
                urlConnection.setRequestMethod("GET");
				int responseCode = urlConnection.getResponseCode();
                // A non-200 response leaves the flag as it was and returns null.
                if(responseCode == 200){
                	pictureInfo.setDownProcessFlag(1004);
                	bitmap = BitmapFactory.decodeStream(urlConnection.getInputStream());
                }
            } catch (ClientProtocolException e) {   
            	pictureInfo.setDownProcessFlag(1006);
                e.printStackTrace(); 
            } catch (ConnectTimeoutException e) {
            	pictureInfo.setDownProcessFlag(1006);
				e.printStackTrace();
			}catch (Exception e){
				pictureInfo.setDownProcessFlag(1006);
				e.printStackTrace();
			}finally {
                // Runs on both success and failure, releasing the connection once the stream has
                // been decoded or the attempt has failed.
                if (urlConnection != null) {
                    urlConnection.disconnect();
                }
            } 
        }
        return bitmap;
    }
	
	
    
    /**
     * Requires onStart to have created the executor. Flag 1005 is set before execute, so it is
     * already in place when the task runs.
     */
    public void enqueueDownload(PictureInfo pictureInfo) {
        Runnable task = new DownloadTask(this, pictureInfo);
        pictureInfo.setDownProcessFlag(1005);
        executor.execute(task);
    }
    
}
