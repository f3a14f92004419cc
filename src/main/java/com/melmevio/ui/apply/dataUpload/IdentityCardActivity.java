/*
 * Shows both sides of an identity card and lets the user supply a side that has not loaded.
 * loadImages tags each ImageView with a cache key built from the card's host and side path, asks
 * ImageLoader for the bitmap, and marks the side loaded when one comes back. Tapping a side
 * records which side it is in the static sideType and, if that side is not loaded, posts
 * REQUEST_PICK_BATCH to the handler. Any broadcast this receiver gets runs startUpload, which
 * shows a loading state and starts an IdentityCardLoadTask thread, guarded by the uploading flag.
 */
package com.melmevio.ui.apply.dataUpload;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.TextView;

import com.melmevio.CreditPersonApplication;
import com.melmevio.R;
import com.melmevio.entity.IdentityCard;
import com.melmevio.entity.PictureInfo;
import com.melmevio.net.NetworkUtil;
import com.melmevio.ui.BaseFragmentActivity;
import com.melmevio.ui.dialog.BaseDialog;
import com.melmevio.app.ActivityStack;
import com.melmevio.util.ImageLoader;
import com.melmevio.util.ToastUtil;

import java.util.ArrayList;

public class IdentityCardActivity extends BaseFragmentActivity implements
		OnClickListener {

	private static final String TAG = "IdentityCardActivity";
	
	/**
	 * Values for sideType. Because sideType is static, the side chosen last stays visible across
	 * instances and to other classes.
	 */
	public static final int SIDE_FRONT = 0;
	public static final int SIDE_BACK_PICK = 13;

	public static final int REQUEST_PICK_IMAGE = 500;
	public static final int REQUEST_PICK_BATCH = 501;
	public static final int REQUEST_CAPTURE_IMAGE = 60000;
	public static final int REQUEST_CAPTURE_NEW = 60001;
	public static final int REQUEST_CAPTURE_RETRY = 60002;
	public static final int REQUEST_CROP = 60003;
	public static final int REQUEST_PREVIEW = 60004;
	private ImageView frontImage;
	private ImageView backImage;
	private ImageView backButton;
	private TextView titleView;
	BaseDialog loadingDialog = null;
	public static int sideType = SIDE_FRONT;
	/**
	 * Set only when loadImages gets a bitmap; while a flag is false, tapping that side starts
	 * picking.
	 */
	private boolean frontLoaded = false;
	private boolean backLoaded = false;
	
	String account;
	private ArrayList<PictureInfo> pictures;
	ArrayList<PictureInfo> pictureList = new ArrayList<PictureInfo>();

	String pendingFileName = "";

	final void loadImages() {
		String host = identityCard.getHost();
		if(identityCard.getxSide() != null){
			String seniorSidePath = identityCard.getxSide();
			// The tag matches the view to the loader's result. The key is the loader's cache
			// prefix followed by the hash of host plus path.
			String suffixs = ImageLoader.getCachePrefix().concat(ImageLoader.hashKey(host + seniorSidePath));	
			frontImage.setTag(suffixs);
			// When loadBitmap returns null, the view keeps its current image and frontLoaded stays
			// false.
			Bitmap bitmap = ImageLoader.loadBitmap(seniorSidePath, frontImage);
			if(bitmap != null){
				frontImage.setImageBitmap(bitmap);
				frontLoaded = true;
			}
		}
		
		// Same steps as the front side, with the y side shown in backImage.
		if(identityCard.getySide() != null){
			String juniorSidePath = identityCard.getySide();
			String suffixs = ImageLoader.getCachePrefix().concat(ImageLoader.hashKey(host + juniorSidePath));	
			backImage.setTag(suffixs);
			Bitmap bitmap = ImageLoader.loadBitmap(juniorSidePath, backImage);
			if(bitmap != null){
				backImage.setImageBitmap(bitmap);
				backLoaded = true;
			}
		}
	}
	
    
	IdentityCard identityCard = new IdentityCard();  
	
	
	
	final Handler handler = new IdentityCardHandler(this);

	/**
	 * Set under lock before the worker thread starts; while it is true, startUpload does nothing.
	 */
	boolean uploading = false;
	final Object lock = new Object();
    
	private void startUpload()
    {
		if (!uploading) {
			if (NetworkUtil.isNetworkAvailable(getApplicationContext())) {
				synchronized (lock) {
					uploading = true;
				}
				// The loading state is shown before the thread starts, so it is visible during the
				// whole upload.
				begin(false, R.string.common_loading);
				Thread thread = new Thread(new IdentityCardLoadTask(this));
				thread.start();
			} else {
				ToastUtil.showResource(getApplicationContext(),
						R.string.common_error_no_internet, ToastUtil.DURATION_SHORT);
			}
		}
    }
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.id_card_upload);
		initViews();
		account = ((CreditPersonApplication)getApplication()).getAccountInfo()
				.getAccount();
	}
	
	private void initViews(){
		backButton = (ImageView)findViewById(R.id.h_back); 
		titleView = (TextView)findViewById(R.id.h_title);
		frontImage = (ImageView)findViewById(R.id.id_front);
		backImage = (ImageView)findViewById(R.id.id_back);
		frontImage.setOnClickListener(this);
		backImage.setOnClickListener(this);
		backButton.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				finish();
			} 
		});
		titleView.setText(getString(R.string.identity_card));
		
	}

	final void finishAllActivities() {
		finish();
		ActivityStack.removeActivity(this);
		ToastUtil.cancel();
	}

	@Override
	protected String getPageName() {
		return "资料上传页面";
	}

	@Override
	protected void onStart() {
		super.onStart();
	}
	
	/**
	 * Returns the stored bucket_id from the CreditPerson preferences, or an empty string when none
	 * was saved.
	 */
	public String getBucketId() {
		return this.getSharedPreferences("CreditPerson", 0).getString(
				"bucket_id", "");
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
	}

	/**
	 * Any intent delivered here triggers startUpload, whatever its action.
	 */
	BroadcastReceiver receiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			startUpload();
		}
	};

	@Override
	public void onClick(View v) {
		// Clicks from views other than the two card images fall through without effect.
		switch (v.getId()) {
		case R.id.id_front:
			sideType =  SIDE_FRONT;
			if(!frontLoaded){
				// The pick request goes to the handler as a message rather than starting a picker
				// directly; the handler then reads sideType to know which side to fill.
				handler.obtainMessage(REQUEST_PICK_BATCH).sendToTarget();
			}
			break;
		case R.id.id_back:
			sideType = SIDE_BACK_PICK;
			if(!backLoaded){
				handler.obtainMessage(REQUEST_PICK_BATCH).sendToTarget();
			}
			break;
		}
	}
	
}
