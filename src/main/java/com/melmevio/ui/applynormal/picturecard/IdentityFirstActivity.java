/*
 * Shows the front-of-ID pictures through IdentityPictureAdapter, fetches data on a background
 * thread, and offers a retry banner for failed uploads. A capture result stores the new file as
 * the only cached path and opens IdentityFirstUploadActivity, which reads that cache to build its
 * grid. The upload receiver is registered in onResume and unregistered in onPause, and listens for
 * three actions; IdentityFirstUploadActivity broadcasts one of them on submit. tempImageName is
 * kept in the saved instance state, so a capture result after recreation still finds the file
 * name.
 */
package com.melmevio.ui.applynormal.picturecard;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.KeyEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.melmevio.CreditPersonApplication;
import com.melmevio.R;
import com.melmevio.app.store.PictureRepository;
import com.melmevio.entity.LoanPictureData;
import com.melmevio.entity.PictureInfo;
import com.melmevio.net.NetworkUtil;
import com.melmevio.service.PictureUploService;
import com.melmevio.ui.BaseFragmentActivity;
import com.melmevio.ui.adapter.IdentityPictureAdapter;
import com.melmevio.ui.dialog.BaseDialog;
import com.melmevio.util.PictureStore;
import com.melmevio.util.StoragePaths;
import com.melmevio.util.ToastUtil;
import com.melmevio.util.UiUtil;

import java.io.File;
import java.util.ArrayList;

public class IdentityFirstActivity extends BaseFragmentActivity implements View.OnClickListener{

    //GridView组件
    GridView pictureGrid = null;

    private RelativeLayout failureBanner;

    //普通状态图片失败提醒
    private TextView failureText;

    //普通审核状态下图片校验队列
    ArrayList<LoanPictureData> loanPictures;

    //返回、刷新点击图片
    private ImageView backIcon;

    //自定义适配器
    IdentityPictureAdapter pictureAdapter = null;

    //填写任务标题
    private TextView hintText;

    //弹出提示对话框
    BaseDialog dialog = null;

    //普通审核状态下缓存
    ArrayList<String> selectedPaths = new ArrayList<String>();

    //新添加截图临时名字
    String tempImageName = "";

    boolean pendingFlag = false;

    final Handler handler = new IdentityFirstHandler(this);

    /**
     * Set to true under lock by loadData; while it stays true, later loadData calls start no new
     * thread.
     */
    boolean loadingStarted = false;
    final Object lock = new Object();

    ImageLoader imageLoader;

    private DisplayImageOptions displayOptions;

    String accountName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ImageLoader.getInstance returns the library's shared singleton, so clearing its memory
        // cache in onDestroy affects every screen that uses it.
        imageLoader = ImageLoader.getInstance();
        // 构建图片显示选项
        displayOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.ic_stub)
                .showImageOnFail(R.drawable.ic_stub)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
                .bitmapConfig(Bitmap.Config.ARGB_8888).build();
        setContentView(R.layout.activity_id_upload);
        initViews();
        // Must follow initViews, because it uses the banner views found there.
        refreshFailureBanner();
        CreditPersonApplication application = (CreditPersonApplication) getApplication();
        accountName = application.getAccountInfo().getAccount();
        // Runs last, after the views and accountName are set.
        loadData();
    }

    private void initViews() {
        //返回
        backIcon = (ImageView) findViewById(R.id.refresh);
        hintText = (TextView) findViewById(R.id.hint_text);

        backIcon.setOnClickListener(new IdentityFirstBackListener(this));
        //GridView初始化
        pictureGrid = (GridView) findViewById(R.id.GridView);
        failureBanner = (RelativeLayout) findViewById(R.id.failure_tip);
        // Banner clicks go to this activity's onClick, which acts only on the failure_tip id.
        failureBanner.setOnClickListener(this);
        failureText = (TextView) findViewById(R.id.failure_text);

        hintText.setText(getString(R.string.loan_title_idCardFront) + getString(R.string.title_hint));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // The result is not added to a grid here. The cache is replaced by a one-element list
        // holding the new file, dropping any earlier cached paths, and the upload screen is opened
        // to show it.
        if (requestCode == 60001 && resultCode == RESULT_OK) {
            //返回入队列，不更新队列不进行适配器的重刷新
            File sdcard = new File(StoragePaths.SCREENSHOTS_DIR);
            if (!sdcard.exists()) {
                sdcard.mkdirs();
            }
            File destFile = new File(sdcard, tempImageName);
            ArrayList<String> paths = new ArrayList<String>();
            paths.add(destFile.getAbsolutePath());
            PictureRepository.getInstance(this).saveCachedPaths(paths);
            Intent spaceIntent = new Intent(IdentityFirstActivity.this, IdentityFirstUploadActivity.class);
            IdentityFirstActivity.this.startActivity(spaceIntent);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Registered here and unregistered in onPause, so the receiver is active only between
        // those two calls. UPLOAD_IDENTITY_FRONT_SELECTED is the action
        // IdentityFirstUploadActivity sends from startUpload.
        IntentFilter uploadFilter = new IntentFilter();
        uploadFilter.addAction("UPLOAD_IDENTITY_FRONT_SELECTED");
        uploadFilter.addAction("DOWNLOAD_IDENTITY_FRONT");
        uploadFilter.addAction("UPLOAD_IDENTITY_FRONT");
        registerReceiver(uploadReceiver, uploadFilter);
        // A fresh adapter on every resume rebuilds the grid, and the banner count is recomputed
        // with it.
        pictureAdapter = new IdentityPictureAdapter(IdentityFirstActivity.this, handler, imageLoader);
        pictureGrid.setAdapter(pictureAdapter);
        refreshFailureBanner();
    }

    @Override
    protected void onPause() {
        super.onPause();
        unregisterReceiver(uploadReceiver);
    }




    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the shared in-memory image cache; the disk cache enabled in displayOptions is
        // left in place.
        imageLoader.clearMemoryCache();
    }

    /*
     * (non-Javadoc)
     * @see android.app.Activity#onSaveInstanceState(android.os.Bundle)
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // 保存临时图片文件名

        outState.putString("localTempImageFileName", tempImageName);
    }

    /*
     * (non-Javadoc)
     * @see android.app.Activity#onRestoreInstanceState(android.os.Bundle)
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        if (null != savedInstanceState) {

            // getString returns null if the key is absent, which would replace the empty-string
            // default.
            tempImageName = savedInstanceState.getString("localTempImageFileName");

        }
    }

    @Override
    protected String getPageName() {
        return "普通/身份证正面";
    }

    /*
   * (non-Javadoc)
   * @see android.app.Activity#onKeyDown(int, android.view.KeyEvent)
   */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return handleBack();

        }
        return super.onKeyDown(keyCode, event);
    }

    private boolean handleBack() {
        // Closes the page and drops the adapter reference; returning true consumes the back key.
        closePage();
        pictureAdapter = null;
        return true;
    }

    /**
     * Close page.
     */
    final void closePage() {
        finish();
        UiUtil.pushInTransition(this);
        ToastUtil.cancel();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.failure_tip:
                // A retry needs a network. The banner is hidden at once, the upload service is
                // started with arguments false, 1002 and 0, and a new adapter redraws the grid.
                // Without a network only a toast is shown.
                if (NetworkUtil.isNetworkAvailable(getApplicationContext())) {
                    failureBanner.setVisibility(View.GONE);
                    //开始图片上传
                    startService(PictureUploService.createUploadIntent(getApplicationContext(), false, 1002, 0));
                    //更新失败提示
                    pictureAdapter =  new IdentityPictureAdapter(IdentityFirstActivity.this, handler, imageLoader);
                    pictureGrid.setAdapter(pictureAdapter);
                } else {
                    //无法连接网络。
                    ToastUtil.showResource(getApplicationContext(), R.string.no_net, ToastUtil.DURATION_SHORT);
                }
                break;
            default:
                break;
        }
    }

    BroadcastReceiver uploadReceiver = new IdentityFirstUploadReceiver(this);

    //下载图片线程
    private void loadData() {

        // The flag is read outside the lock but written inside it.
        if (!loadingStarted) {
            // The loading indicator is shown before the network check, so the offline branch has
            // to dismiss it.
            showLoading(true, "正在获取数据，请稍等....");

            //在此处做网络判断
            if (NetworkUtil.isNetworkAvailable(getApplicationContext())) {

                synchronized (lock) {
                    loadingStarted = true;
                }
                Thread loadTask = new Thread(new IdentityFirstLoadTask(IdentityFirstActivity.this));
                loadTask.start();
            } else {
                dismissLoading();
                ToastUtil.showResource(getApplicationContext(), R.string.no_net, ToastUtil.DURATION_SHORT);
            }
        }
    }


    /**
     * Can be called from a background thread, since dismissLoading is posted to the UI thread
     * through runOnUiThread.
     */
    final void hideLoading() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dismissLoading();
            }
        });
    }

    public void refreshFailureBanner() {
        // Reads the pending pictures stored for argument 0 on each call; an empty list hides the
        // banner.
        ArrayList<PictureInfo> failuredQueue = PictureStore.getPendingPictures(0);

        if (failuredQueue.size()==0) {
            failureBanner.setVisibility(View.GONE);
        } else {
            failureBanner.setVisibility(View.VISIBLE);
            // Example: with 3 pending entries the text reads "您有（3）张图片上传失败。", with the 3 rendered
            // in the given font color through Html.fromHtml.
            String str = "您有（<font color=#E97242>"+String.valueOf(failuredQueue.size())+"</font>）张图片上传失败。";
            failureText.setText(Html.fromHtml(str));
        }
    }
}
